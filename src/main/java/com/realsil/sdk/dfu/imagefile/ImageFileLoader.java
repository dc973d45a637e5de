/*
 * Loads the images of a firmware update from DFU parameters. It picks one of three loaders by the
 * protocol's chip type and by the file location. It can also report a section size for an image id
 * from a protocol's section table. createUpgradeInfo builds the image set, and loadImageList calls
 * it and returns only that set's image list. findImageSize stands apart from both and reads only
 * the ProtocolType it is given.
 */
package com.realsil.sdk.dfu.imagefile;

import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.DfuParams;
import com.realsil.sdk.dfu.image.ImageHeaderBase;
import com.realsil.sdk.dfu.loader.DefaultImageLoader;
import com.realsil.sdk.dfu.loader.ImageLoader;
import com.realsil.sdk.dfu.loader.Type16ImageLoader;
import com.realsil.sdk.dfu.loader.Type17ImageLoader;
import com.realsil.sdk.dfu.model.ImageSet;
import com.realsil.sdk.dfu.model.ProtocolType;
import com.realsil.sdk.dfu.model.SectionEntry;
import com.realsil.sdk.logging.Logger2;

import java.util.List;

public class ImageFileLoader extends ImageLoader {

    /**
     * Create image load task according Params
     */
    public static ImageSet createUpgradeInfo(DfuParams params) throws DfuException {
        // Starts as null so that a failed selection still has a defined result. In practice every
        // branch below assigns the loader's return value.
        ImageSet task = null;
        // Null params return null before anything is logged, so loadImageList then returns null as
        // well.
        if (params == null) {
            return null;
        }
        Logger2.info(params.toString());
        ProtocolType protocolType = params.getProtocolType();
        // A missing protocol type counts as chip type 0, which matches neither 0x10 nor 0x11 and
        // so reaches the default loader.
        int icType = protocolType != null ? protocolType.chipType : 0;
        // Only location 1 uses the createWithLocation variants; any other value, including 0, uses
        // the plain create methods. For example, chip type 0x11 with location 0 ends up in
        // Type17ImageLoader.create.
        if (params.getFileLocation() == 1) {
            if (icType == 0x10) {
                task = Type16ImageLoader.createWithLocation(params);
            } else if (icType == 0x11) {
                task = Type17ImageLoader.createWithLocation(params);
            } else {
                task = DefaultImageLoader.createWithLocation(params);
            }
        } else {
            if (icType == 0x10) {
                task = Type16ImageLoader.create(params);
            } else if (icType == 0x11) {
                task = Type17ImageLoader.create(params);
            } else {
                task = DefaultImageLoader.create(params);
            }
        }
        return task;
    }

    /**
     * @return the images of the created load task, or null if none was created
     */
    public static List<ImageHeaderBase> loadImageList(DfuParams params) throws DfuException {
        List<ImageHeaderBase> streams = null;
        // DfuException from the chosen loader propagates unchanged; only a null set is turned into
        // a null list.
        ImageSet task = createUpgradeInfo(params);
        if (task != null) {
            streams = task.images;
        }
        return streams;
    }

    /**
     * Returns the size of the first section whose id matches, scanning in the order getSections
     * gives. It returns 0 when the protocol is null, when its type is not 0, 16 or 17, when type 0
     * has a layout other than 1, or when no section matches.
     */
    public int findImageSize(ProtocolType protocolType, int imageId) {
        if (protocolType == null) {
            return 0;
        }
        switch (protocolType.getType()) {
            case 0:
                if (protocolType.layout == 0) {
                    return 0;
                } else if (protocolType.layout == 1) {
                    // For variants up to 3 only an exact id matches. Variants 4 to 9 also accept
                    // the id plus 0x10, so with imageId 0x0002 and variant 5 a section with id
                    // 0x0012 matches. Any variant above 9 matches nothing, and the call falls
                    // through to 0.
                    for (SectionEntry section : protocolType.getSections()) {
                        int variant = protocolType.variant;
                        if (variant <= 3) {
                            if (section.getId() == imageId) {
                                return section.getSize();
                            }
                        } else if (variant == 5 || variant == 9) {
                            if ((section.getId() == imageId) || (section.getId() == imageId + 0x10)) {
                                return section.getSize();
                            }
                        } else if (variant == 4 || variant == 6 || variant == 7 || variant == 8) {
                            // the section id may also be the image id plus 0x10
                            if ((section.getId() == imageId) || (section.getId() == imageId + 0x10)) {
                                return section.getSize();
                            }
                        }
                    }
                }
                break;
            case 16:
            case 17:
                // Types 16 and 17 apply the same per-variant matching as type 0 layout 1, but they
                // skip the layout check.
                for (SectionEntry section : protocolType.getSections()) {
                    int variant = protocolType.variant;
                    if (variant <= 3) {
                        if (section.getId() == imageId) {
                            return section.getSize();
                        }
                    } else if (variant == 5 || variant == 9) {
                        if ((section.getId() == imageId) || (section.getId() == imageId + 0x10)) {
                            return section.getSize();
                        }
                    } else if (variant == 4 || variant == 6 || variant == 7 || variant == 8) {
                        // the section id may also be the image id plus 0x10
                        if ((section.getId() == imageId) || (section.getId() == imageId + 0x10)) {
                            return section.getSize();
                        }
                    }
                }
                break;
            default:
                break;
        }
        return 0;
    }


}
