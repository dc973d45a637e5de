package com.sdk.bluetooth.bean;

import java.io.Serializable;

/** A sport record list entry; no command of the layer reads sport records yet. */
public class SportsData implements Serializable {
}
