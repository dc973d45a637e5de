/*
 * Holds three integer settings, each starting at zero, in a nested class.
 */
package com.melroRen.tjdmain.contr;

public class TimeUnitSet {
    public static class TimeUnitSetData {
        public int Sett1 = 0;
        public int Sett2 = 0;
        public int Sett3 = 0;
    }
}
