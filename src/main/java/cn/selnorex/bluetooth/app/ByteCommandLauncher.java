/*
 * Queues a one-byte command on the shared connection manager and picks the reply code that the
 * caller's ResultCallBack will receive for it.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.connection.BluetoothConnectionManager;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.command.ByteArgCommand;

final class ByteCommandLauncher {
    static void sendByteCommand(ResultCallBack callback, int code, int arg) {
        int replyCode; //回调时返回的replayCode
        // Codes 0 to 3 map to reply codes 32 to 35 and code 4 maps to 300; any other code reports
        // -1. For example, code 2 sends byte 2 and reports 34.
        switch (code) {
            case 0:
                replyCode = 32;
                break;
            case 1:
                replyCode = 33;
                break;
            case 2:
                replyCode = 34;
                break;
            case 3:
                replyCode = 35;
                break;
            case 4:
                replyCode = 300;
                break;
            default:
                replyCode = -1;
                break;

        }
        BluetoothConnectionManager.getInstance().addCommand(new ByteArgCommand(new CodeCallback(callback, replyCode), (byte) code, arg));
    }
}
