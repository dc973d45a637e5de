/*
 * Callback through which a controller hands its ImageBuffer progress to the caller.
 */
package com.realsil.sdk.dfu.callback;

import com.realsil.sdk.dfu.model.ImageBuffer;

/** Told of the upload's progress by the controller's thread. */
public interface ThreadCallback {
    void notifyImageBuffer(ImageBuffer imageBuffer);
}
