/*
 * Shared constants for building requests and reading replies: two frame delimiter bytes, four
 * action bytes, a fixed reply length, two int command-type selectors and one byte per command,
 * grouped by high nibble. All are compile-time constants, so Java inlines them into callers, which
 * must be recompiled when a value changes.
 */
package com.sdk.bluetooth.protocol.command.base;

/**
 * Frame flags, actions and command codes of the queued command layer. The watch's own table is
 * not in the tree: these values are set here, one code per command; the expands commands carry
 * their own codes (0xE8..0xF7).
 */
public class CommandConstant {
    /**
     * As a Java byte, 0xA5 is -91 while 0x5A is 90. A received byte must therefore be compared
     * with FLAG_START, not the literal 0xA5, which as an int is 165 and never equals any byte.
     */
    public static final byte FLAG_START = (byte) 0xA5;
    public static final byte FLAG_END = (byte) 0x5A;

    /** Query (get) and set requests; the watch answers with the action plus 0x80. */
    public static final byte ACTION_CHECK = 0x00;
    public static final byte ACTION_SET = 0x01;
    /**
     * These are -128 and -127 as signed bytes, each the request action with bit 7 set, so a reply
     * action masked with 0x7F gives back 0x00 or 0x01.
     */
    public static final byte ACTION_CHECK_RESPONSE = (byte) 0x80;
    public static final byte ACTION_SET_RESPONSE = (byte) 0x81;
    /** A set reply: flags, code, action, length, the echoed code and the result byte. */
    public static final int ACTION_SET_RESPONSE_LEN = 8;

    /** Command types: a plain query, or a query of records by index. */
    public static final int COMMANDCODE_GET_DATA_TYPE = 0;
    /**
     * These ints overlap the byte codes in value, since 1 is also COMMANDCODE_BIND_START, so a
     * single comparison must not mix the two sets.
     */
    public static final int COMMANDCODE_GET_INDEX_DATA_TYPE = 1;

    /**
     * Every command code is below 0x80, so each is positive as a byte; codes such as 0x0C to 0x0F
     * and 0x26 to 0x27 are unused here.
     */
    public static final byte COMMANDCODE_BIND_START = 0x01;
    public static final byte COMMANDCODE_BIND_END = 0x02;
    public static final byte COMMANDCODE_DEVICE_VERSION = 0x03;
    public static final byte COMMANDCODE_WATCHID = 0x04;
    public static final byte COMMANDCODE_SCREEN_BRIGHTNESS_SETTING = 0x05;
    public static final byte COMMANDCODE_LANGUAGE = 0x06;
    public static final byte COMMANDCODE_MOTOR_SHOCK = 0x07;
    public static final byte COMMANDCODE_UNIT = 0x08;
    public static final byte COMMANDCODE_TIME_SURFACE_SETTING = 0x09;
    public static final byte COMMANDCODE_RESTORE_FACTORY = 0x0A;
    public static final byte COMMANDCODE_UPGRADE_MODE = 0x0B;

    public static final byte COMMANDCODE_TARGET_SETTING = 0x10;
    public static final byte COMMANDCODE_SWITCH_SETTING = 0x11;
    public static final byte COMMANDCODE_HEART_RATE_ALARM = 0x12;
    public static final byte COMMANDCODE_AUTO_SLEEP = 0x13;
    public static final byte COMMANDCODE_REMIND_SETTING = 0x14;

    public static final byte COMMANDCODE_TOTAL_SPORT_SLEEP_COUNT = 0x20;
    public static final byte COMMANDCODE_TOTAL_HEART_COUNT = 0x21;
    public static final byte COMMANDCODE_DEVICE_DISPLAY_SPORT_SLEEP = 0x22;
    public static final byte COMMANDCODE_GET_SLEEPDATA = 0x23;
    public static final byte COMMANDCODE_GET_HEART_DATA = 0x24;
    public static final byte COMMANDCODE_GET_BLOOD_DATA = 0x25;
    public static final byte COMMANDCODE_CLEAR_SPORT_DATA = 0x28;
    public static final byte COMMANDCODE_CLEAR_SLEEP_DATA = 0x29;
    public static final byte COMMANDCODE_CLEAR_HEART_DATA = 0x2A;
    public static final byte COMMANDCODE_CLEAR_BLOOD_DATA = 0x2B;

    public static final byte COMMANDCODE_PHONE_NAME_PUSH = 0x30;
    public static final byte COMMANDCODE_SMS_PUSH = 0x31;
    public static final byte COMMANDCODE_SOCIAL_PUSH = 0x32;
    public static final byte COMMANDCODE_EMAIL_PUSH = 0x33;
    public static final byte COMMANDCODE_CALANDER_PUSH = 0x34;
    public static final byte COMMANDCODE_MSG_COUNT_PUSH = 0x35;

    /** Reminder type whose set command carries its own text. */
    public static final byte REMINDTYPE_CUSTOM = 0x07;
}
