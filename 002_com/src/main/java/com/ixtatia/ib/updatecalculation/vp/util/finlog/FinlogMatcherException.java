/*
 * Checked exception that carries only a message and no cause.
 */
package com.ixtatia.ib.updatecalculation.vp.util.finlog;

public class FinlogMatcherException extends Exception {

    public FinlogMatcherException(String string) {
        super(string);
    }
}
