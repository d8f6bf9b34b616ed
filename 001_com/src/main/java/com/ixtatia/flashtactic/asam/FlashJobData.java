/*
 * Holds the runtime MCD flash job that FlashJobDataBuilder.build creates; the reference is set
 * once in the constructor.
 */
package com.ixtatia.flashtactic.asam;

import asam.d.MCDFlashJob;

public class FlashJobData {
    private final MCDFlashJob mcdFlashJob;

    public FlashJobData(MCDFlashJob flashJob) {
        this.mcdFlashJob = flashJob;
    }

    /** Returns the FlashJob. */
    public MCDFlashJob getMcdFlashJob() {
        return mcdFlashJob;
    }

}
