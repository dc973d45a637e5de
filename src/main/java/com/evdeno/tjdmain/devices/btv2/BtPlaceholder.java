/*
 * Declares an empty public class that holds no state and defines no behaviour.
 */
package com.evdeno.tjdmain.devices.btv2;

public class BtPlaceholder {
}
