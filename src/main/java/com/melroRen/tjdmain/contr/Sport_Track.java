/*
 * Sends two GPS-related V1 packets through the BTManager singleton and returns the int from
 * sendV1Packet; the second packet carries the caller's index as its payload.
 */
package com.melroRen.tjdmain.contr;

import com.evdeno.tjdmain.devices.btv2.BTManager;

public class Sport_Track {

    public static int SynchGpsInfo()//同步GPS信息
    {
        return BTManager.getInstance().sendV1Packet(0, 0, "X1,GPS1", "", 3000);
    }

    public static int SynchGpsHisData(String L4_index)//获取GPS记录
    {
        return BTManager.getInstance().sendV1Packet(0, 0, "X1,GPS2", L4_index, 3000);
    }


}
