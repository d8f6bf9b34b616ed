/*
 * Core exception carrying a message and an IbError; the protected constructor limits creation to
 * this package and to subclasses.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;

public class VPResultException extends IbCoreException {

	private static final long serialVersionUID = 1L;

	protected VPResultException(final String exceptionMessage, final IbError error) {
		super(exceptionMessage, error);
	}

}
