/*
 * Serialises outgoing strings so that only one at a time is handed to a listener. enqueue adds a
 * string and starts processing when the queue is not busy. processNext polls the head, marks the
 * queue busy, and delivers the string either at once or after sendDelay on the main looper.
 * deliver arms a timeout before calling the listener. The busy flag stays set until abortSend or
 * the timeout task runs resetState, which clears the pending send and moves on to the next string.
 */
package com.evdeno.tjdmain.devices.btv2;

import android.os.Handler;
import android.os.Looper;

import com.evdeno.comm.utils.Logger2;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CommandQueue {
    protected final Queue<String> queue = new ConcurrentLinkedQueue<>();
    protected String currentData = null;
    protected final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    protected final Runnable timeoutTask = new ResetTask();
    protected final Handler sendHandler = new Handler(Looper.getMainLooper());
    protected final Runnable sendTask = new SendTask();
    protected Boolean busy = false;
    private static final String TAG = "c";
    private final Object lock = new Object();
    private int sendDelay = 0;
    private int sendTimeout = 0;
    private ResultListener listener = null;

    public int getQueueSize(){
        return queue.size();
    }
    /**
     * Delay and timeout are shared by every queued item, because each call overwrites them. While
     * busy, the new string just waits in the queue.
     */
    public void enqueue(String data, int delay, int timeout) {
        sendDelay = delay;
        sendTimeout = timeout;
        Logger2.verbose(TAG,"post_OData add:"+data);
        queue.add(data);
        synchronized (this.lock) {
            if (!this.busy) {
                this.processNext();
            }
        }
    }

    private void processNext() {
        Logger2.verbose(TAG,"process_OData : "+busy);
        String data;
        synchronized (this.queue) {
            if (this.queue.isEmpty())
                return;

            data = this.queue.poll();
            if (data == null)
                return;
        }

        this.currentData = data;
        // busy is cleared only by resetState, which is reached through abortSend or the timeout
        // task. With a timeout of 0 no timeout task is posted, so only abortSend lets the next
        // string go.
        synchronized (this.lock) {
            if (!this.busy) {
                this.busy = true;
            }
        }

        // sendTask reads currentData when it runs, so it delivers whatever currentData holds at
        // that moment.
        if (sendDelay > 0) {
            sendHandler.postDelayed(sendTask, sendDelay);
        } else {
            deliver(this.currentData);
        }
    }

    //Callback send data string
    synchronized private void deliver(String data) {
        Logger2.verbose(TAG,"process_OData Out: "+data);
        if (data == null) return;
        startTimeout();
        if(listener!=null) listener.onReceive(data);
    }

    public void cancelPending()
    {
        Logger2.verbose(TAG," clear ");
        sendHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Clearing busy before processNext lets the next queued string go out. On an empty queue
     * processNext just returns and busy stays false.
     */
    private void resetState() {
        this.cancelPending();
        this.busy = false;
        this.processNext();
    }

    public void abortSend() {
        cancelTimeout();
        this.resetState();
    }

    public void cancelTimeout() {
        this.timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * A non-positive timeout disables the reset. A new timeout replaces any pending one instead of
     * adding a second.
     */
    private void startTimeout() {
        if (sendTimeout <= 0) {
            return;
        }

        this.timeoutHandler.removeCallbacksAndMessages(null);
        this.timeoutHandler.postDelayed(this.timeoutTask, sendTimeout);
    }

    private final class SendTask implements Runnable {
        @Override
        public void run() {
            deliver(currentData);
        }
    }

    private final class ResetTask implements Runnable {
        @Override
        public void run() {
            resetState();
        }
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {
        public  int onReceive(String dataFetch);
    }
}
