/*
 * Routes notification bytes from the BTManager singleton to one registered listener. Register_ECG
 * stores the listener and installs operation and raw-data hooks in slot 0, and unRegister_ECG
 * removes both hooks. Start_ECG and Stop_ECG write the encoded cmdSetting18A or cmdSetting18B
 * command. Register before starting, or incoming data reaches no listener.
 */
package com.melroRen.tjdmain.ctrls;

import android.util.Log;

import com.evdeno.comm.utils.ByteUtils;
import com.evdeno.tjdmain.devices.btv1.BtV1Protocol;
import com.evdeno.tjdmain.devices.btv2.BTManager;

public class BTData_Ctr {
    private static final String TAG = "BLE_Ctr";
    /**
     * Only one listener is held; each hook reads this field when data arrives, so a later
     * Register_ECG replaces the earlier listener.
     */
    private static ECGDATA_Callback ecgData_cb = null;
   static public void Register_ECG(ECGDATA_Callback ecgDataCb)
   {
       ecgData_cb = ecgDataCb;
       BTManager.getInstance().setCharCallback(0, null, new BTManager.CharCallback() {

           @Override
           public void onOpStart(String op) {
               Log.w(TAG, "onIOSuccess:" + op);
           }

           @Override
           public void onOpError(String error) {
               Log.w(TAG, "onIOFailure:" + error);
           }

           @Override
           public boolean onOpResult(String op,byte[] data) {
               ByteUtils.bytesToHex(data);
               // Only results whose op is exactly "Notify" reach the listener, and only if one is
               // set; every result returns true.
               if(op.equals("Notify"))
               {
                   if(ecgData_cb!=null)
                   {
                       ecgData_cb.onEcgData(data);
                   }
               }

               return true;
           }
       });
       BTManager.getInstance().setRawCallback(0, null, new BTManager.RawDataCallback() {

           @Override
           public boolean onReadData(byte[] data) {
               Log.w(TAG, "onRecieve:" + ByteUtils.bytesToHex(data));
               // Both raw hooks only log the bytes as hex and return false; nothing is passed to
               // the listener.
               return false;
           }

           @Override
           public boolean onNotifyData(byte[] data) {
               Log.w(TAG, "onNotify:" + ByteUtils.bytesToHex(data));
               return false;
           }

       });
   }
    static public void unRegister_ECG()
    {
        // Clears both hooks but leaves ecgData_cb unchanged until the next Register_ECG overwrites
        // it.
        BTManager.getInstance().setCharCallback(0,(String) null, (BTManager.CharCallback)null);
        BTManager.getInstance().setRawCallback(0,(String) null, (BTManager.RawDataCallback)null);
    }
    static public void Start_ECG()
    {
        int state = BTManager.getInstance().getConnectFlag();
        // Writes only while getConnectFlag returns 2, and then only the first encoded string,
        // through writeString; in any other state it returns silently.
        if(state == 2)
        {
            String []strAry = BtV1Protocol.encodeCommand(BtV1Protocol.cmdSetting18A, "");
            BTManager.getInstance().writeString(strAry[0]);
        }

    }
    static public void Stop_ECG()
    {
        int state = BTManager.getInstance().getConnectFlag();
        if(state == 2)
        {
            String []strAry = BtV1Protocol.encodeCommand(BtV1Protocol.cmdSetting18B, "");
            BTManager.getInstance().writeString(strAry[0]);
        }
    }

    public interface ECGDATA_Callback{
        void onEcgData(byte[] data);
    }
}
