/*
 * Encodes values as tag-length-value fields, each returned as a new List<Byte> for the caller to
 * join into a packet. Every encoder goes through field(), which writes the tag, then the value
 * length as one byte, then the value. The shared instance holds no state.
 */
package com.evmero.protocol.util;

import com.evmero.protocol.model.datas.TimeData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Tag-length-value fields of the TLV weather packet: tag, one length byte, then the value. */
public class TagValueUtil {
    public static final TagValueUtil instance = new TagValueUtil();

    private List<Byte> field(byte tag, byte... value) {
        List<Byte> out = new ArrayList<>();
        out.add(tag);
        // The length is a single byte, so a value longer than 255 bytes gets a wrapped length.
        out.add((byte) value.length);
        for (byte b : value) {
            out.add(b);
        }
        return out;
    }

    public List<Byte> encodeByte(int value, byte tag) {
        return field(tag, (byte) value);
    }

    /** Little-endian. */
    public List<Byte> encodeShort(int value, byte tag) {
        // 300 gives 0x2C, 0x01.
        return field(tag, (byte) value, (byte) (value >> 8));
    }

    public List<Byte> encodeString(String value, byte tag) {
        // A null string gives a field of length 0.
        return field(tag, value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8));
    }

    /** Signed degrees. */
    public List<Byte> encodeTemperature(int value, byte tag) {
        // Two's complement: -5 is sent as 0xFB.
        return field(tag, (byte) value);
    }

    public List<Byte> encodeTemperatureRange(int max, int min, byte tag) {
        return field(tag, (byte) max, (byte) min);
    }

    /** Year little-endian, month, day. */
    public List<Byte> encodeDate(TimeData t, byte tag) {
        // A year of 2000 gives 0xD0, 0x07.
        return field(tag, (byte) t.getYear(), (byte) (t.getYear() >> 8), (byte) t.getMonth(), (byte) t.getDay());
    }

    /** Year little-endian, month, day, hour, minute, second. */
    public List<Byte> encodeDateTime(TimeData t, byte tag) {
        return field(tag, (byte) t.getYear(), (byte) (t.getYear() >> 8), (byte) t.getMonth(), (byte) t.getDay(),
                (byte) t.getHour(), (byte) t.getMinute(), (byte) t.getSecond());
    }
}
