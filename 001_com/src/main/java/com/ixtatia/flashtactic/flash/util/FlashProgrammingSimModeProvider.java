/*
 * Declares the simulation hooks: one runs a flash job for an ECU after a delay, the other raises a
 * simulated job error for a flashware.
 */
package com.ixtatia.flashtactic.flash.util;

import asam.d.MCDFlashJob;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;

public interface FlashProgrammingSimModeProvider {

    public void executeSimJob(
            MCDFlashJob mcdFlashJob,
            String ecuPath,
            long delayedExecutionTime);

    /**
     * The simulation core calls this instead of executeSimJob when the debug settings activate MCD
     * error simulation.
     */
    public void throwSimModeMcdError(IFlashWare flashWare)
            throws FlashModulException;
}
