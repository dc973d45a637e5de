/*
 * Handles the find-device and find-phone exchange with a BLE device. For outgoing frames,
 * onWriteResponse picks a flag by type and sends the 20-byte frame that buildFindCommand builds.
 * For incoming frames, onReceive first runs isFindPhoneCommand. A match calls
 * IFindPhonelistener.findPhone. Otherwise dispatchFindDevice checks the frame, and
 * notifyFindDeviceState turns its status byte into at most one listener callback.
 */
package com.evmero.protocol.parser

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseProtocol
import com.evmero.protocol.listener.base.IListener
import com.evmero.protocol.listener.data.IFindDevicelistener
import com.evmero.protocol.listener.data.IFindPhonelistener

class FindDeviceHandler2 : BaseProtocol() {
    /**
     * These values go into byte 1 of outgoing frames: 10 (0x0a) for finding the device and 11
     * (0x0b) for finding the phone. dispatchFindDevice accepts replies that carry either value.
     */
    private var findDeviceFlag: Byte = 10
    private var findPhoneFlag: Byte = 11

    /**
     * data[1] 为 0x0a 或 0x0b 时，data[2] 表示寻找设备的状态：
     * 00 不支持寻找设备
     * 01 设备进入寻找状态
     * 02 寻找到设备
     * 03 未找到设备
     */
    private fun dispatchFindDevice(data: ByteArray?, listener: IFindDevicelistener) {
        // Frames of three bytes or fewer are ignored, even though only bytes 1 and 2 are read.
        if (!(data == null || data.size <= 3)) {
            if (data[1] == 10.toByte() || data[1] == 11.toByte()) {
                notifyFindDeviceState(data, listener)
            }
        }
    }

    private fun notifyFindDeviceState(data: ByteArray, listener: IFindDevicelistener) {
        // Status values other than 0 to 3 produce no callback.
        if (data[2] == 0x00.toByte()) {
            listener.unSupportFindDeviceByPhone()
        } else if (data[2] == 0x01.toByte()) {
            listener.findingDevice()
        } else if (data[2] == 0x02.toByte()) {
            listener.findedDevice()
        } else if (data[2] == 0x03.toByte()) {
            listener.unFindDevice()
        }
    }

    override fun onReceive(data: ByteArray?, listener: IListener) {
        super.handler(data)

        // A find-phone frame (byte 1 is zero) never reaches the find-device path, even when the
        // listener is not an IFindPhonelistener.
        if (isFindPhoneCommand(data)) {
            if (listener is IFindPhonelistener) {
                listener.findPhone()
            }
        } else
            if (listener is IFindDevicelistener) {
                dispatchFindDevice(data, listener)
            }
    }

    override fun onWriteResponse(
        client: BluetoothClient?,
        mac: String?,
        response: BleWriteResponse?,
        type: Int
    ) {
        super.onWriteResponse(client, mac, response, type)
        var bytes = ByteArray(20)
        // Type 1 sends flag 10 and type 2 sends flag 11. Any other type sends the initial 20-byte
        // buffer, which is all zeros.
        when (type) {
            1 -> {
                bytes = buildFindCommand(findDeviceFlag)
            }
            2 -> {
                bytes = buildFindCommand(findPhoneFlag)
            }
        }
        super.send(client, mac, response, bytes)
    }

    fun isFindPhoneCommand(data: ByteArray?): Boolean {
        if (data != null && data.size > 2 && data[1] == 0x00.toByte()) {
            return true
        }
        return false
    }

    /**
     *  0xb5 + flag
     */
    fun buildFindCommand(flag: Byte): ByteArray {
        val data = ByteArray(20)
        // -75 is 0xB5 as a signed byte, and bytes 2 to 19 stay zero.
        data[0] = (-75).toByte()
        data[1] = flag
        return data
    }
}
