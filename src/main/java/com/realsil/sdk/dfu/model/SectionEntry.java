/*
 * Immutable pair fixed at construction; the id and size are stored as given, with no checks.
 */
package com.realsil.sdk.dfu.model;

/** One flash section of a protocol layout: image id and size in bytes. */
public class SectionEntry {
    private final int id;
    private final int size;

    public SectionEntry(int id, int size) {
        this.id = id;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public int getSize() {
        return size;
    }
}
