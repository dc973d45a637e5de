/*
 * Action name and extra keys for broadcasts sent to the UI.
 */
package com.evdeno.tjdmain.icentre;

public class ICC_Contents {
    public static final String ToUi = "tjdsmart.ToUi";
    public static final String ToUi_D0 = "ToUi_d0";
    public static final String ToUi_D1 = "ToUi_d1";
}
