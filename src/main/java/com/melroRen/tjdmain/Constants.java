/*
 * Builds the server URLs for account, picture and firmware update requests by appending API paths
 * to the EXTRANET base.
 */
package com.melroRen.tjdmain;

public class Constants
{
    public static String EXTRANET = "http://app.example";
    public static String LOCAL = "http://192.168.3.57";

    /**
     * Parameters are appended as given, with no encoding, in the order devtype, hver, sver, mid;
     * e.g. "W1", "2", "3", "7" give ...inf.new?devtype=W1&hver=2&sver=3&mid=7.
     */
    public static final String USER_OTA(String devType, String hardVer, String softVer, String mid)
    {
        return EXTRANET + "/api/ota/0.1/brlt/inf.new?devtype=" + devType + "&hver=" + hardVer + "&sver=" + softVer + "&mid=" + mid;
    }



    /**
     * These finals are built once when the class is initialised, so reassigning EXTRANET
     * afterwards changes what USER_OTA returns but not these strings.
     */
    public static final String USER_INFO = EXTRANET + "/api/app/0.1/auth/usrinf";
    public static final String USER_SMSVER = EXTRANET + "/api/app/0.1/auth/vf.usrinf";
    public static final String USER_PICTURE_LOAD = EXTRANET + "/api/app/0.1/upload/hdimg/";
    public static final String USER_PICTURE_DOWN = EXTRANET + "/api/app/0.1/auth/";
    public static final String USER_REGISTER_CODE = EXTRANET + "/api/app/0.1/auth/vfcode.reg";
    public static final String USER_REGISTER_PHONE = EXTRANET + "/api/app/0.1/auth/do.vfcode.reg";
    public static final String USER_LOGIN_CODE = EXTRANET + "/api/app/0.1/auth/vfcode.login";
    public static final String USER_LOGIN_PHONE = EXTRANET + "/api/app/0.1/auth/do.vfcode.login";
    public static final String USER_REGISTER = EXTRANET + "/api/app/0.1/auth/reg";
    public static final String USER_LOGIN = EXTRANET + "/api/app/0.1/auth/login";
    public static final String USER_LOGIN_QUICK = EXTRANET + "/api/app/0.1/auth/bg_login";


}
