/*
 * Loads with header version 3 whatever the primary IC type is; createWithLocation reads from
 * assets, create from a file path.
 */
package com.realsil.sdk.dfu.loader;

import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.DfuParams;
import com.realsil.sdk.dfu.model.ImageSet;

/** Chip type 0x11: images with the V3 header (with a secure version). */
public class Type17ImageLoader extends ImageLoader {

    public static ImageSet create(DfuParams params) throws DfuException {
        return load(params, false, 3);
    }

    public static ImageSet createWithLocation(DfuParams params) throws DfuException {
        return load(params, true, 3);
    }
}
