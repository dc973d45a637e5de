/*
 * Base class of the history syncs. The constructor builds the four-byte request, and parseResponse
 * handles the step this instance was made for, storing results in ProtocolConstants through the
 * subclass hooks. The return value steers the manager: 0 finishes the command, and -1 rejects a
 * short reply or one for another block. It returns 4 after the block list, whose blocks the
 * manager expands, and 6 after a block while others are still pending.
 */
package cn.selnorex.bluetooth.protocol;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.connection.ByteUtils;

/**
 * Two-step history read shared by timed data (84), sleep (86) and counts (0x92). The payload is
 * step, block index (2 bytes), parameter. Step 0 asks the record count (reply: 2-byte count);
 * step 1 the blocks (reply: block parameter, then 2-byte block indexes), which the manager expands
 * into one step-2 command per block (reply: 2-byte block index, then records). The last block
 * publishes the result.
 */
public abstract class HistoryQueryCommand extends BaseCommand2 {
  private final int step;
  private final int index;

  protected HistoryQueryCommand(CommandCallback callback, byte type, int step, int index, int param) {
    super(callback, type, (byte) 0x70);
    this.step = step;
    this.index = index;
    byte[] indexBytes = ByteUtils.toBytes(index, 2);
    // The payload is always four bytes, so the length field is fixed at 4 whatever the step.
    setLengthBytes(ByteUtils.toBytes(4, 2));
    // Index 0x0102 is sent as 0x02, 0x01; step and param are truncated to one byte.
    setPayload(new byte[] {(byte) step, indexBytes[0], indexBytes[1], (byte) param});
  }

  private static int u16(byte[] bytes, int offset) {
    return (bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8;
  }

  @Override
  public final int parseResponse(int length, byte[] payload) {
    if (step == 0) {
      if (length < 2) {
        return -1;
      }
      setCount(u16(payload, 0));
      return 0;
    }
    if (step == 1) {
      if (length < 1) {
        return -1;
      }
      // Resets the shared index list for this sync; each later step-2 reply removes its own index
      // from it.
      ProtocolConstants.queryIndexes.clear();
      // Indexes are read in pairs after the parameter byte at offset 1, and an odd trailing byte
      // is ignored: with length 6, indexes are read at 1 and 3 and byte 5 is dropped.
      for (int i = 1; i + 1 < length; i += 2) {
        ProtocolConstants.queryIndexes.add(u16(payload, i));
      }
      setParam(payload[0] & 0xFF);
      // Records of an earlier sync are dropped before the blocks arrive, because blocks only
      // append.
      clearRecords();
      return 4;
    }
    // A block reply must echo this command's index, so a reply meant for another block is
    // rejected.
    if (length < 2 || u16(payload, 0) != index) {
      return -1;
    }
    // Only whole records are read, starting after the 2-byte index: with record size 7 and length
    // 16, records start at 2 and 9 and nothing is left over.
    for (int i = 2; i + recordSize() <= length; i += recordSize()) {
      addRecord(payload, i);
    }
    // Integer.valueOf makes this a removal by value; passing an int would remove the element at
    // that position.
    ProtocolConstants.queryIndexes.remove(Integer.valueOf(index));
    if (!ProtocolConstants.queryIndexes.isEmpty()) {
      // dequeued without calling back: the next block's command follows
      return 6;
    }
    // Only the last block copies the gathered records into the published result, so readers see
    // one complete set.
    publishResult();
    return 0;
  }

  /** Little-endian unsigned 4-byte timestamp (seconds) at offset. */
  protected static long timeStamp(byte[] bytes, int offset) {
    // Masked to unsigned so that timestamps with the top bit set stay positive.
    return ByteUtils.toInt(new byte[] {bytes[offset], bytes[offset + 1], bytes[offset + 2], bytes[offset + 3]}) & 0xFFFFFFFFL;
  }

  protected static int value16(byte[] bytes, int offset) {
    return u16(bytes, offset);
  }

  protected abstract void setCount(int count);

  protected abstract void setParam(int param);

  protected abstract void clearRecords();

  protected abstract int recordSize();

  protected abstract void addRecord(byte[] payload, int offset);

  protected abstract void publishResult();
}
