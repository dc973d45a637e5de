package com.example.bozhilun.android.b18i.b18ibean;

/**
 * An axis of the B18i charts (b18isupport.Chart); no chart reads its settings yet.
 */
public class Axis {
}
