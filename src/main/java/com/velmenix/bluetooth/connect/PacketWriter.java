/*
 * Runs a worker thread that sends packets strictly in turn. write() queues a packet, run() takes
 * one and sends it outside the lock, and then run() blocks until signalNext() clears the wait.
 * quit() stops the loop. All three share the queues and flags under the object's monitor.
 */
package com.velmenix.bluetooth.connect;

import com.velmenix.bluetooth.GattConstants;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Writes queued packets one at a time: after each packet it waits until signalNext() reports the
 * watch's acknowledgement.
 */
public class PacketWriter extends Thread {
    /** Mode of write(): 1 goes without response (GattConstants.sendDirect), any other with. */
    public static final int DIRECT = 1;

    private final GattConstants profile;
    /**
     * Kept in step with modes: both are added and polled together under the lock, so the nth
     * packet always pairs with the nth mode.
     */
    private final Queue<byte[]> packets = new LinkedList<>();
    private final Queue<Integer> modes = new LinkedList<>();
    /**
     * Starts false, so the first queued packet goes out without any acknowledgement.
     */
    private boolean awaitingAck;
    private boolean running = true;

    public PacketWriter(GattConstants profile) {
        this.profile = profile;
    }

    public synchronized void write(byte[] data, int mode) {
        packets.add(data);
        modes.add(mode);
        notifyAll();
    }

    public synchronized void signalNext() {
        awaitingAck = false;
        notifyAll();
    }

    public synchronized void quit() {
        running = false;
        packets.clear();
        modes.clear();
        notifyAll();
    }

    @Override
    public void run() {
        while (true) {
            byte[] data;
            int mode;
            synchronized (this) {
                while (running && (awaitingAck || packets.isEmpty())) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (!running) {
                    return;
                }
                data = packets.poll();
                mode = modes.poll();
                awaitingAck = true;
            }
            // With no profile the packet is dropped, yet awaitingAck stays set, so the loop still
            // waits for signalNext() before taking the next one.
            if (profile != null) {
                if (mode == DIRECT) {
                    profile.sendDirect(data);
                } else {
                    profile.sendData(data);
                }
            }
        }
    }
}
