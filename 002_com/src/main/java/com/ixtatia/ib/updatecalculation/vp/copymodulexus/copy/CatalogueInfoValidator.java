/*
 * Checks a CatalogueInfo and rejects it when its last-change timestamp is negative. On rejection
 * it logs the whole object with line breaks removed, then throws InvalidCatalogueInfoException.
 * The exception carries a ValidationResult, which exposes the timestamp failure as an optional
 * Result holding its error message. The private constructors mean these result objects can only be
 * built inside this type.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.updatecalculation.vp.xus.service.CatalogueInfo;

import java.util.Optional;

/**
 * This class validates CatalogueInfo objects.
 */
enum CatalogueInfoValidator {
	/**
	 * With no constants the enum has no instances, so it serves only as a holder for its static
	 * members.
	 */
	;

	private static final IBProtocol logger = IBProtocol.getLogger(CatalogueInfoValidator.class);

	public interface Result {
		String getErrorMessage();
	}

	/**
	 * validate the CatalogueInfo object
	 * 
	 * @param catalogueInfo
	 *            the object to check
	 * @throws InvalidCatalogueInfoException
	 *             if CatalogueInfo is not valid
	 */
	public static void validate(CatalogueInfo catalogueInfo) throws InvalidCatalogueInfoException {
		boolean throwException = false;
		TimestampResult timestampResult = null;
		long timestamp = catalogueInfo.getLastchange();
		// A lastchange of -1 gives "Invalid timestamp: -1" and throws; a value of 0 or more
		// returns without any effect.
		if (timestamp < 0) {
			timestampResult = new TimestampResult(String.format("Invalid timestamp: %s", timestamp));
			throwException = true;
		}

		if (throwException) {
			logger.error("Invalid catalog response: " + StringUtils.removeLineBreaks(catalogueInfo));
			throw new InvalidCatalogueInfoException(new ValidationResult(timestampResult));
		}

	}

	public static final class InvalidCatalogueInfoException extends Exception {

		private final ValidationResult validationResult;

		private InvalidCatalogueInfoException(ValidationResult validationResult) {
			this.validationResult = validationResult;
		}

		public ValidationResult getValidationResult() {
			return validationResult;
		}
	}

	public static final class ValidationResult {

		private final Result timestampResult;

		private ValidationResult(TimestampResult timestampResult) {
			this.timestampResult = timestampResult;
		}

		/**
		 * Result for timestamp check
		 * 
		 * @return result
		 */
		public Optional<Result> getTimestampResult() {
			// The stored result may be null, so it is wrapped in an Optional instead of being
			// returned directly.
			return Optional.ofNullable(timestampResult);
		}
	}

	private static final class TimestampResult extends AbstractResult {
		private TimestampResult(String errorMessage) {
			super(errorMessage);
		}
	}

	/**
	 * Holds the error message so that each concrete check result only passes its text to this
	 * constructor.
	 */
	@SuppressWarnings("unused")
	private static abstract class AbstractResult implements Result {
		private final String errorMessage;

		private AbstractResult(String errorMessage) {
			this.errorMessage = errorMessage;
		}

		@Override
		public String getErrorMessage() {
			return errorMessage;
		}
	}
}
