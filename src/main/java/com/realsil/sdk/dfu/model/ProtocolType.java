/*
 * Public fields hold the chip details. The section list starts empty, and getSections returns the
 * live list, so callers add sections to it directly.
 */
package com.realsil.sdk.dfu.model;

import java.util.ArrayList;
import java.util.List;

/** The DFU protocol of a chip: protocol type, chip type, flash layout, its variant and sections. */
public class ProtocolType {
    public int type;
    public int chipType;
    public int layout;
    public int variant;
    private final List<SectionEntry> sections = new ArrayList<>();

    public ProtocolType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public List<SectionEntry> getSections() {
        return sections;
    }
}
