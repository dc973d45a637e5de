/*
 * Runs a request/reply exchange with a Bluetooth device from a periodic tick. sendCommand and
 * sendWithPage look up a protocol entry, build lines through its handler and pass them to one of
 * two transports, while primary holds the request in flight and its timeout state. Replies arrive
 * through onReceived or onUnsolicited, which mark the link up, clear the waiting flag and report
 * to the progress listener. Batches of requests sit in Page queues: startPhase or startPage picks
 * one and sets phase 2, and from then on each tick or completed reply sends the next item once
 * nothing is waiting. All state is static, and pages read deviceVariant when registerPages builds
 * them, so setDeviceVariant must come before registerPages to change the queues.
 */
package com.evdeno.tjdmain.devices.btv1;

import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.ack00;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.ack04Alt;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.ack06;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.ack06Alt;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdBloodPressHistory;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdHeartHistory;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdPedoDay;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdPedoTimeHistory;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdSleepDay;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdSleepTimeHistory;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.findCommand;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.getDataCommand;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.getHeartRateCommand;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.getInfoCommand;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.getPedoCommand;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.getSleepCommand;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.linkCommand;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.modeLink;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.modeRequest;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.modeSync;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.pendingCount;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.progressCurrent;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.progressTotal;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.psGetCommand;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.setDateTimeCommand;
import static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.setLangCommand;

import com.evdeno.comm.utils.ByteUtils;
import com.evdeno.comm.utils.Logger2;
import com.evdeno.comm.utils.StatsDataUtils;
import com.evdeno.tjdmain.devices.UiUpdateRegistry;
import com.evdeno.tjdmain.devices.btv1.BtV1Protocol.CommandEntry;
import com.evdeno.tjdmain.devices.btv1.BtV1Protocol.DataCallback;
import com.evdeno.tjdmain.devices.btv1.BtV1Protocol.ItemBuffer;
import com.evdeno.tjdmain.devices.btv1.BtV1Protocol.ItemRecord;
import com.evdeno.tjdmain.devices.btv1.BtV1Protocol.ProgressListener;
import com.evdeno.tjdmain.devices.btv2.BTManager;
import com.evdeno.tjdmain.icentre.BroadcastSender;

import java.util.HashMap;

public class BtLinkController {

    // Protocol mode: 0 = standard, 1 = Brlt
    public static int brltMode = 0;
    public static String lastCommand = "";
    /**
     * Any other value sends nothing, yet the transmit methods still return 0.
     */
    public static int transportMode = 1; // 0 = BroadcastSender, 1 = BTManager

    // Variant control for devices that deviate from the standard command flow.
    // 0 = standard behavior, -1 = alternate path, -2 = hybrid path.
    public static int deviceVariant = 0;

    // Current phase: 0 and 1 = command mode, 2 = page queue running
    public static int phase;
    public static int ready = 1;

    // Value of the last Brlt fetch request
    static String lastData = "";

    // Page whose queue is running
    public static Page current;

    // Registered pages (id -> Page instance)
    private static HashMap<String, Page> pages = new HashMap<>();

    // Entry of the request in flight and its timeout state
    public static CommandEntry primary = new CommandEntry();
    // Entry matched by the last received reply
    public static CommandEntry secondary = new CommandEntry();

    // Link state
    public static int linkCount = 0;
    /**
     * Set to 1 by every reply and to 0 by the remote reset in checkLinkTimeout; while it is 0,
     * sends of type 0 are refused with -2.
     */
    public static int linkUp = 0;
    /**
     * Replies set 3, which tick and runQueue treat as linked; 128 asks checkLinkTimeout for a
     * remote reset, after which it becomes 129 so the reset is done once.
     */
    public static int linkState;
    /**
     * Counts checkLinkTimeout calls made while the link is down; each fifth call triggers a retry
     * step.
     */
    public static int idleTicks = 0;
    /**
     * tick restarts phase 2 when it reads 1, then stores 2 so the restart happens only once.
     */
    public static int resetPending;
    /**
     * Highest count seen from statusSource; replies and timeouts set it back to 0 so the next
     * positive count again counts as activity.
     */
    public static int lastStatusCount = 0;
    /**
     * Lets checkAckState report 2 only once until a later branch or resetAckState clears it.
     */
    private static int sentFlag = 0;

    public static ProgressListener callback;
    /**
     * With no source set, isStatusReady is false, so every transmit path returns -3 and
     * pollLinkCount returns 0.
     */
    private static LinkStatusSource statusSource;

    /**
     * Provides link status and reset control.
     */
    public interface LinkStatusSource {
        /**
         * A count above the last one seen is treated as link activity and restarts the request
         * timeout.
         */
        int getLinkCount();
        /**
         * A true result lets the remote reset send its RESET line, but only in standard mode.
         */
        boolean requestReset(String reason);
        /**
         * Checked first by every send path; false refuses the send with -3.
         */
        boolean isReady();
    }

    private static int pollStatus() {
        return pollLinkCount();
    }

    /**
     * Returns 1 and clears primary.pending only when the source's count has risen, e.g. with 4
     * stored and 5 reported it returns 1 and stores 5, and a second call that still sees 5 returns
     * 0.
     */
    protected static int pollLinkCount() {
        if (statusSource == null) {
            return 0;
        }
        int currentCount = statusSource.getLinkCount();
        if (currentCount > lastStatusCount) {
            lastStatusCount = currentCount;
            primary.pending = 0;
            return 1;
        }
        return 0;
    }

    /**
     * Reads the protocol's progress counters: 1 when progressCurrent has advanced past
     * pendingCount, 255 when the last part is due, 2 once when a transfer is known but no part has
     * arrived, else 0. With total 5 and pendingCount 3, current 4 first returns 1 and stores 4,
     * and the next call returns 255 because 5 equals 4 + 1.
     */
    public static int checkAckState() {
        if (progressCurrent > pendingCount) {
            pendingCount = progressCurrent;
            sentFlag = 0;
            primary.pending = 0;
            return 1;
        }

        if (progressTotal > 0 && progressTotal == progressCurrent + 1) {
            pendingCount = progressCurrent;
            sentFlag = 0;
            primary.pending = 0;
            return 255;
        }

        if (progressTotal > 0 && progressCurrent == 0 && sentFlag == 0) {
            sentFlag = 1;
            return 2;
        }

        return 0;
    }

    /**
     * Used after a Brlt timeout so the next transfer starts its counters from zero.
     */
    private static void resetAckState() {
        progressTotal = 0;
        progressCurrent = 0;
        pendingCount = 0;
        sentFlag = 0;
    }

    public static void setMode(int mode, String label) {
        brltMode = mode;
        lastCommand = label;
    }

    /**
     * 0 sends through BroadcastSender with the command text, 1 writes only the lines through
     * BTManager.
     */
    public static void setTransportMode(int mode) {
        transportMode = mode;
    }

    public static void resetStatusCount() {
        lastStatusCount = 0;
    }

    public static void setDeviceVariant(int variant) {
        deviceVariant = variant;
    }

    /**
     * Keys "2" and "2_Brlt" are the ones startPhase(2) looks up in each mode; the Brlt_toGet keys
     * are the ones sendCommand starts in Brlt mode. Calling it again replaces every page with one
     * built from the current deviceVariant.
     */
    public static void registerPages() {
        pages.put("2", new Page2());
        pages.put("2_Brlt", new Page2Brlt());
        pages.put("Brlt_toGet1", new BrltGet1Page());
        pages.put("Brlt_toGet2", new BrltGet2Page());
        pages.put("Brlt_toGet3", new BrltGet3Page());
    }

    /**
     * Returns null for a key that was never registered.
     */
    public static Page getPage(String key) {
        Page found = pages.get(key);
        return (found != null) ? found : null;
    }

    /**
     * A page owns a queue of requests that runQueue sends one at a time, each send waiting for the
     * previous request to finish or time out.
     */
    public abstract static class Page {

        public ItemBuffer queue;

        public int state = 0;  // 0 = run queue, 1 = forward to onEvent

        public abstract void onEvent(int type, String data);


        // Runs the item queue while link is up.
        private void runQueue(int type, String data) {
            // Does nothing outside phase 2, and also does nothing unless the flag or the state
            // shows the link is up.
            if (phase != 2 || (linkUp != 1 && linkState != 3)) {
                return;
            }

            // flags 0 means no request is waiting, so the next item may go out; otherwise this
            // call only advances the timeout count.
            if (primary.flags == 0) {
                primary.pending = 0;
                if (queue.index < queue.items.size()) {
                    ItemRecord item = queue.items.get(queue.index);
                    if (callback != null) {
                        callback.Pro(modeSync, queue.index, "do_index");
                    }
                    // The index moves before the send, so an item whose send is refused is passed
                    // over rather than tried again.
                    queue.index = queue.index + 1;
                    sendCommand(1, item.label, item.value, item.end);
                    // Share of items sent so far, truncated: with 33 items and index 1 this gives
                    // 3, and with 8 items and index 3 it gives 37.
                    int percent = (int) (100.0 * queue.index / queue.items.size());
                    UiUpdateRegistry.dispatchToListener("Ui_PageData_Main", 200, String.valueOf(percent));
                    UiUpdateRegistry.dispatchToListener("Ui_PageData_Health", 200, String.valueOf(percent));
                } else {
                    // Queue finished: phase 0 returns tick to command mode, and later calls return
                    // at once.
                    queue.total = 255;
                    phase = 0;
                    if (callback != null) {
                        callback.Pro(modeSync, 255, "End");
                    }
                    UiUpdateRegistry.dispatchToListener("Ui_PageData_Main", 200, "100");
                    UiUpdateRegistry.dispatchToListener("Ui_PageData_Health", 200, "100");
                }
            } else {
                // Any link activity or Brlt part progress restarts the count, so a long multi-part
                // reply does not time out while it is still arriving.
                if (pollStatus() > 0) {
                    primary.pending = 0;
                }
                if (brltMode == 1 && checkAckState() > 0) {
                    primary.pending = 0;
                }

                primary.pending += 1;
                // pending rises by one per call and is compared with whole seconds of timeoutMs;
                // with 3000 the request is dropped on the fourth call that sees no activity.
                if (primary.pending > primary.timeoutMs / 1000) {
                    // Timeout
                    if (brltMode == 1) {
                        resetAckState();
                    }
                    primary.pending = 0;
                    // Clearing flags lets the next call send the following item, so a timed-out
                    // item is not sent again.
                    primary.flags = 0;
                    if (primary.handler != null) {
                        primary.handler.onData(-1, primary.code, "TimerOut");
                        UiUpdateRegistry.dispatchToListener("Ui_PageData_Main", 200, "-100");
                        UiUpdateRegistry.dispatchToListener("Ui_PageData_Health", 200, "-100");
                    }
                    if (callback != null) {
                        // Reports queue.index, which already points past the item that timed out.
                        callback.Pro(modeSync, queue.index, "TimerOut");
                    }
                    resetStatusCount();
                }
            }
        }
    }

    // PAGE 2: Universal protocol items
    public static class Page2 extends Page {

        Page2() {
            queue = new ItemBuffer();
            // Only variant 0 fills this queue; any other variant leaves it empty, so the first
            // runQueue call ends the phase.
            if (deviceVariant == -1) {
                // nothing to queue for this variant
            } else if (deviceVariant == 0) {
                queue.items.add(new ItemRecord(linkCommand, 1, 3000, ""));
                queue.items.add(new ItemRecord(psGetCommand, 1, 3000, ""));
                queue.items.add(new ItemRecord(setDateTimeCommand, 1, 3000, ""));
                queue.items.add(new ItemRecord(setLangCommand, 1, 0, ""));
                queue.items.add(new ItemRecord(getInfoCommand, 1, 3000, ""));
                queue.items.add(new ItemRecord(getDataCommand, 1, 3000, ""));
                queue.items.add(new ItemRecord(getPedoCommand, 1, 3000, ""));
                queue.items.add(new ItemRecord(getSleepCommand, 1, 3000, ""));
            }
            state = 0;
        }

        @Override
        public void onEvent(int type, String data) {
            return;
        }
    }

    // PAGE 2_Brlt: Brlt link handshake
    public static class Page2Brlt extends Page {

        Page2Brlt() {
            queue = new ItemBuffer();
            // Variant -2 sends three acknowledgements only, -1 adds a default-data step and the
            // "00" day requests, and 0 repeats four requests for each value from "00" to "06",
            // giving 5 + 28 = 33 items; any other variant leaves the queue empty.
            if (deviceVariant == -2) {
                // ack sequence only
                queue.items.add(new ItemRecord(ack00, 1, 3000, ""));
                queue.items.add(new ItemRecord(ack04Alt, 1, 3000, ""));
                queue.items.add(new ItemRecord(ack04Alt, 1, 3000, ""));
            } else if (deviceVariant == -1) {
                // limited ack sequence
                queue.items.add(new ItemRecord(ack00, 1, 3000, ""));
                queue.items.add(new ItemRecord(ack06Alt, 1, 3000, "SetDefaultData"));
                queue.items.add(new ItemRecord(ack06, 1, 3000, ""));
                queue.items.add(new ItemRecord(ack04Alt, 1, 3000, ""));
                queue.items.add(new ItemRecord(ack04Alt, 1, 3000, ""));
                queue.items.add(new ItemRecord(cmdPedoDay, 1, 3000, "00"));
                queue.items.add(new ItemRecord(cmdSleepDay, 1, 3000, "00"));
            } else if (deviceVariant == 0) {
                queue.items.add(new ItemRecord(ack00, 1, 3000, ""));
                queue.items.add(new ItemRecord(ack06Alt, 1, 3000, "SetDefaultData"));
                queue.items.add(new ItemRecord(ack06, 1, 3000, ""));
                queue.items.add(new ItemRecord(ack04Alt, 1, 3000, ""));
                queue.items.add(new ItemRecord(ack04Alt, 1, 3000, ""));
                queue.items.add(new ItemRecord(cmdPedoDay, 1, 3000, "00"));
                queue.items.add(new ItemRecord(cmdSleepDay, 1, 3000, "00"));
                queue.items.add(new ItemRecord(cmdPedoTimeHistory, 1, 3000, "00"));
                queue.items.add(new ItemRecord(cmdSleepTimeHistory, 1, 3000, "00"));
                queue.items.add(new ItemRecord(cmdPedoDay, 1, 3000, "01"));
                queue.items.add(new ItemRecord(cmdSleepDay, 1, 3000, "01"));
                queue.items.add(new ItemRecord(cmdPedoTimeHistory, 1, 3000, "01"));
                queue.items.add(new ItemRecord(cmdSleepTimeHistory, 1, 3000, "01"));
                queue.items.add(new ItemRecord(cmdPedoDay, 1, 3000, "02"));
                queue.items.add(new ItemRecord(cmdSleepDay, 1, 3000, "02"));
                queue.items.add(new ItemRecord(cmdPedoTimeHistory, 1, 3000, "02"));
                queue.items.add(new ItemRecord(cmdSleepTimeHistory, 1, 3000, "02"));
                queue.items.add(new ItemRecord(cmdPedoDay, 1, 3000, "03"));
                queue.items.add(new ItemRecord(cmdSleepDay, 1, 3000, "03"));
                queue.items.add(new ItemRecord(cmdPedoTimeHistory, 1, 3000, "03"));
                queue.items.add(new ItemRecord(cmdSleepTimeHistory, 1, 3000, "03"));
                queue.items.add(new ItemRecord(cmdPedoDay, 1, 3000, "04"));
                queue.items.add(new ItemRecord(cmdSleepDay, 1, 3000, "04"));
                queue.items.add(new ItemRecord(cmdPedoTimeHistory, 1, 3000, "04"));
                queue.items.add(new ItemRecord(cmdSleepTimeHistory, 1, 3000, "04"));
                queue.items.add(new ItemRecord(cmdPedoDay, 1, 3000, "05"));
                queue.items.add(new ItemRecord(cmdSleepDay, 1, 3000, "05"));
                queue.items.add(new ItemRecord(cmdPedoTimeHistory, 1, 3000, "05"));
                queue.items.add(new ItemRecord(cmdSleepTimeHistory, 1, 3000, "05"));
                queue.items.add(new ItemRecord(cmdPedoDay, 1, 3000, "06"));
                queue.items.add(new ItemRecord(cmdSleepDay, 1, 3000, "06"));
                queue.items.add(new ItemRecord(cmdPedoTimeHistory, 1, 3000, "06"));
                queue.items.add(new ItemRecord(cmdSleepTimeHistory, 1, 3000, "06"));
            }
            state = 0;
        }

        @Override
        public void onEvent(int type, String data) {
            return;
        }
    }

    // PAGE Brlt_toGet1: Initial data fetch
    public static class BrltGet1Page extends Page {

        BrltGet1Page() {
            queue = new ItemBuffer();
            // Variant -1 leaves out the two time-history requests that variants 0 and -2 add;
            // other variants get an empty queue.
            if (deviceVariant == -1) {
                queue.items.add(new ItemRecord(cmdHeartHistory, 1, 3000, ""));
                queue.items.add(new ItemRecord(cmdBloodPressHistory, 1, 3000, ""));
                queue.items.add(new ItemRecord(cmdPedoDay, 1, 3000, ""));
                queue.items.add(new ItemRecord(cmdSleepDay, 1, 3000, ""));
            } else if (deviceVariant == 0 || deviceVariant == -2) {
                queue.items.add(new ItemRecord(cmdHeartHistory, 1, 3000, ""));
                queue.items.add(new ItemRecord(cmdBloodPressHistory, 1, 3000, ""));
                queue.items.add(new ItemRecord(cmdPedoDay, 1, 3000, ""));

                queue.items.add(new ItemRecord(cmdSleepDay, 1, 3000, ""));

                queue.items.add(new ItemRecord(cmdPedoTimeHistory, 1, 3000, ""));
                queue.items.add(new ItemRecord(cmdSleepTimeHistory, 1, 3000, ""));
            }
            state = 0;
        }

        @Override
        public void onEvent(int type, String data) {
            return;
        }
    }

    // PAGE Brlt_toGet2: Pedometer history
    public static class BrltGet2Page extends Page {

        BrltGet2Page() {
            queue = new ItemBuffer();
            // Variant -1 sends only the day request; variants 0 and -2 add the time history.
            if (deviceVariant == -1) {
                queue.items.add(new ItemRecord(cmdPedoDay, 1, 3000, ""));
            } else if (deviceVariant == 0 || deviceVariant == -2) {
                queue.items.add(new ItemRecord(cmdPedoDay, 1, 3000, ""));
                queue.items.add(new ItemRecord(cmdPedoTimeHistory, 1, 3000, ""));
            }
            state = 0;
        }

        @Override
        public void onEvent(int type, String data) {
            return;
        }
    }

    // PAGE Brlt_toGet3: Sleep data fetch
    public static class BrltGet3Page extends Page {

        BrltGet3Page() {
            queue = new ItemBuffer();
            // The "01" requests are queued before the "00" ones; variant -1 leaves out the time
            // history.
            if (deviceVariant == -1) {
                queue.items.add(new ItemRecord(cmdSleepDay, 1, 3000, "01"));
                queue.items.add(new ItemRecord(cmdSleepDay, 1, 3000, "00"));
            } else if (deviceVariant == 0 || deviceVariant == -2) {
                queue.items.add(new ItemRecord(cmdSleepDay, 1, 3000, "01"));
                queue.items.add(new ItemRecord(cmdSleepTimeHistory, 1, 3000, "01"));
                queue.items.add(new ItemRecord(cmdSleepDay, 1, 3000, "00"));
                queue.items.add(new ItemRecord(cmdSleepTimeHistory, 1, 3000, "00"));
            }
            state = 0;
        }

        @Override
        public void onEvent(int type, String data) {
            return;
        }
    }

    private static final String logTag = "a";

    // auto-sys timer parameters
    public static class AutoSysTimer {
        public static int idleSeconds;
        public static int elapsedTicks = 0;
        public static int timeoutFlag = 0;
    }

    // Periodic tick entry point
    public static void tick() {
        // A pending reset restarts the phase-2 queue before this tick's phase is examined.
        if (resetPending == 1) {
            resetPending = 2;
            startPhase(2);
        }

        // Phase 0 runs automatic polling while linked and watches a single request for timeout.
        if (phase == 0) {
            if (linkState == 3 || linkUp == 1) {
                AutoSysTimer.idleSeconds++;
                AutoSysTimer.elapsedTicks++;
                Logger2.log(logTag, ("AutoSYS_TimeData_Tick=" + AutoSysTimer.elapsedTicks));
                // At tick 601 the pedometer request is sent once, and at tick 661 the sleep
                // request is sent and the cycle restarts; a reply containing X0,GET,2 resets
                // elapsedTicks and so postpones both.
                if (AutoSysTimer.elapsedTicks > 600 && AutoSysTimer.timeoutFlag == 0) {
                    AutoSysTimer.idleSeconds = 0;
                    AutoSysTimer.timeoutFlag = 1;
                    setPhase(0);
                    if (deviceVariant != -2) {
                        // In Brlt mode sendCommand turns this into startPage, which switches phase
                        // to 2 and runs that page's queue.
                        sendCommand(1, getPedoCommand, "00", -1);
                    }
                } else if (AutoSysTimer.elapsedTicks > 660) {
                    AutoSysTimer.idleSeconds = 0;
                    AutoSysTimer.elapsedTicks = 0;
                    AutoSysTimer.timeoutFlag = 0;
                    if (deviceVariant != -2) {
                        sendCommand(1, getSleepCommand, "00", -1);
                    }
                }
                // Only in standard mode: after 61 ticks with no reply a data request goes out, and
                // a reply sets idleSeconds back to 0.
                if (brltMode == 0 && AutoSysTimer.idleSeconds > 60) {
                    AutoSysTimer.idleSeconds = 0;
                    setPhase(0);
                    sendCommand(1, getDataCommand, "", -1);
                }
            }

            // The same timeout count as runQueue, but reported with modeLink, -1 and a null code.
            if (primary.flags == 1) {
                if (pollStatus() > 0) {
                    primary.pending = 0;
                }
                if (brltMode == 1 && checkAckState() > 0) {
                    primary.pending = 0;
                }
                primary.pending += 1;
                if (primary.pending > primary.timeoutMs / 1000) {
                    if (brltMode == 1) {
                        resetAckState();
                    }
                    primary.pending = 0;
                    primary.flags = 0;
                    if (primary.handler != null) {
                        primary.handler.onData(-1, null, "TimerOut");
                    }
                    if (callback != null) {
                        callback.Pro(modeLink, -1, "TimerOut");
                    }
                    resetStatusCount();
                }
            }

        } else if (phase == 1) {
            if (primary.flags == 1) {
                if (pollStatus() > 0) {
                    primary.pending = 0;
                }
                if (brltMode == 1 && checkAckState() > 0) {
                    primary.pending = 0;
                }
                primary.pending += 1;
                if (primary.pending > primary.timeoutMs / 1000) {
                    if (brltMode == 1) {
                        resetAckState();
                    }
                    primary.pending = 0;
                    primary.flags = 0;
                    if (primary.handler != null) {
                        primary.handler.onData(-1, null, "TimerOut");
                    }
                    if (callback != null) {
                        callback.Pro(modeLink, -1, "TimerOut");
                    }
                    resetStatusCount();
                }
            }

        } else {
            // Drive current page state
            if (current != null) {
                if (current.state == 0) {
                    current.runQueue(0, null);
                }
                else if (current.state == 1) {
                    current.onEvent(0, null);
                }
            }
        }
    }

    // Returns true if link is currently up
    public static boolean isLinked() {
        // True only when linkUp is nonzero at the call; each call also advances the retry count,
        // so calling it while the link is down triggers retries.
        int rc = checkLinkTimeout();
        return rc != 0 && rc != -1;
    }

    // Link timeout processor
    public static int checkLinkTimeout() {
        // Handled once: 129 stops the reset from repeating, and linkUp 0 makes later calls count
        // retries.
        if (linkState == 128) {
            linkState = 129;
            linkUp = 0;
            handleSpecial("Reset RemoteDev");
            idleTicks = 0;
        } else if (linkUp != 0) {
            idleTicks = 0;
            return 1;
        } else {
            idleTicks += 1;
            // Starting from linkCount 0, calls 5, 10, 15, 20 and 25 each send a LINK retry, call
            // 30 only raises the count to 6, and from call 35 on every fifth call returns -1 while
            // the others return 0.
            if (idleTicks >= 5) {
                idleTicks = 0;
                if (linkUp == 0) {
                    if (linkCount == 5) {
                        linkCount += 1;
                    } else if (linkCount < 5) {
                        linkCount += 1;
                        setPhase(0);
                        sendCommand(1, "X1,LINK", "", 0);
                    } else if (linkCount == 6) {
                        return -1;
                    }
                }
                Logger2.log(logTag, "Bt_Link_Cnt=" + linkCount);
            }
        }
        return 0;
    }

    // Handle special link events (currently only RESET)
    protected static void handleSpecial(String cmd) {
        // Only this command is recognised; the RESET line goes out with timeout 0, so no reply is
        // awaited.
        if (cmd.equals("Reset RemoteDev")) {
            if (statusSource == null) {
                return;
            }
            if (statusSource.requestReset(cmd) && brltMode == 0) {
                transmitWithTimer(1, "", new String[]{"$LHBT TJD_APP TJD_Dev 0 19 X1,RESET#"}, 0);
            }
        }
    }

    // Called when a response is received. Always returns null.
    public static String onReceived(String data) {
        // Any reply clears the waiting flag and idle count, ends phase 1 and marks the link up
        // before the content is examined.
        resetStatusCount();
        primary.flags = 0;
        AutoSysTimer.idleSeconds = 0;
        if (phase == 1) {
            phase = 0;
        }
        linkUp = 1;
        linkState = 3;

        // Matching uses the reply as received, so the rewrites below only change what the listener
        // gets when no entry matched.
        CommandEntry found = findCommand(data);
        if (found != null && found.handler != null) {
            // secondary keeps a copy of the matched entry while primary still describes the
            // request that was sent.
            secondary.copyFrom(found);
            found.handler.onData(0, found.code, data);
        }

        if (data.contains("X0,GET,2")) {
            AutoSysTimer.elapsedTicks = 0;
        }

        if (data.contains("X1,GET,HrvDat")) {
            // A reply ending exactly at the tag leaves only one part and then carries no payload.
            String[] parts = data.split("X1,GET,HrvDat,");
            // "X1,GET,HrvDat,72#" gives payload "72"; a payload of "0" is not saved.
            String payload = parts.length > 1 ? parts[1].replace("#", "") : null;
            if (payload != null && !payload.equals("0")) {
                StatsDataUtils.saveHeartRate(payload);
                UiUpdateRegistry.dispatchToListener("Ui_PageData_Heartrate", 1, "");
                UiUpdateRegistry.dispatchToListener("Ui_PageData_Today", 1, "");
                UiUpdateRegistry.dispatchToAllListeners(3, "");
                data = "X1,GET,HrvDat,SaveOk#";
            }
        } else if (data.contains("X1,GET,BldPrDat")) {
            String[] parts = data.split("X1,GET,BldPrDat,");
            // "X1,GET,BldPrDat,120,80#" gives values "120" and "80", saved as first and second; a
            // first value of "0" is not saved.
            String payload = parts[1].replace("#", "");
            String[] values = payload.split(",");
            if (values != null && !values[0].equals("0")) {
                StatsDataUtils.saveBloodPressure(values[0], values[1]);
                UiUpdateRegistry.dispatchToListener("Ui_PageData_Bloodpress", 1, "");
                UiUpdateRegistry.dispatchToListener("Ui_PageData_Today", 1, "");
                UiUpdateRegistry.dispatchToAllListeners(4, "");
                data = "X1,GET,BldPrDat,SaveOk,0#";
            }
        }

        if (callback != null) {
            if (found != null) {
                // A matched reply reports its entry code with 0; otherwise the possibly rewritten
                // text is reported with 1.
                callback.Pro(modeRequest, 0, found.code);
            } else {
                callback.Pro(modeRequest, 1, data);
            }
        }

        return null;
    }

    // Called for unsolicited messages (no pending)
    public static String onUnsolicited(String data) {
        // Like onReceived, but primary.flags is cleared only when the reply ends the request.
        resetStatusCount();
        AutoSysTimer.idleSeconds = 0;
        if (phase == 1) {
            phase = 0;
        }
        linkUp = 1;
        linkState = 3;

        // The protocol layer parses the reply before the ack counters below are read.
        BtV1Protocol.handleResponse("", data);

        boolean next = false;
        // The second call sees counters the first may have changed: with total 5, current 4 and
        // pendingCount 3 the first call returns 1 and the second returns 255, so the request ends.
        // A result of 0 means no multi-part transfer is in progress and the reply is complete.
        if (checkAckState() > 0) {
            if (checkAckState() == 255) {
                primary.flags = 0;
                next = true;
            }
        } else {
            primary.flags = 0;
            next = true;
        }

        // The listener decides from the reply's code, which the page's next request clears: it
        // hears the reply before the page moves on.
        if (callback != null) {
            callback.Pro(modeRequest, 1, data);
        }
        if (next) {
            // Drives the page at once instead of waiting for the next tick.
            notifyCurrent(0, null);
        }

        return null;
    }

    // Notify current page of events
    public static void notifyCurrent(int type, String data) {
        // The type and data arguments are not used.
        if (phase != 2 || current == null) {
            return;
        }
        if (current.state == 0) {
            current.runQueue(0, null);
        } else if (current.state == 1) {
            current.onEvent(0, null);
        }
    }

    // Transmit prepared lines over the selected transport
    public static int transmit(int type, String cmd, String[] args) {
        // Return codes: -3 status not ready, -2 type 0 while the link is down, -1 a request is
        // waiting, 0 otherwise. The waiting flag and timeout are left as they were.
        if (!isStatusReady()) {
            return -3;
        }
        if (type == 0 && linkUp == 0) {
            return -2;
        }

        if (primary.flags == 1) {
            return -1;
        }

        if (transportMode == 0) {
            BroadcastSender.sendBtData(cmd, args);
        } else if (transportMode == 1) {
            BTManager.getInstance().writeStrings(args);
        }
        return 0;
    }

    // Transmit with timeout control
    public static int transmitWithTimer(int type, String cmd, String[] args, int timeoutMs) {
        if (!isStatusReady()) {
            return -3;
        }
        if (type == 0 && linkUp == 0) {
            return -2;
        }

        if (primary.flags == 1) {
            return -1;
        }

        if (transportMode == 0) {
            BroadcastSender.sendBtData(cmd, args);
        } else if (transportMode == 1) {
            BTManager.getInstance().writeStrings(args);
        }
        // A positive timeout makes later sends wait for a reply, 0 clears any wait, and a negative
        // value leaves the previous state.
        if (timeoutMs >= 0) {
            if (timeoutMs == 0) {
                primary.flags = 0;
                primary.timeoutMs = 0;
            } else if (timeoutMs > 0) {
                primary.flags = 1;
                primary.timeoutMs = timeoutMs;
            }
        }
        return 0;
    }

    // Transmit prepared lines; the command is dropped in Brlt mode
    public static int sendLines(int type, String cmd, String[] args, int timeoutMs) {
        // The type and timeout are passed on unchanged.
        return transmitWithTimer(type, brltMode != 0 ? "" : cmd, args, timeoutMs);
    }

    // Send using command entry from protocol map
    public static int sendCommand(int type, String cmd, String value, int timeoutMs) {
        String command = cmd;
        String payload = value;
        // Standard mode passes the command through; Brlt mode translates it to acknowledgements,
        // history commands or a page start.
        if (brltMode != 0) {
            if (cmd.equals(linkCommand)) {
                command = ack00;
            } else if (cmd.equals(getInfoCommand)) {
                command = ack00;
            } else if (cmd.equals(getDataCommand)) {
                if (!lastData.equals(value)) {
                    lastData = value;
                }
                // lastData keeps the request's value for the page's history requests, startPage
                // switches to phase 2, and the empty command leaves the real requests to later
                // ticks.
                startPage("Brlt_toGet1");
                command = "";
            } else if (cmd.equals(getPedoCommand)) {
                if (!lastData.equals(value)) {
                    lastData = value;
                }
                startPage("Brlt_toGet2");
                command = "";
            } else if (cmd.equals(getSleepCommand)) {
                if (!lastData.equals(value)) {
                    lastData = value;
                }
                startPage("Brlt_toGet3");
                command = "";
            } else if (cmd.equals(getHeartRateCommand)) {
                command = cmdHeartHistory;
            } else if (phase == 2 && value == "") {
                // History requests without a value reuse the last fetch value
                if (cmd.equals(cmdPedoDay) || cmd.equals(cmdPedoTimeHistory)
                        || cmd.equals(cmdSleepDay) || cmd.equals(cmdSleepTimeHistory)) {
                    // Without a stored value the history requests get the hex form of a zero byte.
                    if (!lastData.isEmpty() && !lastData.equals("")) {
                        payload = lastData;
                    } else {
                        payload = ByteUtils.byteToHex((byte) 0);
                    }
                }
            }
        }

        return sendWithPage(type, command, payload, timeoutMs);
    }

    // Builds the request through the command's handler and sends it
    public static int sendWithPage(int type, String cmd, String value, int timeoutMs) {
        // Same three gates as transmit, checked before any entry is looked up.
        if (!isStatusReady()) {
            return -3;
        }
        if (type == 0 && linkUp == 0) {
            return -2;
        }

        if (primary.flags == 1) {
            return -1;
        }

        CommandEntry entry = findCommand(cmd);
        // An unknown command, an entry with no handler, or a null request below returns 0 without
        // sending.
        if (entry == null || entry.handler == null) {
            return 0;
        }

        // primary takes the entry's handler, code and timeout before the request is built, and
        // timeouts and replies report with that data.
        primary.copyFrom(entry);

        String[] payload = entry.handler.getRequest(0, entry.code, value);
        if (payload == null) {
            return 0;
        }

        // Negative uses the entry's own timeout, 0 sends without waiting, and a positive value
        // waits that long; runQueue passes each item's value here, so 3000 waits four ticks.
        if (timeoutMs < 0) {
            transmitWithTimer(type, "", payload, entry.timeoutMs);
        } else if (timeoutMs == 0) {
            transmit(type, "", payload);
            primary.flags = 0;
            primary.timeoutMs = 0;
        } else if (timeoutMs > 0) {
            transmit(type, "", payload);
            primary.flags = 1;
            primary.timeoutMs = timeoutMs;
        }

        return 0;
    }

    // Sets the progress listener
    public static void setCallback(ProgressListener callback2) {
        callback = callback2;
    }

    // Passes the data callback to the protocol layer
    public static void setSource(DataCallback callback2) {
        BtV1Protocol.setListener(callback2);
    }

    // Inject status source for polling
    public static void setStatusSource(LinkStatusSource source) {
        statusSource = source;
    }

    /**
     * False without a source, which blocks every send.
     */
    protected static boolean isStatusReady() {
        if (statusSource == null) {
            return false;
        }
        return statusSource.isReady();
    }

    // Fire refresh event
    public static void sendRefresh() {
        // Event 0 goes to every registered listener.
        UiUpdateRegistry.dispatchToAllListeners(0, "");
    }

    /**
     * Changes only the phase; the current page and waiting request are left alone.
     */
    public static void setPhase(int phase2) {
        phase = phase2;
    }

    public static void startPhase(int phaseId) {
        // Standard mode runs page "2" and Brlt mode runs "2_Brlt"; queue.reset is called before
        // the run, and the UI gets "1" only for phase 2.
        phase = phaseId;
        if (brltMode == 0) {
            current = getPage("" + phaseId);
            ((Page) current).queue.reset();
        } else {
            current = getPage(phaseId + "_Brlt");
            ((Page) current).queue.reset();
        }
        if (phaseId == 2) {
            UiUpdateRegistry.dispatchToListener("Ui_PageData_Main", 200, "1");
            UiUpdateRegistry.dispatchToListener("Ui_PageData_Health", 200, "1");
        }
    }

    public static void startPage(String key) {
        // Replaces any page already running, so its remaining items are dropped; a request still
        // waiting keeps the new page's first item back until it completes or times out.
        phase = 2;
        current = getPage(key);
        ((Page) current).queue.reset();
        if (phase == 2) {
            UiUpdateRegistry.dispatchToListener("Ui_PageData_Main", 200, "1");
            UiUpdateRegistry.dispatchToListener("Ui_PageData_Health", 200, "1");
        }
    }
}
