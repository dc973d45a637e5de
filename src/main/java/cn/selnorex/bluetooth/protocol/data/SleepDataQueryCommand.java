/*
 * Adds no behaviour; type 86 and the five-byte records come from the query package's
 * SleepDataQueryCommand, which it extends.
 */
package cn.selnorex.bluetooth.protocol.data;

import cn.selnorex.bluetooth.interfaces.CommandCallback;

/**
 * The same command under the package the sync callbacks import.
 */
public final class SleepDataQueryCommand extends cn.selnorex.bluetooth.protocol.query.SleepDataQueryCommand {

  public SleepDataQueryCommand(CommandCallback callback, int step, int index, int param) {
    super(callback, step, index, param);
  }
}
