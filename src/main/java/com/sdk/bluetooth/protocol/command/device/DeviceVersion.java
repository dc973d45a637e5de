/*
 * Queries one version field of the device, chosen by the type byte that forms the whole one-byte
 * body. The reply's first byte names the field it carries and selects the GlobalVarManager setter.
 * The remaining bytes are decoded as ASCII and stored there. Any selector outside the five
 * constants is stored through setOtherVersion, so unknown fields are kept rather than dropped.
 */
package com.sdk.bluetooth.protocol.command.device;

import android.util.Log;

import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

import java.util.Arrays;

public class DeviceVersion extends BaseCommand {
    /**
     * Selector values for the type byte; the same values are matched against the first byte of the
     * reply.
     */
    public static final byte DeviceType = 0x00;
    public static final byte DeviceSoftVersion = 0x01;
    public static final byte DeviceHardwareVersion = 0x02;
    public static final byte DeviceCommPprotocol = 0x03;
    /**
     * 功能版本（扩展项）
     */
    public static final byte DeviceFunctionVersion = 0x04;

    /**
     * 查询 设备版本信息
     *
     * @param commandResultCallback
     */
    public DeviceVersion(CommandResultCallback commandResultCallback, byte type) {
        super(commandResultCallback,
                CommandConstant.COMMANDCODE_DEVICE_VERSION,
                CommandConstant.ACTION_CHECK);
        byte[] content = {type};
        int length = 1;
        byte[] contentLen = BaseUtil.intToByteArray(length, 2);
        super.setContentLen(contentLen);
        super.setContent(content);
    }

    @Override
    public int parse80BytesArray(int contentLen, byte[] content) {
        int errorCode = 0;
        if (contentLen > 0) {
            try {
                byte[] data;
                // Skips the selector at index 0. For example, the reply {0x01,'1','.','0'} with
                // contentLen 4 stores "1.0" as the soft version, and a reply of length 1 stores an
                // empty string. If contentLen exceeds content.length, copyOfRange pads the tail
                // with zero bytes.
                data = Arrays.copyOfRange(content, 1, contentLen);
                String VersionStr = new String(data, "US-ASCII");
                switch (content[0]) {
                    case DeviceType:
                        GlobalVarManager.getInstance().setDeviceType(VersionStr);
                        break;
                    case DeviceSoftVersion:
                        GlobalVarManager.getInstance().setSoftVersion(VersionStr);
                        break;
                    case DeviceHardwareVersion:
                        GlobalVarManager.getInstance().setHardwareVersion(VersionStr);
                        break;
                    case DeviceCommPprotocol:
                        GlobalVarManager.getInstance().setCommPprotocol(VersionStr);
                        break;
                    case DeviceFunctionVersion:
                        GlobalVarManager.getInstance().setFunctionVersion(VersionStr);
                        break;
                    default:
                        GlobalVarManager.getInstance().setOtherVersion(VersionStr);
                        break;
                }
                // Logging is guarded on its own, so a logging failure cannot turn an already
                // stored version into an error result.
                try {
                    Log.d(TAG, "查询返回 : 版本信息" + "version=" + VersionStr);
                } catch (Exception e) {

                }
            } catch (Exception e) {
                // -1 covers failures in copying, decoding or storing, such as an empty content
                // array with a positive contentLen.
                errorCode = -1;
            }
        } else {
            // An empty reply yields 1, which is distinct from the -1 used for decode failures.
            errorCode = 1;
        }
        return errorCode;
    }


}
