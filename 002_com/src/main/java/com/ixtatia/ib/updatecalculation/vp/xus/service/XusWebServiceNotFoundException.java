/*
 * Checked exception carrying only a message, with no cause or reason code.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.service;

public class XusWebServiceNotFoundException extends Exception {

    public XusWebServiceNotFoundException(String message) {
        super(message);
    }

}
