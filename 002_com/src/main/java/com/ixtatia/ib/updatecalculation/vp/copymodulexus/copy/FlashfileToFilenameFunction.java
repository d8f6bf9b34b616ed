/*
 * A Guava function that maps a Flashfile to its file name with extension, returning null for a
 * null input instead of throwing.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.google.common.base.Function;

final class FlashfileToFilenameFunction implements Function<Flashfile, String> {

    @Override
    public String apply(Flashfile flashfile) {
        if (flashfile == null) {
            return null;
        }

        return flashfile.getFlashfilenameWithExtension();
    }
}
