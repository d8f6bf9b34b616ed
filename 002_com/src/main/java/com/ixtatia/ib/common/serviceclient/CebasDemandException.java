/*
 * Checked exception that only wraps another exception as its cause, which callers then inspect.
 */
package com.ixtatia.ib.common.serviceclient;

public class CebasDemandException extends Exception {
    private final static long serialVersionUID = 1L;

    public CebasDemandException(Exception e) {
	super(e);
    }

}
