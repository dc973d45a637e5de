/*
 * Loads with header version 1 in both modes; createWithLocation reads from assets, create from a
 * file path.
 */
package com.realsil.sdk.dfu.loader;

import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.DfuParams;
import com.realsil.sdk.dfu.model.ImageSet;

/** Chip type 0x10: images with the V1 header. */
public class Type16ImageLoader extends ImageLoader {

    public static ImageSet create(DfuParams params) throws DfuException {
        return load(params, false, 1);
    }

    public static ImageSet createWithLocation(DfuParams params) throws DfuException {
        return load(params, true, 1);
    }
}
