package com.ixtatia.flashtactic.flash.util;

/**
 * This interfcae is used to call the programming core method which is
 * responsible for flashing and simulated flashing.
 */
public interface IProgrammingCore {

    // executes the flash process.

    public void executeFlashProcess() throws FlashModulException;

}
