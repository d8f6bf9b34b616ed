/*
 * Message-only IbCoreException subtype for errors of the get certificate entry service; it carries
 * no cause.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.common.errorhandling.IbCoreException;

/**
 * Exceptions of the GetCertificateEntry CeBAS service.
 */
public class GetCertificateEntryException extends IbCoreException {
	private static final long serialVersionUID = 1L;

	public GetCertificateEntryException(String msg) {
		super(msg);
	}

}
