/*
 * Plain holder of one image address. The no-argument constructor and the setter let parser or list
 * code fill it after creation.
 */
package com.example.bozhilun.android.recommend;

/**
 * One banner picture: the address of its image.
 */
public class ImgBean {

    private String imgUrl;

    public ImgBean() {
    }

    public ImgBean(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
