/*
 * Guava Function that turns an SdFlashPath into a File built from its path string.
 */
package com.ixtatia.ib.vp.modules.copy;

import com.ixtatia.ib.updatecalculation.vp.types.SdFlashPath;
import com.google.common.base.Function;

import java.io.File;

public class SdFlashPathToFileFunction implements Function<SdFlashPath, File> {
    @Override
    public File apply(SdFlashPath fbvFile) {
        // The argument is dereferenced directly, so a null entry fails here.
        return new File(fbvFile.getPath());
    }
}
