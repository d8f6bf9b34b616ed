/*
 * Core exception pairing a default text with the IbError that describes a personalization problem
 * to the user.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;

public class PersonalizationException extends IbCoreException {

	private static final long serialVersionUID = 1L;

	public PersonalizationException(String defaultText, IbError ibError) {
		super(defaultText, ibError);
	}
}
