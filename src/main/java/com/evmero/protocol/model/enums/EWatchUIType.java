/*
 * Lists watch UI layouts, each carrying an integer code, with a static lookup from code back to
 * constant.
 */
package com.evmero.protocol.model.enums;

public enum EWatchUIType {
    ROUND_240_240(1),
    RECT_240_240(2),
    RECT_240_280(3),
    RECT_240_280_QFN(4),
    ROUND_240_240_QFN(5),
    RECT_240_295(6),
    RECT_240_295_QFN(7),
    ROUND_360_360_QFN(8),
    /**
     * Its code 0xFF01 lies outside 1 to 8, so getEWatchUIType never returns this constant.
     */
    ROUND_360_360(0xFF01),
    ;


    int value = 0;

    private EWatchUIType(int value) {
        this.value = value;
    }


    /**
     * Codes 1 to 8 map to their constants; any other code, such as 0, 9 or 0xFF01, yields
     * ROUND_240_240.
     */
    public static EWatchUIType getEWatchUIType(int type) {
        switch (type) {
            case 1:
                return ROUND_240_240;
            case 2:
                return RECT_240_240;
            case 3:
                return RECT_240_280;
            case 4:
                return RECT_240_280_QFN;
            case 5:
                return ROUND_240_240_QFN;
            case 6:
                return RECT_240_295;
            case 7:
                return RECT_240_295_QFN;
            case 8:
                return ROUND_360_360_QFN;
            default:
                return ROUND_240_240;
        }
    }
}
