// Stand-in for org.hl.hllog (not served): a small working replacement, members the app calls only.
package org.hl.hllog;

import org.hl.hllog.printer.HlPrinter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The printers that every HlLog line goes to besides android.util.Log. */
public final class HlLogManager {
    private static final HlLogManager INSTANCE = new HlLogManager();
    private final List<HlPrinter> printers = new CopyOnWriteArrayList<>();

    private HlLogManager() {
    }

    public static HlLogManager getInstance() {
        return INSTANCE;
    }

    public void addPrinter(HlPrinter printer) {
        printers.add(printer);
    }

    public void removePrinter(HlPrinter printer) {
        printers.remove(printer);
    }

    public List<HlPrinter> getPrinters() {
        return printers;
    }
}
