/*
 * Holds shared static values: text length limits, icon size, unit conversion factors, vendor and
 * type code strings, request codes and bit flags for device features. Nothing here is computed;
 * other code reads these values directly. The String and int fields not marked final can be
 * reassigned at run time, so they act as program-wide shared state.
 */
package com.melroRen.tjdmain;

public class BaseContents {

	public static final int UpdateView = 4;
	
    public static final String TEXT_POSTFIX = "...";
    public static final int TITLE_TEXT_MAX_LENGH = 128;
    public static final int TICKER_TEXT_MAX_LENGH = 128;
    public static final int TEXT_MAX_LENGH = 256;

    public static final int APP_ICON_WIDTH = 40;
    public static final int APP_ICON_HEIGHT = 40;

    public static final int NOTIFYMINIHEADERLENTH = 8;
    public static final int NOTIFYSYNCLENTH = 4;
    
    /**
     * Multiply a distance in kilometres by this to get miles, e.g. 10 km × 0.6213712 ≈ 6.21 miles.
     */
    public static final double KM_TO_Mile = 0.6213712;
    public static final double CM_TO_IN = 0.394;
    public static final double MI_TO_FT= 3.2808399;
    public static final double IN_TO_CM= 2.54;
    public static final double FT_TO_MI= 0.3048;
    public static final double MI_TO_Mile= 0.0006214;
    /**
     * These weight factors are rounded, so a round trip does not return the exact input: 10 lbs ×
     * 0.454 = 4.54 kg, and 4.54 kg × 2.205 ≈ 10.01 lbs.
     */
    public static final double LBS_TO_KG = 0.454;
    public static final double KG_TO_LBS = 2.205;
    public static final int    SELECTDATE= 0;
    
    /**
     * These code strings are not final, so any code can replace them at run time; TJD_p and PHY
     * hold the same value.
     */
    public static String DEV_Type_PHY = "-P";
    public static String DEV_VendorCode_TJD = "544A4400";
    public static String DEV_VendorCode_TJD_p ="544A4450";
    public static String DEV_VendorCode_PHY = "544A4450";
    public static String DEV_VendorCode_MRC = "4D435200";
    public static String DEV_VendorCode_NULL = "";
    
    public static String DEV_VendorCode_QY1 = "01";
    public static String DEV_VendorCode_QY0 = "00";
    public static String DEV_VendorCode_QY2 = "02";
    public static String DEV_VendorCode_QY41 = "51593431";
    
    public static final int SEARCHBLE =3;
    public static final int REQUEST_ENABLE_BT = 1;
    public static final int CAMERA = 2;

    /**
     * These have no initial value and stay null until something assigns them.
     */
    public static String dataStr_Today;
    public static String dataStr_Sleep;
    public static String  dataStr_StepCnt;
    
    public static String	 DEV_EcgStart = "1A01";
    public static String	 DEV_EcgLine = "1A00";

    
    
    /**
     * Each feature mask is a distinct single bit, so a support word can be tested with a bitwise
     * AND; e.g. a word of 0x0E has Pedo (0x02), HeartRate (0x04) and BP (0x08) set.
     */
    public static int DEV_SUPPORT_PowerSW = 0x01;
    public static int DEV_SUPPORT_Pedo = 0x02;
    public static int DEV_SUPPORT_BP = 0x08;
    public static int DEV_SUPPORT_HeartRate = 0x04;

    public static int DEV_SUPPORT_Drink = 0x40;
    public static int DEV_SUPPORT_RaiseBLight = 0x10;
    public static int DEV_SUPPORT_Sedentary = 0x20;
    
    public static int DEV_SUPPORT_FindDev = 0x100;
    public static int DEV_SUPPORT_FindPhone = 0x200;
    public static int DEV_SUPPORT_ShakeCap = 0x80;
    
    
    /**
     * These two sit above FindPhone's 0x200, and no flag here uses 0x400.
     */
    public static int DEV_SUPPORT_Ecg = 0x1000;
    public static int DEV_SUPPORT_FalseEcg = 0x800;
    
}
