package com.evmero.protocol.model;

public class TUiTheme {
    private int id;
    private String name;
    private String fileUrl;
    private String previewUrl;
    private int crc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    @Override
    public String toString() {
        return "TUiTheme{" + "id=" + id + ", " + "name=" + name + ", " + "fileUrl=" + fileUrl + ", " + "previewUrl=" + previewUrl + ", " + "crc=" + crc + "}";
    }
}
