/*
 * Turns a set of MCD responses into an optional exception that describes a negative response.
 * build walks the responses and hands the first non-null one to buildNegativeResponseException.
 * That method checks the response state and, on a match, collects a description and code through
 * tryExtractNegativeResponseInfo, then wraps them together with an internal-error IbError. Every
 * non-matching case yields an empty Optional instead of throwing; only an MCDException from
 * reading the collection or the response state propagates.
 */
package com.ixtatia.ib.asam.mcd;

import asam.d.MCDException;
import asam.d.MCDResponse;
import asam.d.MCDResponses;

import com.ixtatia.ib.asam.AsamAccessNegativeResponseException;
import com.ixtatia.ib.cebas.tools.NegativeResponseCodeExtractor;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.Optional;

class AsamAccessNegativeResponseExceptionBuilder {

	private static final IBProtocol logger = IBProtocol.getLogger(AsamAccessNegativeResponseExceptionBuilder.class);
	private final MCDResponses responses;

	AsamAccessNegativeResponseExceptionBuilder(MCDResponses responses) {
		this.responses = responses;
	}

	/**
	 * Returns empty for a null collection, a collection with zero items, or one whose items are
	 * all null; responses after the first non-null one are never inspected, even if they are
	 * negative.
	 */
	Optional<AsamAccessNegativeResponseException> build() throws MCDException {

		if (responses == null) {
			logger.debug("responses == null");
			return Optional.empty();
		}
		long numberOfResponses = responses.getCount();

		logger.debug("Number of responses: " + numberOfResponses);

		for (long i = 0; i < numberOfResponses; i++) {
			MCDResponse response = responses.getItemByIndex(i);
			if (response != null) {
				// only the first non-null response is evaluated
				return buildNegativeResponseException(response);
			}
		}
		return Optional.empty();
	}

	private static Optional<AsamAccessNegativeResponseException> buildNegativeResponseException(MCDResponse response)
			throws MCDException {
		// An MCDException from getState propagates to the caller of build, unlike read failures
		// inside tryExtractNegativeResponseInfo, which are absorbed.
		int responseState = response.getState();
		// 26626 is the state of a negative response
		if (responseState == 26626) {
			NegativeResponseInfo negativeResponseInfo = tryExtractNegativeResponseInfo(response);
			String negativeResponseDescription = negativeResponseInfo.getDescription();
			logger.warn("Negative Response! " + negativeResponseDescription);
			String errorMessage = "Negative Response received: " + negativeResponseDescription;
			logger.warn(errorMessage);
			// The error code is always INTERNAL_ERROR; the specific negative response code travels
			// in negativeResponseInfo instead.
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
			return Optional
					.of(new AsamAccessNegativeResponseException(errorMessage, ibError, negativeResponseInfo));
		} else {
			logger.debug(String.format("Response state = %d. No negative response. Everything seems to be ok.",
					responseState));
			return Optional.empty();
		}
	}

	/**
	 * Never throws: an MCDException or runtime failure while reading the message is caught and
	 * recorded as a placeholder description, so the caller always gets an info object, whose code
	 * is set only on the bytefield branch.
	 */
	private static NegativeResponseInfo tryExtractNegativeResponseInfo(MCDResponse response) {
		NegativeResponseInfo info = new NegativeResponseInfo();
		try {
			final int dataType = response.getResponseMessage().getDataType();

			// 3 is the bytefield data type
			if (dataType == 3) {
				final byte[] bytefield = response.getResponseMessage().getBytefield();
				info.setDescription(extractResponseDescriptionFor(bytefield));
				// When the extractor finds no code, UNKNOWN is stored, so on this branch the info
				// never ends up without a code.
				info.setCode(extractNegativeResponseCode(bytefield).orElse(NegativeResponseCode.UNKNOWN));
				logger.debug("Negative response detected - " + info);
			} else {
				final String description = "No bytefield available - could not extract bytes from the given dataType="
						+ dataType;
				logger.warn("failed to extract negative response -" + description + " " + info);
				info.setDescription(description);
			}
		} catch (MCDException | RuntimeException e) {
			final String desc = "(error while reading response)";
			info.setDescription(desc);
			logger.warn("failed to extract negative response - could not read response bytefield " + info, e);
		}
		return info;
	}

	private static Optional<NegativeResponseCode> extractNegativeResponseCode(byte[] negativeResponseContent) {
		return NegativeResponseCodeExtractor.extractNegativeResponseCode(negativeResponseContent);
	}

	private static String extractResponseDescriptionFor(byte[] bytefield) {
		return NegativeResponseCodeExtractor.extractResponseDescriptionFor(bytefield);
	}
}
