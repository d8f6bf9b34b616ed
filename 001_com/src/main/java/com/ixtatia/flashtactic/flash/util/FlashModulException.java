package com.ixtatia.flashtactic.flash.util;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;

import java.util.Arrays;
import java.util.Optional;

/**
 * Custom Exception.
 * 
 */
public class FlashModulException extends Exception {

    private static final long serialVersionUID = 1L;
    private final Optional<IFlashWare> errorFlashware;

    /**
     * Adding FlashWare Data to your exception.
     * @param step The step and position of the exception.
     * @param errorFlashware The FlashWare Data
     * @param message The error String
     * @param e The root Exception
     */
    public FlashModulException(FlashModulStep step, IFlashWare errorFlashware, String message, Throwable e) {
        super(message, e);
        // A null flashware is stored as an empty Optional, so the field itself is never null.
        this.errorFlashware = Optional.ofNullable(errorFlashware);
    }

    /**
     * Create an output of the exception string chain.
     */
    @Override
    public String toString() {
        // The whole stack trace is printed on one line, so this output can be long. The cause is
        // not part of it.
        return "FlashModulException [errorFlashware=" + errorFlashware + ", getMessage()=" + getMessage()
                + ", getStackTrace()=" + Arrays.toString(getStackTrace()) + "]";
    }

}
