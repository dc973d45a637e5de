/*
 * Read-only holder with no setters and no constructor arguments, so its fields stay at their
 * defaults unless filled by reflection.
 */
package com.evmero.protocol.model;

/** One watch face offered by the server (Gson-mapped from system/getthemes). */
public class TUiTheme {
    private int id;
    private String name;
    private String fileUrl;
    /**
     * Size is an int here, unlike the string size in OadFileBean.
     */
    private int size;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "TUiTheme{id=" + id + ", name=" + name + ", fileUrl=" + fileUrl + ", size=" + size + "}";
    }
}
