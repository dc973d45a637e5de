/*
 * Polls a LeAeDevice's RSSI every rssiIntervalSec seconds while is_rssiMonitor_On is true, then
 * clears the device's rssiThread.
 */
package com.evdeno.tjdmain.devices.btv2;

class RssiMonitorTask implements Runnable {

    /**
     * Must be assigned before run starts, because the loop test dereferences it.
     */
    LeAeDevice device;
    @Override
    public void run() {
        while (device.is_rssiMonitor_On) {
            try {
                Thread.sleep(device.rssiIntervalSec * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            device.readRssi();
        }

        if (!device.is_rssiMonitor_On) device.rssiThread = null;


    }
}
