/*
 * Count history sync that fills HistoryQueryCommand's hooks with the count fields of
 * ProtocolConstants. Six-byte records are read as an unsigned timestamp and a two-byte count.
 */
package cn.selnorex.bluetooth.protocol.count;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.HistoryQueryCommand;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

import java.util.ArrayList;

/**
 * History of counts (type 0x92): records of timestamp (4), count (2).
 */
public class CountQueryCommand extends HistoryQueryCommand {

  public CountQueryCommand(CommandCallback callback, int step, int index, int param) {
    super(callback, (byte) 0x92, step, index, param);
  }

  @Override protected void setCount(int count) {
    ProtocolConstants.countQueryValue = count;
  }

  @Override protected void setParam(int param) {
    ProtocolConstants.countQueryParam = param;
  }

  @Override protected void clearRecords() {
    ProtocolConstants.countDataList.clear();
  }

  @Override protected int recordSize() {
    // Must match the layout addRecord reads: 4 timestamp bytes plus 2 count bytes.
    return 6;
  }

  @Override protected void addRecord(byte[] payload, int offset) {
    // A record at offset 2 of a block takes its timestamp from bytes 2-5 and its count from bytes
    // 6-7.
    ProtocolConstants.countDataList.add(new int[] {(int) timeStamp(payload, offset), value16(payload, offset + 4)});
  }

  @Override protected void publishResult() {
    // A copy, so the next clearRecords leaves the published list intact.
    ProtocolConstants.countResult = new ArrayList<>(ProtocolConstants.countDataList);
  }
}
