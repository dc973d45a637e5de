/*
 * Timed-data history sync that fills HistoryQueryCommand's hooks with the timed fields of
 * ProtocolConstants. Each seven-byte record is stored as {timestamp, steps, heart rate}.
 */
package cn.selnorex.bluetooth.protocol.query;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.HistoryQueryCommand;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

import java.util.ArrayList;

/**
 * History of timed data (type 84): records of timestamp (4), steps (2), heart rate (1).
 */
public class TimedQueryCommand extends HistoryQueryCommand {

  public TimedQueryCommand(CommandCallback callback, int step, int index, int param) {
    super(callback, (byte) 84, step, index, param);
  }

  @Override protected void setCount(int count) {
    ProtocolConstants.timedQueryCount = count;
  }

  @Override protected void setParam(int param) {
    ProtocolConstants.timedQueryParam = param;
  }

  @Override protected void clearRecords() {
    ProtocolConstants.timedDataList.clear();
  }

  @Override protected int recordSize() {
    // 4 + 2 + 1 bytes; changing this without changing addRecord would misalign every record after
    // the first.
    return 7;
  }

  @Override protected void addRecord(byte[] payload, int offset) {
    // Steps are a two-byte little-endian value at offset 4, and heart rate is an unsigned byte at
    // offset 6.
    ProtocolConstants.timedDataList.add(new int[] {(int) timeStamp(payload, offset),
        value16(payload, offset + 4), payload[offset + 6] & 0xFF});
  }

  @Override protected void publishResult() {
    // A copy, so clearing timedDataList for the next sync leaves this sync's result intact.
    ProtocolConstants.timedQueryResult = new ArrayList<>(ProtocolConstants.timedDataList);
  }
}
