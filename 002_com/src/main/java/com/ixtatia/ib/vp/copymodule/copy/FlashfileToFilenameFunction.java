package com.ixtatia.ib.vp.copymodule.copy;

import com.google.common.base.Function;

/**
 * Function to extract the {@link Flashfile#getName()} of a Flashfile instance.
 *
 * Returns {@code null} when the {@link Flashfile} instance is {@code null}.
 *
 */
final class FlashfileToFilenameFunction implements Function<Flashfile, String> {

    @Override
    public String apply(Flashfile flashfile) {
        if (flashfile == null) {
            return null;
        }
        return flashfile.getName();
    }

}
