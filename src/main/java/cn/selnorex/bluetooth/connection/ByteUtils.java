/*
 * Static conversions shared by the protocol classes. They pack and unpack up to four little-endian
 * bytes, render hex for logs and format timestamps. getAwakeTime walks a comma-separated list of
 * time&TYPE entries and stops at the first sleep entry after a BEGIN.
 */
package cn.selnorex.bluetooth.connection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Byte helpers of the SDK; numbers on the wire are little-endian.
 */
public final class ByteUtils {

  private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

  /** The low {@code length} bytes of value, least significant first. */
  public static byte[] toBytes(int value, int length) {
    byte[] bytes = new byte[length];
    // Bytes after the fourth stay 0 because an int has only four; toBytes(0x1234, 3) gives {0x34,
    // 0x12, 0x00}.
    for (int i = 0; i < length && i < 4; i++) {
      bytes[i] = (byte) (value >> (8 * i));
    }
    return bytes;
  }

  public static byte[] intToBytes(int value, int length) {
    return toBytes(value, length);
  }

  /** Little-endian value of the first four bytes at most. */
  public static int toInt(byte[] bytes) {
    int value = 0;
    // Bytes after the fourth are ignored. Four bytes with the top bit set give a negative int,
    // which HistoryQueryCommand.timeStamp masks to unsigned.
    for (int i = 0; i < bytes.length && i < 4; i++) {
      value |= (bytes[i] & 0xFF) << (8 * i);
    }
    return value;
  }

  public static String bytesToHex(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    if (bytes != null) {
      for (byte b : bytes) {
        sb.append(String.format("%02X", b & 0xFF));
      }
    }
    return sb.toString();
  }

  public static String bytesToString(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    if (bytes != null) {
      for (byte b : bytes) {
        // Space-separated form, so {0x6F, 0x01} gives "6F 01"; trim drops the trailing space.
        sb.append(String.format("%02X ", b & 0xFF));
      }
    }
    return sb.toString().trim();
  }

  /** Local time of a timestamp in seconds, or in milliseconds when millis is set. */
  public static String timeStampToString(long timeStamp, boolean millis) {
    // Formats in the device's default time zone; seconds are scaled to milliseconds, so 60 becomes
    // 60000.
    return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date(millis ? timeStamp : timeStamp * 1000));
  }

  /**
   * Minutes from BEGIN to the first light or deep entry of a "time&TYPE," detail string, or 0 when
   * the night holds no sleep.
   */
  public static int getAwakeTime(String detail) {
    SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.US);
    // -1 means no BEGIN has been seen yet, so sleep entries before one are skipped.
    long begin = -1;
    try {
      for (String item : detail.split(",")) {
        String[] parts = item.split("&");
        // Entries without an & are skipped, including the empty entry after a trailing comma.
        if (parts.length < 2) {
          continue;
        }
        if ("BEGIN".equals(parts[1])) {
          begin = sdf.parse(parts[0]).getTime();
        } else if (begin >= 0 && ("LIGHT".equals(parts[1]) || "DEEP".equals(parts[1]))) {
          // Integer division truncates, so 90 seconds between BEGIN and the first sleep entry
          // gives 1.
          return (int) ((sdf.parse(parts[0]).getTime() - begin) / 60000);
        }
      }
    } catch (ParseException e) {
      // An unparsable time gives 0, the same as a night without sleep.
      return 0;
    }
    return 0;
  }
}
