/*
 * Keeps one process-wide link to the Bluetooth LE service and drives a first-in, first-out command
 * queue in which only the head command is sent and awaited at a time. addCommand appends and calls
 * sendNextCommand, which sends the head once the service is bound and connected and sendFlag is
 * clear. Replies enter through handleReceivedData, which reassembles split frames before
 * parseResponse matches them against the head command. notifyResult removes the head, fires its
 * callback and tries the next send, while a result of 4 makes expandCommands replace the head with
 * one follow-up query per entry of ProtocolConstants.queryIndexes.
 */
package cn.selnorex.bluetooth.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.text.TextUtils;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.BaseCommand2;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;
import cn.selnorex.bluetooth.protocol.count.CountQueryCommand;
import cn.selnorex.bluetooth.protocol.query.SleepDataQueryCommand;
import cn.selnorex.bluetooth.protocol.query.TimedQueryCommand;
import cn.selnorex.bluetooth.service.BluetoothLeServiceNew;

import java.util.LinkedList;
import java.util.Timer;

public class BluetoothConnectionManager {
    static final Class logTag = BluetoothConnectionManager.class;
    /**
     * Created eagerly; the private constructor means getInstance is the only way to reach it.
     */
    private static BluetoothConnectionManager instance = new BluetoothConnectionManager();

    ResultCallBack connectCallBack;
    ResultCallBack dataCallBack;
    ResultCallBack stateCallBack;

    /**
     * 代表当前服务
     */
    BluetoothLeServiceNew service;

    /**
     * 待发送的命令队列
     */
    LinkedList<BaseCommand2> commandQueue = new LinkedList<>();

    boolean ready = false;
    /**
     * Gates sending in sendNextCommand and decides in connect whether to release or connect;
     * reconnectService resets it.
     */
    boolean connected = false;
    /**
     * 服务是否已绑定标志
     */
    boolean serviceBound = false;
    /**
     * Records whether bindService and registerReceiver were called, so reconnectService unbinds
     * and unregisters only what it set up.
     */
    private boolean bound = false;
    /**
     * Holds the result of the last service.connect call; while false and scanStatus is 0,
     * sendNextCommand retries connectDevice.
     */
    private boolean connStatus = false;
    /**
     * Set when the head command is sent and blocks any further send until clearSendFlag or
     * reconnectService resets it.
     */
    boolean sendFlag = false;
    /**
     * Set when setStateCallBack closes a live service and cleared by every connectDevice call.
     */
    boolean reconnectPending = false;

    /**
     * 蓝牙地址
     */
    String macAddress = "";

    private Timer timer = null;
    private Context context = null;
    private final ServiceConnection serviceConnection = new ServiceConnectionHandler(this);
    private final BroadcastReceiver stateReceiver = new BluetoothStateReceiver(this);

    /**
     * 分多次接收的数据缓冲区
     */
    byte[] receiveBuffer = null;
    /**
     * Reassembly state for frames split over several packets; all three are reset together with
     * receiveBuffer at the end of handleReceivedData.
     */
    int receivedLength = 0;
    int totalLength = 0;
    boolean receiving = false;

    /**
     * 接收蓝牙返回的数据，分多次到达的数据先拼接完整再解析
     */
    static void handleReceivedData(BluetoothConnectionManager manager, byte[] bytes) {
        // Leaving this block with break runs the reset below, while each return keeps the partial
        // buffer for the next packet.
        complete:
        {
            // A whole frame starts with 111 and ends with -113; bytes 3 and 4 hold the payload
            // length little-endian, and the frame is that length plus 6 bytes. For example a
            // 12-byte packet with bytes[3]=6 and bytes[4]=0 gives 6 == 12-6 and is parsed at once.
            if (bytes[0] == 111 && bytes[bytes.length - 1] == -113 && !manager.receiving) {
                int dataLength = (bytes[3] & 0xff) + ((bytes[4] & 0xff) << 8);
                int actualLength = bytes.length - 6;
                if (dataLength != actualLength) {
                    logTag.getSimpleName();
                }
                // When the lengths differ, control falls to the start-of-frame branch below and
                // the packet is kept as the first part of a longer frame.
                if (dataLength == actualLength) {
                    manager.parseResponse(bytes);
                    break complete;
                }
            }
            // Starts a multi-packet frame sized from the length field and capped at 140 bytes. For
            // example bytes[3]=0x90 and bytes[4]=0 give 144+6=150, capped to 140; indexing
            // failures while reading or copying go to handleError without setting receiving.
            if (bytes[0] == 111 && !manager.receiving) {
                new StringBuilder("大字节数组:开始接收(").append(ByteUtils.bytesToHex(bytes)).append(")...");
                logTag.getSimpleName();
                try {
                    manager.receivedLength = 0;
                    int totalLength = (bytes[3] & 0xff) + ((bytes[4] & 0xff) << 8) + 6;
                    if (totalLength > 140) {
                        totalLength = 140;
                    }
                    manager.totalLength = totalLength;
                    manager.receiveBuffer = new byte[totalLength];
                    System.arraycopy(bytes, 0, manager.receiveBuffer, 0, bytes.length);
                    manager.receivedLength += bytes.length;
                    manager.receiving = true;
                    return;
                } catch (ArrayIndexOutOfBoundsException e) {
                    manager.handleError();
                    return;
                }
            }
            // Each continuation packet is copied in at receivedLength, and the method returns
            // until exactly totalLength bytes are held.
            if (manager.receiving) {
                try {
                    new StringBuilder("大字节数组:继续接收(").append(ByteUtils.bytesToHex(bytes)).append(")...");
                    logTag.getSimpleName();
                    new StringBuilder("指针位置pos : ").append(manager.receivedLength)
                            .append(" 此条数组长度bytes.len : ").append(bytes.length)
                            .append(" 总长度totallen : ").append(manager.totalLength);
                    logTag.getSimpleName();
                    System.arraycopy(bytes, 0, manager.receiveBuffer, manager.receivedLength, bytes.length);
                    manager.receivedLength += bytes.length;
                    if (manager.receivedLength != manager.totalLength) {
                        return;
                    }
                    // A complete buffer ending in -113 is parsed as is; if the head command has
                    // type -77 the terminator is appended first; otherwise the head command fails
                    // with -2.
                    if (bytes[bytes.length - 1] == -113) {
                        manager.parseResponse(manager.receiveBuffer);
                    } else if (manager.commandQueue.size() > 0 && manager.commandQueue.getFirst().getCommandType() == -77) {
                        // 末尾补上结束符后再解析
                        int totalLength = manager.totalLength;
                        // For example totalLength 140 gives a 141-byte array with -113 at index
                        // 140 after the copied 140 bytes.
                        byte[] completed = new byte[totalLength + 1];
                        completed[totalLength] = -113;
                        System.arraycopy(manager.receiveBuffer, 0, completed, 0, totalLength);
                        manager.parseResponse(completed);
                    } else {
                        manager.notifyResult(-2);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    manager.handleError();
                    break complete;
                }
            }
        }
        // Reached after a parsed frame, after a caught error while continuing, and for a packet
        // that neither starts a frame nor continues one, which is dropped.
        manager.receiving = false;
        manager.receivedLength = 0;
        manager.totalLength = 0;
        manager.receiveBuffer = null;
    }

    private BluetoothConnectionManager() {

    }

    public static BluetoothConnectionManager getInstance() {
        return instance;
    }

    /**
     * Must be called before reconnectService, which binds the service and registers the receiver
     * through this context.
     */
    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Tears everything down and binds again: queued commands are dropped without callbacks, the
     * service connection is released, a previous binding is undone, the timer is cancelled, and
     * then a fresh bind and receiver registration follow.
     */
    public final void reconnectService() {
        logTag.getSimpleName();
        logTag.getSimpleName();
        macAddress = "";
        ready = false;
        connected = false;
        serviceBound = false;

        // 重置发送标志
        sendFlag = false;

        if (commandQueue.size() > 0) {
            commandQueue.clear();
        }

        if (service != null) {
            // Resetting scanStatus to 0 lets the retry condition in sendNextCommand fire again
            // after rebinding.
            BluetoothLeServiceNew.scanStatus = 0;
            releaseService();
            service = null;
        }

        if (bound) {
            try {
                context.unbindService(serviceConnection);
                context.unregisterReceiver(stateReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bound = false;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        new StringBuilder("上次BluetoothUtil 服务开启状态 : ").append(bound);
        logTag.getSimpleName();
        // bound was set false above, so this branch runs on every call.
        if (!bound) {
            bound = true;
            Intent gattServiceIntent = new Intent(context, BluetoothLeServiceNew.class);
            // BIND_AUTO_CREATE creates the service if needed; ServiceConnectionHandler then stores
            // it and calls connectDevice, which does nothing until connect has set macAddress.
            context.bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            IntentFilter intentFilter = BluetoothLeServiceNew.createIntentFilter();
            intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            // The receiver gets the service's own actions plus adapter state changes, at the
            // highest priority IntentFilter allows.
            intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY); //设置高优先级
            context.registerReceiver(stateReceiver, intentFilter);
        }
    }

    /**
     * 解除服务
     */
    private void releaseService() {
        if (service != null) {
            service.disconnect();
        }
    }

    /**
     * When already connected this only releases the current connection and makes no new connect
     * call here; otherwise it connects to the given address.
     */
    public final void connect(ResultCallBack callBack, String mac) {
        new StringBuilder("设置 mac : ").append(mac).append(" 并进行连接...!!!");
        logTag.getSimpleName();
        connectCallBack = callBack;
        macAddress = mac;
        if (connected) {
            releaseService();
        } else {
            ready = false;
            connected = false;
            connectDevice();
        }
    }

    public final boolean isConnected() {
        return connected;
    }

    /**
     * 注册获取到数据的回调接口
     *
     * @param callBack 结果的回调接口
     */
    public final void setDataCallBack(ResultCallBack callBack) {
        dataCallBack = callBack;
    }

    /**
     * 注册蓝牙连接状态的回调接口
     *
     * @param callBack 蓝牙连接状态的回调接口
     */
    public final void setStateCallBack(ResultCallBack callBack) {
        // Closing a live service here marks reconnectPending, which the next connectDevice call
        // clears.
        stateCallBack = callBack;
        if (service != null) {
            service.close();
            reconnectPending = true;
        }
    }

    /**
     * 连接设备
     */
    final void connectDevice() {
        reconnectPending = false;
        // Does nothing without an address or before the service is bound; onServiceConnected calls
        // it again once binding completes.
        if (TextUtils.isEmpty(macAddress) || service == null) {
            logTag.getSimpleName();
        } else {
            connStatus = service.connect(macAddress);
        }
    }

    public final void clearSendFlag() {
        sendFlag = false;
    }

    /**
     * 外部调用此方法将命令添加到队列中
     *
     * @param command 待添加的命令
     */
    public final void addCommand(BaseCommand2 command) {
        commandQueue.addLast(command);
        sendNextCommand();
    }

    /**
     * 发送下一个命令
     */
    final void sendNextCommand() {
        // Checks run in order bound, connected, sendFlag; a command that cannot be sent stays
        // queued for a later call.
        if (!serviceBound) {
            LogUtils.logWarn(logTag);
            return;
        }
        if (!connected) {
            new StringBuilder("还不可以发送数据...connStatus : ").append(connStatus)
                    .append(" scanStatus : ").append(BluetoothLeServiceNew.scanStatus);
            logTag.getSimpleName();
            // Reconnects only when the last connect attempt returned false and scanStatus is 0.
            if (!connStatus && BluetoothLeServiceNew.scanStatus == 0) {
                connectDevice();
            }
            return;
        }
        if (sendFlag) {
            new StringBuilder("xxxxxxxxxx不能发送数据,具体原因是 : 发送标志(").append(sendFlag).append(")");
            LogUtils.logWarn(logTag);
            return;
        }
        logTag.getSimpleName();
        new StringBuilder("发送数据，命令集合大小为 : ").append(commandQueue.size());
        logTag.getSimpleName();
        if (commandQueue.size() > 0) {
            sendFlag = true;
            // The head is sent but stays queued, so parseResponse can match the reply against it
            // and notifyResult can remove it.
            commandQueue.getFirst().send(service);
        } else {
            sendFlag = false;
        }
    }

    /**
     * 扩充命令
     */
    private void expandCommands() {
        // For types 84, 86 and -110 the head is removed and one command per queryIndexes entry is
        // pushed to the front, each with the original callback, so they run in reverse list order:
        // indexes [3, 5] leave the index-5 query first, then index 3. An empty index list fails
        // the head with result 1.
        BaseCommand2 bbcCmd = commandQueue.getFirst();

        byte commandType = bbcCmd.getCommandType();
        if (ProtocolConstants.queryIndexes.size() > 0) {
            if (commandType == 84 || commandType == 86 || commandType == -110) {
                bbcCmd = commandQueue.removeFirst();

                for (Integer numVersion : ProtocolConstants.queryIndexes) {
                    // 分包拼接成一个个命令
                    if (commandType == 84) {
                        commandQueue.addFirst(new TimedQueryCommand(bbcCmd.getCallback(), (byte) 2, numVersion, ProtocolConstants.timedQueryParam));
                    } else if (commandType == 86) {
                        commandQueue.addFirst(new SleepDataQueryCommand(bbcCmd.getCallback(), (byte) 2, numVersion, ProtocolConstants.sleepQueryParam));
                    } else if (commandType == -110) {
                        commandQueue.addFirst(new CountQueryCommand(bbcCmd.getCallback(), (byte) 2, numVersion, ProtocolConstants.countQueryParam));
                    } else {
                        break;
                    }
                }
            }
        } else {
            notifyResult(1);
        }
        logTag.getSimpleName();
    }

    /**
     * 处理异常
     */
    final void handleError() {
        logTag.getSimpleName();
        if (commandQueue != null) {
            if (commandQueue.size() > 0) {
                BaseCommand2 command = commandQueue.getFirst();
                byte commandType = command.getCommandType();
                if (commandType == 84) {
                    if (ProtocolConstants.timedDataList != null) {
                        ProtocolConstants.timedDataList.clear();
                    }
                    if (ProtocolConstants.queryIndexes != null) {
                        ProtocolConstants.queryIndexes.clear();
                    }
                } else if (commandType == 86) {
                    if (ProtocolConstants.sleepDataList != null) {
                        ProtocolConstants.sleepDataList.clear();
                    }
                    if (ProtocolConstants.queryIndexes != null) {
                        ProtocolConstants.queryIndexes.clear();
                    }
                } else if (commandType == -110) {
                    if (ProtocolConstants.countDataList != null) {
                        ProtocolConstants.countDataList.clear();
                    }
                }
                logTag.getSimpleName();
                notifyResult(-1);
                return;
            }
        }
        sendNextCommand();
    }

    // 解析回复数据
    private void parseResponse(byte[] responseBuf) {
        new StringBuilder("解析到的数据 : ").append(ByteUtils.bytesToHex(responseBuf));
        logTag.getSimpleName();
        if (commandQueue.size() > 0) {
            BaseCommand2 command = commandQueue.getFirst();
            byte responseType = responseBuf[2];
            int commandType = -1;
            if (responseBuf[1] == command.getCommandType() || (responseBuf[1] == 1 && responseBuf[5] == command.getCommandType())) {
                try {
                    if (responseType == Byte.MIN_VALUE) {
                        // For example bytes[3]=0x0A and bytes[4]=0 give 10, so bytes 5 to 14 are
                        // passed to the command.
                        int length = (responseBuf[3] & 255) + ((responseBuf[4] & 255) << 8); //根据字节获取取到蓝牙返回的长度
                        byte[] bytes = new byte[length];
                        System.arraycopy(responseBuf, 5, bytes, 0, length);
                        commandType = command.parseResponse(length, bytes);

                    } else if (responseType == -127) {
                        // Other lengths or status values leave commandType at -1, which fails the
                        // head command.
                        if (responseBuf.length == 8) {
                            switch (responseBuf[6]) {
                                case 0:
                                    command.logTag.getSimpleName();
                                    commandType = 0;
                                    break;
                                case 1:
                                    command.logTag.getSimpleName();
                                    commandType = 1;
                                    break;
                                case 2:
                                    command.logTag.getSimpleName();
                                    commandType = 2;
                                    break;
                            }
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    this.handleError();
                    return;
                }
            }
            logTag.getSimpleName();
            if (commandType == 3) {
                logTag.getSimpleName();
            } else if (commandType == 4) {
                this.expandCommands();
                this.sendNextCommand();
            } else if (commandType == 5) {
                this.sendNextCommand();
            } else {
                notifyResult(commandType);
            }
        } else {
            logTag.getSimpleName();
        }
    }

    /**
     * 通知结果
     *
     * @param resultType 结果类型，0 为成功，-2、-1、1、2 为失败
     */
    private void notifyResult(int resultType) {
        // Removes the head even when its callback is null, then tries the next send. Results -2,
        // -1, 1 and 2 call onError and 0 calls onSuccess; any other value removes the head with no
        // callback. An empty queue does nothing and sends nothing.
        if (commandQueue.size() > 0) {
            CommandCallback callback = commandQueue.removeFirst().getCallback();
            if (callback == null) {
                logTag.getSimpleName();
            } else {
                switch (resultType) {
                    case -2:
                    case -1:
                    case 1:
                        logTag.getSimpleName();
                        callback.onError();
                        break;
                    case 0:
                        logTag.getSimpleName();
                        callback.onSuccess();
                        break;
                    case 2:
                        logTag.getSimpleName();
                        callback.onError();
                        break;
                }
            }
            this.sendNextCommand();
        }
    }

}
