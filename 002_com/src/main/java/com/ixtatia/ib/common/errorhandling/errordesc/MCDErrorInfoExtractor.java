/*
 * Exposes the first MCDError in an exception chain through IErrorDescriptionMCDError. The lookup
 * runs once, in the constructor, and every getter reads that result. With no error found, the
 * numeric getters return 0 and the description getters return null.
 */
package com.ixtatia.ib.common.errorhandling.errordesc;

import asam.d.MCDError;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.Optional;

class MCDErrorInfoExtractor implements IErrorDescriptionMCDError{

	private static final IBProtocol logger = IBProtocol.getLogger(MCDErrorInfoExtractor.class);
	/**
	 * Result of the constructor's single chain search; empty when no MCDError was found.
	 */
	private final Optional<MCDError> mcdError;

	public MCDErrorInfoExtractor(Throwable e) {
		mcdError = MCDErrorExtractor.findMcdErrorInExceptionChain(e);
	}

	public MCDError getMcdError() {
		return mcdError.orElse(null);
	}
	
	@Override
	public int getMCDCode() {
		return mcdError.isPresent() ? mcdError.get().getCode() : 0;
	}
	
	@Override
	public String getMCDCodeDescription() {
		return mcdError.isPresent() ? mcdError.get().getCodeDescription() : null;
	}
	
	@Override
	public int getMCDSeverity() {
		// A RuntimeException thrown while reading the severity is logged at debug level and
		// reported as 0, the "not filled" value.
		try {
			return mcdError.isPresent() ? mcdError.get().getSeverity() : 0;
		} catch (RuntimeException e) {
			logger.debug(e.getMessage(), e);
			return 0;
		}
	}
	
	@Override
	public int getMCDVendorCode() {
		return mcdError.isPresent() ? mcdError.get().getVendorCode() : 0;
	}
	
	@Override
	public String getMCDVendorCodeDescription() {
		return mcdError.isPresent() ? mcdError.get().getVendorCodeDescription() : null;
	}

	/**
	 * ExceptionBasedErrorDescription checks this before wrapping the instance in an Optional.
	 */
	public boolean isPresent() {
		return mcdError.isPresent();
	}

}
