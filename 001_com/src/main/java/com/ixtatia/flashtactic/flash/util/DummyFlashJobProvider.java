/*
 * Picks a simulated MCD flash job: the Softing implementation when the flag is true, otherwise the
 * Caesar one, with a new instance on each call.
 */
package com.ixtatia.flashtactic.flash.util;

import asam.d.MCDFlashJob;

import com.ixtatia.flashtactic.mcdsimjobs.McdFlashJobCaesarImpl;
import com.ixtatia.flashtactic.mcdsimjobs.McdFlashJobSoftingImpl;

/**
 * Provides dummy flash jobs for the Softing or Caesar implementation.
 * 
 */
public final class DummyFlashJobProvider {

    /**
     * The private constructor keeps this static-only holder from being instantiated.
     */
    private DummyFlashJobProvider() {

    }

    public static MCDFlashJob getMcdFlashJob(boolean softing) {
        if (softing) {
            return new McdFlashJobSoftingImpl();
        } else {
            return new McdFlashJobCaesarImpl();
        }
    }
}
