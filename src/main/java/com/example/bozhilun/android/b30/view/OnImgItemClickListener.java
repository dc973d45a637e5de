/*
 * Separates short presses from long presses on a tile, and each passes the tile's index.
 */
package com.example.bozhilun.android.b30.view;

/**
 * Clicks on the tiles of the new home screens, by position.
 */
public interface OnImgItemClickListener {

    void positionItemClick(int position);

    void positionLongClick(int position);
}
