/*
 * Builds byte payloads from strings and queues protocol commands on the BluetoothConnectionManager
 * singleton. Each command is paired with a callback object that turns its outcome into a numbered
 * ResultCallBack report. The text senders share one pattern: encode with the platform default
 * charset, keep at most 90 bytes, pass a length one larger than the payload, and pick the report
 * code from the category. Where category 2 is handled, they swap in a 15-byte US-ASCII payload
 * with length 16. sendByIndex instead takes its report code from a fixed table.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.connection.BluetoothConnectionManager;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.command.QueryStatusCommand;
import cn.selnorex.bluetooth.protocol.command.SetAlarmCommand;
import cn.selnorex.bluetooth.protocol.command.SetConfigCommand;
import cn.selnorex.bluetooth.protocol.command.SetNotifyCommand;
import cn.selnorex.bluetooth.protocol.command.SetSettingCommand;
import cn.selnorex.bluetooth.protocol.command.SetWeatherCommand;

/**
 * 设备消息发送
 */
final class MessageSender {
    /**
     * 发送内容至设备,内容截取至多90字节
     *
     * @param category
     * @param message
     */
    static void sendContent(final ResultCallBack callBack, final byte category, final String message) {
        // Caps the payload at 90 bytes, counting bytes rather than characters. message must be
        // non-null because getBytes is called on it.
        int len = 90;
        if (message.getBytes().length <= len) {
            len = message.getBytes().length;
        }
        // len becomes payload size plus one. For example, a 5-byte message gives msg of 5 bytes
        // and len 6, and a 120-byte message gives its first 90 bytes and len 91.
        len = len + 1;
        byte[] msg = new byte[len - 1];
        System.arraycopy(message.getBytes(), 0, msg, 0, len - 1);

        // Category 0 reports 56, and every other category value, including negatives, reports 57.
        int what = 56;
        if (category != 0) {
            what = 57;
        }
        // The command receives len, category and msg, while ContentCallback carries the chosen
        // code back to callBack.
        BluetoothConnectionManager.getInstance().addCommand(new SetSettingCommand(new ContentCallback(callBack, what), len, category, msg));
    }

    /**
     * 发送内容至设备;category为2时改用US-ASCII前15字节,长度记为16
     *
     * @param category
     * @param message
     */
    static void sendNotice(final ResultCallBack callBack, final byte category, final String message) {
        int len = 90;
        if (message.getBytes().length <= len) {
            len = message.getBytes().length;
        }
        len = len + 1;
        byte[] msg = new byte[len - 1];
        System.arraycopy(message.getBytes(), 0, msg, 0, len - 1);
        // -1 remains for any category other than 0, 1 or 2, and NotifyCallback then reports -1.
        int what = -1;
        if (category == 0) {
            what = 58;
        } else if (category == 1) {
            what = 59;
        } else if (category == 2) {
            what = 60;
            // For category 2, len is always 16 whatever the message length: the tag and at most 15
            // US-ASCII bytes.
            len = 16;
            try {
                // Arrays.copyOf returns exactly 15 bytes, cutting longer text and padding shorter
                // text with zeros, so "Hi" becomes 2 ASCII bytes and 13 zeros. If getBytes throws,
                // msg keeps the default-charset bytes built above.
                msg = java.util.Arrays.copyOf(message.getBytes("US-ASCII"), 15);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The callback reports 58, 59, 60 or -1 depending on category.
        BluetoothConnectionManager.getInstance().addCommand(new SetNotifyCommand(new NotifyCallback(callBack, what), len, category, msg));
    }

    /**
     * 发送内容至设备;category为2时改用US-ASCII前15字节,长度记为16
     *
     * @param category
     * @param message
     */
    static void sendAlarm(final ResultCallBack callBack, final byte category, final String message) {
        int len = 90;
        if (message.getBytes().length <= len) {
            len = message.getBytes().length;
        }
        len = len + 1;
        byte[] msg = new byte[len - 1];
        System.arraycopy(message.getBytes(), 0, msg, 0, len - 1);
        // Categories 0, 1 and 2 give 61, 62 and 63; any other category keeps -1.
        int what = -1;
        if (category == 0) {
            what = 61;
        } else if (category == 1) {
            what = 62;
        } else if (category == 2) {
            what = 63;
            // Category 2 sends at most 15 US-ASCII bytes of the message with len fixed at 16.
            len = 16;
            try {
                // The result is zero-padded or cut to exactly 15 bytes; on an exception msg keeps
                // the earlier default-charset bytes.
                msg = java.util.Arrays.copyOf(message.getBytes("US-ASCII"), 15);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Queued as a SetWeatherCommand paired with AlarmCallback, which reports the code chosen
        // above.
        BluetoothConnectionManager.getInstance().addCommand(new SetWeatherCommand(new AlarmCallback(callBack, what), len, category, msg));
    }


    /**
     * 按索引选择回调码,索引越界时为64
     *
     * @param what
     * @param index
     */
    static void sendByIndex(final ResultCallBack callBack, final int what, final int index) {
        // Entry i is 65 + i for i from 0 to 21. The lookup uses what, not index.
        int[] status = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86};
        int value = 64;
        // A negative what, or one of 22 and up, throws ArrayIndexOutOfBoundsException, which is
        // swallowed so value stays 64. For example, what 3 gives 68 and what 30 gives 64.
        try {
            value = status[what];
        } catch (Exception e) {
        }
        // Both ints are narrowed to byte, keeping only the low 8 bits, so 300 is sent as 44 while
        // the code lookup used 300.
        BluetoothConnectionManager.getInstance().addCommand(new QueryStatusCommand(new IndexCallback(callBack, value), (byte) what, (byte) index));
    }

    /**
     * 发送内容至设备;category为2时改用US-ASCII前15字节,长度记为16
     *
     * @param category
     * @param message
     */
    static void sendContact(final ResultCallBack callBack, final byte category, final String message) {
        int len = 90;
        if (message.getBytes().length <= len) {
            len = message.getBytes().length;
        }
        len = len + 1;
        byte[] msg = new byte[len - 1];
        System.arraycopy(message.getBytes(), 0, msg, 0, len - 1);
        // Categories 0, 1 and 2 give 87, 88 and 89; others keep -1 and send the plain truncated
        // payload.
        int what = -1;
        if (category == 0) {
            what = 87;
        } else if (category == 1) {
            what = 88;
        } else if (category == 2) {
            what = 89;
            // Category 2 replaces the truncated bytes with at most 15 US-ASCII bytes and reports len
            // 16.
            len = 16;
            try {
                // The result is zero-padded or cut to exactly 15 bytes; on an exception msg keeps
                // the earlier default-charset bytes.
                msg = java.util.Arrays.copyOf(message.getBytes("US-ASCII"), 15);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Queued as a SetConfigCommand with ContactCallback reporting the chosen code.
        BluetoothConnectionManager.getInstance().addCommand(new SetConfigCommand(new ContactCallback(callBack, what), len, category, msg));
    }

    /**
     * 发送内容至设备;category为2时改用US-ASCII前15字节,长度记为16
     *
     * @param category
     * @param message
     */
    static void sendExtra(final ResultCallBack callBack, final byte category, final String message) {
        int len = 90;
        if (message.getBytes().length <= len) {
            len = message.getBytes().length;
        }
        len = len + 1;
        byte[] msg = new byte[len - 1];
        System.arraycopy(message.getBytes(), 0, msg, 0, len - 1);
        // Only categories 1 and 2 get codes, 90 and 91. Category 0 and all others report -1 yet
        // still send the truncated default-charset payload.
        int what = -1;
        if (category == 1) {
            what = 90;
        } else if (category == 2) {
            what = 91;
            // Category 2 sends at most 15 US-ASCII bytes with len forced to 16.
            len = 16;
            try {
                // The result is zero-padded or cut to exactly 15 bytes; on an exception msg keeps
                // the earlier default-charset bytes.
                msg = java.util.Arrays.copyOf(message.getBytes("US-ASCII"), 15);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Queued as a SetAlarmCommand with ExtraCallback reporting the chosen code.
        BluetoothConnectionManager.getInstance().addCommand(new SetAlarmCommand(new ExtraCallback(callBack, what), len, category, msg));
    }

}
