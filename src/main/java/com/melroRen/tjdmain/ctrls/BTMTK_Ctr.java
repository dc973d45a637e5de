/*
 * Declares a public class that has no fields or methods.
 */
package com.melroRen.tjdmain.ctrls;

public class BTMTK_Ctr {
}
