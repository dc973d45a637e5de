/*
 * Sends the watch's setup commands and passes replies on to listeners. Each command method packs
 * its code and arguments into a byte array and hands it to the connection's CommandSender. A
 * command is dropped silently when there is no connection or no profile yet. Replies arrive as a
 * key string through onResponse, which forwards it to each listener in the order they were added.
 */
package com.velmenix.bluetooth.command;

import com.velmenix.bluetooth.BluetoothConnection;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Builds the watch's commands and writes them through the connection; CommandReceiver hands each
 * parsed reply here, which passes it on to the registered listeners. A command's first byte is
 * its code; the version request uses 26, the type of its reply frame.
 */
public class DeviceCommand implements ICommandController, OnResponseListener {
    public static final int CMD_VERSION = 26;
    public static final int CMD_PHONE_TYPE = 0x21;
    public static final int CMD_DATE = 0x22;
    public static final int CMD_TIME = 0x23;
    public static final int CMD_LANGUAGE = 0x24;

    private BluetoothConnection connection;
    /**
     * Copy-on-write, so listeners can add or remove themselves while onResponse is iterating.
     */
    private final List<OnResponseListener> listeners = new CopyOnWriteArrayList<>();

    public void setConnection(BluetoothConnection connection) {
        this.connection = connection;
    }

    public void release() {
        listeners.clear();
        // After release, send drops every command until setConnection is called again.
        connection = null;
    }

    private void send(byte... command) {
        BluetoothConnection current = connection;
        // getCommandSender stays null until the connection's profile is set up, so commands sent
        // earlier are lost rather than queued.
        if (current != null && current.getCommandSender() != null) {
            current.getCommandSender().send(command);
        }
    }

    @Override
    public void addResponseListener(OnResponseListener listener) {
        // A listener is kept only once, and adding it again has no effect.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeResponseListener(OnResponseListener listener) {
        listeners.remove(listener);
    }

    /** 1 for an Android phone, 0 otherwise. */
    @Override
    public void setPhoneType(boolean android) {
        send((byte) CMD_PHONE_TYPE, (byte) (android ? 1 : 0));
    }

    @Override
    public void getDeviceVersionCommand() {
        send((byte) CMD_VERSION);
    }

    /** Year (2 bytes LE), month, day. */
    @Override
    public void sendDateCommand() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar months are zero-based, hence the +1. The year goes low byte first, so the value
        // 2000 is sent as 208 then 7.
        send((byte) CMD_DATE, (byte) year, (byte) (year >> 8), (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH));
    }

    /** Hour, minute, second. */
    @Override
    public void sendTimeCommand() {
        Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY gives 0 to 23, not the 12-hour clock.
        send((byte) CMD_TIME, (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE),
                (byte) c.get(Calendar.SECOND));
    }

    /** 0 for Chinese, 1 for any other language. */
    @Override
    public void sendLanguageCommand() {
        // Only the default locale's language code is compared, so every Chinese locale variant
        // counts as Chinese.
        boolean chinese = "zh".equals(Locale.getDefault().getLanguage());
        send((byte) CMD_LANGUAGE, (byte) (chinese ? 0 : 1));
    }

    @Override
    public void onResponse(String key) {
        // Every listener gets every key. The loop walks a snapshot of the list, so a change made
        // during it takes effect from the next reply.
        for (OnResponseListener listener : listeners) {
            listener.onResponse(key);
        }
    }
}
