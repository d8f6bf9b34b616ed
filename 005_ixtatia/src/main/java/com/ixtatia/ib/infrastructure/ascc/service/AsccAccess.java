/*
 * Declares how callers obtain the ASCC client and its online and fallback parts, each failing with
 * AsccLayerException when they cannot be obtained.
 */
package com.ixtatia.ib.infrastructure.ascc.service;

import com.ixtatia.ascc.client.IAscc;
import com.ixtatia.ascc.client.IAsccFallback;
import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;

public interface AsccAccess {

    public IAscc getAscc() throws AsccLayerException;

    public IAsccOnline getAsccOnline() throws AsccLayerException;

    public IAsccFallback getAsccFallback() throws AsccLayerException;

}
