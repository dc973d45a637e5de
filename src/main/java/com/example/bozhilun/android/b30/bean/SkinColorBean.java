/*
 * Holds only a checked flag; the no-argument constructor leaves it false, so a style starts
 * unchosen until setChecked(true).
 */
package com.example.bozhilun.android.b30.bean;

/**
 * One watch style of a style list, and whether it is the chosen one.
 */
public class SkinColorBean {

    private boolean checked;

    public SkinColorBean() {
    }

    public SkinColorBean(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
