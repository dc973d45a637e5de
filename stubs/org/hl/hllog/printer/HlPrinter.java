// Stand-in for org.hl.hllog (not served): a small working replacement, members the app calls only.
package org.hl.hllog.printer;

public interface HlPrinter {
    void print(int level, String tag, String message);
}
