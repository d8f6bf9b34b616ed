/*
 * Pairs an MCD flash job, fixed at construction, with a flash session key that stays null until
 * set. The constructor and the setter are package-private.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDFlashJob;

public class FlashJobData {
    private final MCDFlashJob mcdFlashJob;
    private String flashSessionKey;

    FlashJobData(final MCDFlashJob flashJob) {
        mcdFlashJob = flashJob;
    }

    public MCDFlashJob getMcdFlashJob() {
        return mcdFlashJob;
    }

    void setFlashSessionKey(final String flashSessionKey) {
        this.flashSessionKey = flashSessionKey;
    }

    public String getFlashSessionKey() {
        return flashSessionKey;
    }

}
