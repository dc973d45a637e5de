/*
 * Two independent flags, support and open, both false until set; nothing in this class stops open
 * being true while support is false.
 */
package com.evmero.protocol.model.datas;

public class BpFunctionData {
    private boolean support;
    private boolean open;

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public String toString() {
        return "BpFunctionData{" + "support=" + support + ", " + "open=" + open + "}";
    }
}
