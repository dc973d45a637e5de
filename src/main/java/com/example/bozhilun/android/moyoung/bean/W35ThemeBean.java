/*
 * Each constructor fills one kind of preview and leaves the other at its default: a URL bean has
 * imgResId 0, and a drawable bean has a null preview. The select flag is view state only and plays
 * no part in equality.
 */
package com.example.bozhilun.android.moyoung.bean;

/**
 * A watch face: its file (a download URL or a local path), its id on the watch, and its preview (a
 * URL, or a drawable for the bundled faces). Two beans with the same id and file are the same face.
 */
public class W35ThemeBean {
    private String file;
    private int id;
    private String preview;
    private int imgResId;
    private boolean select;

    public W35ThemeBean(String file, int id, String preview) {
        this.file = file;
        this.id = id;
        this.preview = preview;
    }

    public W35ThemeBean(String file, int id, int imgResId) {
        this.file = file;
        this.id = id;
        this.imgResId = imgResId;
    }

    public String getFile() {
        return file;
    }

    public int getId() {
        return id;
    }

    public String getPreview() {
        return preview;
    }

    public int getImgResId() {
        return imgResId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof W35ThemeBean)) return false;
        W35ThemeBean other = (W35ThemeBean) o;
        // Files are compared by content, and two null files count as equal.
        return id == other.id && (file == null ? other.file == null : file.equals(other.file));
    }

    @Override
    public int hashCode() {
        // Agrees with equals. For id 5 and a null file, the hash is 5 * 31 + 0 = 155.
        return id * 31 + (file == null ? 0 : file.hashCode());
    }
}
