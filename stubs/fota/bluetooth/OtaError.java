// Stands in for the vendor OTA SDK (fota.*), which can't be had: why an OTA run ended without success.
package fota.bluetooth;

public enum OtaError {
    /** No firmware data was given, or it is empty. */
    NO_DATA,
    /** The device is not connected. */
    DISCONNECTED
}
