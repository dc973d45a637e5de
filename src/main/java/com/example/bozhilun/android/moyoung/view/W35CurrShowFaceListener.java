package com.example.bozhilun.android.moyoung.view;

import com.example.bozhilun.android.moyoung.bean.W35ThemeBean;

/**
 * Current listening listener for the face of the watch
 */
public interface W35CurrShowFaceListener {

    /**
     * Reports the face currently shown, by id, along with its theme data.
     */
    void currFaceId(int faceId, W35ThemeBean w35ThemeBean);

}
