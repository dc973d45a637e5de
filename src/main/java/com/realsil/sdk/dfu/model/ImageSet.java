/*
 * The loader appends to this list; a pack with an image count of 0 leaves it empty.
 */
package com.realsil.sdk.dfu.model;

import com.realsil.sdk.dfu.image.ImageHeaderBase;

import java.util.ArrayList;
import java.util.List;

/** The images loaded from one firmware file, in file order. */
public class ImageSet {
    public final List<ImageHeaderBase> images = new ArrayList<>();
}
