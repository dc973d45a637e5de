/*
 * Builds and parses the watch's custom-settings frames. changeCustomSetting packs a
 * CustomSettingData into a fixed 21-byte set frame, readCustomSetting sends a prebuilt read
 * command, and receive turns any answer back into a CustomSettingData. The switch order is fixed
 * by switches() on the way out and by the v[] indices in receive on the way in, so the two must
 * change together. receive saves the result before it notifies the listener, so the listener sees
 * settings that are already stored.
 */
package com.evmero.protocol.parser;

import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.command.CommandCode;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ICustomSettingDataListener;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.ETemperatureUnit;
import com.evmero.protocol.model.settings.CustomSettingData;
import com.evmero.protocol.shareprence.VpSpSaveUtil;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import android.content.Context;

/**
 * 0xB8 custom settings, the watch's switches. Frame: 0xB8, operation (1 set, 2 read), the 24-hour
 * clock (1 on, 2 off), the sixteen switches in CustomSettingData's order from metricSystem to
 * autoTemperatureDetect (1 open, 2 closed, 0 unsupported; in a setting 0 leaves it as it is), the
 * skin level and the temperature unit. The watch answers either operation with its settings in the
 * same layout; they are saved (saveDeviceFuctionB8) and handed to the listener.
 */
public class CustomSettingHandler extends BaseProtocol {

    public static final int OPCODE = 0xB8;
    /**
     * Bytes 0 to 20 hold the opcode, the operation, the clock, the sixteen switches at 3 to 18,
     * the skin level at 19 and the unit at 20.
     */
    private static final int LENGTH = 21;

    public void readCustomSetting(BluetoothClient client, String mac, BleWriteResponse response) {
        send(CommandCode.READ_CUSTOM_SETTING, client, mac, response);
    }

    public void changeCustomSetting(BluetoothClient client, String mac, BleWriteResponse response, CustomSettingData s) {
        byte[] f = new byte[LENGTH];
        f[0] = (byte) OPCODE;
        f[1] = 1;
        f[2] = (byte) (s.is24Hour() ? 1 : 2);
        EFunctionStatus[] switches = switches(s);
        for (int i = 0; i < switches.length; i++) {
            // A switch that is UNSUPPORT or null matches neither comparison and becomes 0, which
            // the watch treats as leave unchanged.
            f[3 + i] = (byte) (switches[i] == EFunctionStatus.SUPPORT_OPEN ? 1 : switches[i] == EFunctionStatus.SUPPORT_CLOSE ? 2 : 0);
        }
        f[19] = (byte) s.getSkinLevel();
        f[20] = (byte) s.getTemperatureUnit().getValue();
        send(f, client, mac, response);
    }

    public void receive(Context context, byte[] f, IListener listener) {
        // A short frame is dropped with no save and no listener call.
        if (f.length < LENGTH) return;
        EFunctionStatus[] v = new EFunctionStatus[16];
        for (int i = 0; i < v.length; i++) {
            v[i] = f[3 + i] == 1 ? EFunctionStatus.SUPPORT_OPEN : f[3 + i] == 2 ? EFunctionStatus.SUPPORT_CLOSE : EFunctionStatus.UNSUPPORT;
        }
        CustomSettingData d = new CustomSettingData();
        // Only 1 means 24-hour; 2 and any other byte read as false.
        d.set24Hour(f[2] == 1);
        d.setMetricSystem(v[0]);
        d.setAutoHeartDetect(v[1]);
        d.setAutoBpDetect(v[2]);
        d.setSportOverRemain(v[3]);
        d.setVoiceBpHeart(v[4]);
        d.setFindPhoneUi(v[5]);
        d.setSecondsWatch(v[6]);
        d.setLowSpo2hRemain(v[7]);
        d.setSkin(v[8]);
        d.setAutoHrv(v[9]);
        d.setAutoIncall(v[10]);
        d.setDisconnectRemind(v[11]);
        d.setSOS(v[12]);
        d.setPpg(v[13]);
        d.setMusicControl(v[14]);
        d.setAutoTemperatureDetect(v[15]);
        // The mask makes a byte such as 0xC8 give 200, not -56.
        d.setSkinLevel(f[19] & 0xFF);
        // Any byte other than 1 or 2 becomes NONE.
        d.setTemperatureUnit(f[20] == 1 ? ETemperatureUnit.CELSIUS : f[20] == 2 ? ETemperatureUnit.FAHRENHEIT : ETemperatureUnit.NONE);
        VpSpSaveUtil.getVpSpVariInstance(context).saveDeviceFuctionB8(d);
        // The listener must be an ICustomSettingDataListener, or the cast throws
        // ClassCastException.
        if (listener != null) ((ICustomSettingDataListener) listener).OnSettingDataChange(d);
    }

    /**
     * This order is the wire order of bytes 3 to 18 and matches the v[0] to v[15] mapping in
     * receive.
     */
    private static EFunctionStatus[] switches(CustomSettingData s) {
        return new EFunctionStatus[]{s.getMetricSystem(), s.getAutoHeartDetect(), s.getAutoBpDetect(), s.getSportOverRemain(),
                s.getVoiceBpHeart(), s.getFindPhoneUi(), s.getSecondsWatch(), s.getLowSpo2hRemain(), s.getSkin(), s.getAutoHrv(),
                s.getAutoIncall(), s.getDisconnectRemind(), s.getSOS(), s.getPpg(), s.getMusicControl(), s.getAutoTemperatureDetect()};
    }
}
