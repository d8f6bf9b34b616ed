/*
 * Reads one boolean value, reporting failure as IndiaLayerException.
 */
package com.ixtatia.ib.india;

import com.ixtatia.ib.india.exception.IndiaLayerException;

public interface IIndiaAccessGate {
	
	boolean getValueFromBoolean() throws IndiaLayerException;
}
