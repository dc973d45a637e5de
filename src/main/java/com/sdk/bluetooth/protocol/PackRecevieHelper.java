/*
 * Reassembles a device response that may arrive split across several chunks into one frame, using
 * a fixed-size buffer with a write index and a flag marking an unfinished multi-chunk frame. Each
 * call to handlePack classifies the chunk by its start flag, end flag and the length field,
 * appends it to the buffer, and returns a BaseResp whose step tells the caller whether to keep
 * waiting, whether the frame is complete, or whether it failed. When a frame completes, its bytes
 * are copied into the response and the state is reset. The caller starts a separate 30-second
 * timer with startTimer; if the last step is not RECEVIE_END when it fires, the listener's
 * onTimeOut is called.
 */
package com.sdk.bluetooth.protocol;

import android.os.Handler;
import android.util.Log;

import com.sdk.bluetooth.protocol.command.base.BaseResp;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/**
 * 分包接收辅助类,每次接收都会判断是否一个包够,由于分包是一部分包接收成功再接收另一部分,如果超时,则认为接收失败,回调onTimeOut
 */
public class PackRecevieHelper {
    private static final String TAG = PackRecevieHelper.class.getSimpleName();
    // 30秒超时
    private static final int TIMEOUT = 30 * 1000;
    // 接收缓冲区大小
    private static final int BUFFER_SIZE = 1024;
    private PackRecevieListener packRecevieListener;
    /**
     * Step returned by the latest handlePack call; the timeout runnable reads it to decide whether
     * the wait ended normally.
     */
    private int nowStep;
    //延迟处理
    private Handler mHandler;
    private int nowIndex = 0;
    private byte[] recevieBuffer;
    /**
     * True while a frame has been started but its last chunk has not yet arrived; later chunks are
     * routed by this flag instead of by their first byte.
     */
    private boolean isBigPackage = false;

    public PackRecevieHelper() {
        // The no-argument Handler binds to the Looper of the constructing thread, so the timeout
        // runnable runs on that thread.
        mHandler = new Handler();
    }

    /**
     * 处理接收到的数据，要注意单个命令的长度不能大于设置的最大长度，否则按接收错误处理
     *
     * @param bytes
     * @return
     */
    public synchronized BaseResp handlePack(byte[] bytes) {
        byte packState = PackageConstant.RECEVIE_ERROT;
        BaseResp resp = new BaseResp();
        /**
         * 1.一包够的情况,单包,单包(两个及以上接收的情况)
         * 2.大于一包的情况
         */
        if (bytes != null && bytes.length > 0) {
            Log.d(TAG, "--->handlePack(): content=" + BaseUtil.bytesToHexString(bytes));
            if (bytes[0] == CommandConstant.FLAG_START) {
                packState = PackageConstant.RECEVIE_INIT;
            }
            // The overflow check runs before any copy, so an oversized chunk resets the whole
            // partial frame and is never written into the buffer.
            if (exceedsBuffer(bytes)) {
                recevieInit();
                packState = PackageConstant.RECEVIE_ERROT;
                Log.d(TAG, "--->handlePack(): package too long");
            } else if (bytes[0] == CommandConstant.FLAG_START && bytes[bytes.length - 1] == CommandConstant.FLAG_END && !isBigPackage) {
                // 获取实际有效包长度:这里计算时候,二次接收的包长会被计算进去
                int actualLen = (bytes.length >= 5) ? ((bytes[3] & 0xff) + ((bytes[4] & 0xff) << 8)) : 0;
                // 减去包头包尾6位就是要解析的包
                if ((bytes.length - 6) != actualLen) {
                    // The length check counts only this chunk. For a 4-byte body, the frame is 10
                    // bytes with bytes[3]=0x04 and bytes[4]=0x00, so 10-6 equals 4 and the frame
                    // is complete; any mismatch keeps the chunk and waits for more.
                    cpContent(bytes, true);
                    packState = PackageConstant.RECEVIE_ING;
                    Log.d(TAG, "--->handlePack(): continue wait");//继续接收
                } else {
                    Log.d(TAG, "--->handlePack(): one package");
                    cpContent(bytes, false);
                    packState = PackageConstant.RECEVIE_END;
                }
            } else if (bytes[0] == CommandConstant.FLAG_START && bytes[bytes.length - 1] != CommandConstant.FLAG_END && !isBigPackage) {
                // A start flag with no end flag opens a multi-chunk frame.
                cpContent(bytes, true);
                packState = PackageConstant.RECEVIE_START;
                Log.d(TAG, "--->handlePack(): recevie begin");//开始接收
            } else if (bytes[bytes.length - 1] != CommandConstant.FLAG_END && isBigPackage) {
                // Middle chunk: it is appended, and the flag stays set until a chunk ending in the
                // end flag arrives.
                cpContent(bytes, true);
                packState = PackageConstant.RECEVIE_ING;
                Log.d(TAG, "--->handlePack(): continue wait");
            } else if (bytes[bytes.length - 1] == CommandConstant.FLAG_END && isBigPackage) {
                // 最后一包
                cpContent(bytes, false);
                packState = PackageConstant.RECEVIE_END;
                Log.d(TAG, "--->handlePack(): recevie end");
            }
        } else {
            packState = PackageConstant.RECEVIE_ERROT;
            Log.d(TAG, "--->handlePack(): null wait");
        }
        if (packState == PackageConstant.RECEVIE_END) {
            // The result holds only the nowIndex bytes that were written, not the whole 1024-byte
            // buffer.
            byte[] result = new byte[nowIndex];
            System.arraycopy(recevieBuffer, 0, result, 0, nowIndex);
            resp.setResp(result);
            // The reset must follow the copy, because it replaces the buffer and stops the timer.
            recevieInit();
        }
        // Recorded even on error so that a timer that is still pending reports a timeout.
        nowStep = packState;
        resp.setStep(packState);
        return resp;
    }

    private boolean exceedsBuffer(byte[] buffer) {
        int capacity = (recevieBuffer != null) ? recevieBuffer.length : BUFFER_SIZE;
        // Compares the chunk against the remaining space; for example, with nowIndex at 1000 a
        // 30-byte chunk fails because 30 is greater than 1024-1000=24.
        return buffer.length > capacity - nowIndex;
    }

    private void cpContent(byte[] buffer, boolean isPacking) {
        if (recevieBuffer == null) {
            // The buffer is created on first use; recevieInit also cancels any pending timeout.
            recevieInit();
        }
        /**buffer.length,有可能最后一包来,因为最后一包没有大于20个字节*/
        System.arraycopy(buffer, 0, recevieBuffer, nowIndex, buffer.length);
        nowIndex += buffer.length;
        // Passing false on the final chunk clears the multi-chunk state for the next frame.
        isBigPackage = isPacking;
    }

    public interface PackRecevieListener {
        void onTimeOut();
    }

    public void setPackRecevieListener(PackRecevieListener packRecevieListener) {
        this.packRecevieListener = packRecevieListener;
    }

    public int getNowStep() {
        return nowStep;
    }

    public void finishTimer() {
        if (mHandler != null) {
            Log.d(TAG, "关闭定时器...");
            mHandler.removeCallbacks(timeoutRunnable);
        }
    }

    public void startTimer() {
        if (mHandler != null) {
            // Removing first ensures at most one pending timeout, so a restart always pushes the
            // deadline back to a full 30 seconds.
            finishTimer();
            Log.d(TAG, "启动定时器...");
            mHandler.postDelayed(timeoutRunnable, TIMEOUT);
        }
    }

    /** 接收初始化 */
    public void recevieInit() {
        recevieBuffer = null;
        nowIndex = 0;
        isBigPackage = false;
        recevieBuffer = new byte[BUFFER_SIZE];
        finishTimer();
    }

    public void onDestory() {
        if (mHandler != null) {
            mHandler.removeCallbacks(timeoutRunnable);
            // With the handler set to null, later startTimer and finishTimer calls do nothing.
            mHandler = null;
        }
        packRecevieListener = null;
    }

    private Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {
            // Any step other than RECEVIE_END, including an error step, counts as a timeout.
            if (nowStep != PackageConstant.RECEVIE_END) {
                Log.d(TAG, "接收定时器到期，接收超时");
                packRecevieListener.onTimeOut();
            } else {
                Log.d(TAG, "接收定时器到期,接收正常...");
            }
        }
    };
}
