/*
 * Flashware link info whose file for loading is the absolute link path and file name; construction
 * and all other behaviour come unchanged from the base class.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

class FlashWareLinkInfoSofting extends FlashWareLinkInfoBase {

    FlashWareLinkInfoSofting(FlashWareDescription deltaFlashWareDescription, String absoluteLinkPathAndFileName, String relativePathAndFileNameWithouExtnesion, String filename,
            boolean deltaFlashMode, String diogenesName) {
        super(deltaFlashWareDescription, absoluteLinkPathAndFileName, relativePathAndFileNameWithouExtnesion, filename, deltaFlashMode, diogenesName);
    }

    @Override
    public String getFilePathForLoadingFlashFile() {
        return getAbsoluteLinkPathAndFileName();
    }
}
