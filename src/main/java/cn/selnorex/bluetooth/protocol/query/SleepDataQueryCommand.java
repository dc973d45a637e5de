/*
 * Sleep history sync that fills HistoryQueryCommand's hooks with the sleep fields of
 * ProtocolConstants. Each five-byte record becomes a SleepData of its type and timestamp.
 */
package cn.selnorex.bluetooth.protocol.query;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.model.SleepData;
import cn.selnorex.bluetooth.protocol.HistoryQueryCommand;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

import java.util.LinkedList;

/**
 * History of sleep events (type 86): records of timestamp (4), sleep type (1).
 */
public class SleepDataQueryCommand extends HistoryQueryCommand {

  public SleepDataQueryCommand(CommandCallback callback, int step, int index, int param) {
    super(callback, (byte) 86, step, index, param);
  }

  @Override protected void setCount(int count) {
    ProtocolConstants.sleepQueryCount = count;
  }

  @Override protected void setParam(int param) {
    ProtocolConstants.sleepQueryParam = param;
  }

  @Override protected void clearRecords() {
    ProtocolConstants.sleepDataList.clear();
  }

  @Override protected int recordSize() {
    // Four timestamp bytes plus one type byte, matching what addRecord reads.
    return 5;
  }

  @Override protected void addRecord(byte[] payload, int offset) {
    // The type byte follows the timestamp and is read unsigned, so 0xFF gives 255.
    ProtocolConstants.sleepDataList.add(new SleepData(payload[offset + 4] & 0xFF, timeStamp(payload, offset)));
  }

  @Override protected void publishResult() {
    // Copied, so a later sync that clears sleepDataList leaves the published list intact.
    ProtocolConstants.sleepQueryResult = new LinkedList<>(ProtocolConstants.sleepDataList);
  }
}
