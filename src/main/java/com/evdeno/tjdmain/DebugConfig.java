/*
 * Turns debug logging on or off by writing Logger2's static debugEnabled flag, which every caller
 * shares.
 */
package com.evdeno.tjdmain;

import com.evdeno.comm.utils.Logger2;

public class DebugConfig {

    /**
     * 设置调试日志是否开启
     * @param enabled 是否开启调试日志
     */
    public static void setDebugEnabled(boolean enabled) {

        Logger2.debugEnabled = enabled;
    }
}
