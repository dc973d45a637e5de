/*
 * Pairs a firmware image's raw bytes with a name and an enabled flag, stored as given.
 */
package cn.selnorex.ota.mode;

public class OTAPayload {
    public byte[] bytes;
    public boolean enabled;
    public String name;

    public OTAPayload(byte[] bytes, boolean enabled, String name) {
        this.bytes = bytes;
        this.enabled = enabled;
        this.name = name;
    }
}
