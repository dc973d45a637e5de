/*
 * Tracks whether a sent message was acknowledged. startSendTimeout arms a 500 ms timer on the main
 * thread, replacing any pending one. onReceive cancels the timer and reports success when an
 * acknowledgement arrives; otherwise SendTimeoutTask reports failure. Only onReceive stores the
 * listener, so it must have run with one before the timer fires.
 */
package com.evmero.protocol.parser

import android.os.Handler
import android.os.Looper
import com.evmero.protocol.BaseProtocol
import com.evmero.protocol.listener.base.IListener
import com.evmero.protocol.listener.data.IG15MessageListener

class G15MessageHandler : BaseProtocol() {

    private var mHandler: Handler = Handler(Looper.getMainLooper())
    private var timeoutTask: SendTimeoutTask = SendTimeoutTask()

    lateinit var mG15MessageListener: IG15MessageListener

    fun startSendTimeout() {
        mHandler.removeCallbacks(timeoutTask)
        mHandler.postDelayed(timeoutTask, 500)
    }

    override fun onReceive(data: ByteArray?, listener: IListener?) {
        super.onReceive(data, listener)
        if (listener != null) {
            mG15MessageListener = listener as IG15MessageListener
            if (data == null || data.size <= 10) return
            // An acknowledgement has 0xFE in byte 1 and equal, positive bytes 3 and 4. These bytes
            // are signed, so values 0x80 and above fail the check.
            if (data[1] == 0xFE.toByte() && data[3].toInt() > 0 && data[3] == data[4]) {
                mHandler.removeCallbacks(timeoutTask)
                mG15MessageListener.onG15MessageSendSuccess()
            }
        }
    }

    inner class SendTimeoutTask : Runnable {
        override fun run() {
            mG15MessageListener.onG15MessageSendFailed()
        }
    }
}
