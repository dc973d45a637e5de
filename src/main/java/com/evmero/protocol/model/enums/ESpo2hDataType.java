/*
 * Five constants with no codes; each picks one series from the records.
 */
package com.evmero.protocol.model.enums;

/** A value of the SpO2 origin records: SpO2, breath rate, cardiac load, sleep activity, hypoxia time. */
public enum ESpo2hDataType {
    TYPE_SPO2H, TYPE_BREATH, TYPE_HEART, TYPE_SLEEP, TYPE_LOWSPO2H
}
