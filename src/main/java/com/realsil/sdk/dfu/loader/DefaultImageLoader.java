/*
 * Both entry points choose header version 2 when the primary IC type is 3 and version 1 otherwise;
 * createWithLocation reads from assets, create from a file path.
 */
package com.realsil.sdk.dfu.loader;

import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.DfuParams;
import com.realsil.sdk.dfu.model.ImageSet;

/** IC type 3 images carry the V2 header (which has no IC type byte); others the V1 header. */
public class DefaultImageLoader extends ImageLoader {

    public static ImageSet create(DfuParams params) throws DfuException {
        return load(params, false, params.getPrimaryIcType() == 3 ? 2 : 1);
    }

    public static ImageSet createWithLocation(DfuParams params) throws DfuException {
        return load(params, true, params.getPrimaryIcType() == 3 ? 2 : 1);
    }
}
