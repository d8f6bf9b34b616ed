/*
 * Reads the parameters of one MCD job result and passes each parameter's trimmed short name and
 * value to a consumer, logging each at debug level. Nested parameters are visited depth-first, and
 * each parent reaches the consumer before its children. Only one result is read: the last one in
 * the newest buffer slot that holds any results. Exceptions while reading the buffer reach the
 * caller. A failure on a single parameter skips only that parameter.
 */
package com.ixtatia.ib.scn.datacontainer.cebas;

import asam.d.MCDException;
import asam.d.MCDJob;
import asam.d.MCDParameter;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDResults;

import com.ixtatia.ib.asam.AsamMCDDataType;
import com.ixtatia.ib.asam.mcd.MCDUtil;
import com.ixtatia.ib.common.logger.IBProtocol;

class ScnSecureCodingMcdResultExtractor {

	private static final IBProtocol logger = IBProtocol.getLogger(ScnSecureCodingMcdResultExtractor.class);
	private final MCDJob scnVarcodingSecureJob;

	private final ScnSecureCodingResultCollector.IConsum consumer;

	ScnSecureCodingMcdResultExtractor(MCDJob scnVarcodingSecureJob, ScnSecureCodingResultCollector.IConsum controller) {
		this.scnVarcodingSecureJob = scnVarcodingSecureJob;
		this.consumer = controller;
	}

	void extract() throws MCDException {
		final int resultBufferSize = scnVarcodingSecureJob.getResultBufferSize();
		// only the last result of the newest non-empty buffer entry is evaluated
		for (int r = resultBufferSize - 1; r >= 0; r--) {
			final MCDResults fetchResults = scnVarcodingSecureJob.fetchResults(r);
			final long count = fetchResults.getCount();
			if (count <= 0) {
				continue;
			}
			final long lastIndex = count - 1;
			final MCDResult mcdResult = fetchResults.getItemByIndex(lastIndex);
			final MCDResponses responses = mcdResult.getResponses();
			// Only the first response of that result is read; any others are ignored.
			final MCDResponse response = responses.getItemByIndex(0);
			final MCDResponseParameters mcdResponseParameters = response.getResponseParameters();

			extractMcdResponseParameters(mcdResponseParameters);
			break;
		}
	}

	private void extractMcdResponseParameters(final MCDResponseParameters mcdResponseParameters) {
		// An exception here abandons the rest of this level only, because each nested call catches
		// its own exceptions and outer levels carry on.
		try {
			final long count = mcdResponseParameters.getCount();
			for (long i = 0; i < count; i++) {
				final MCDResponseParameter responseParameter = mcdResponseParameters.getItemByIndex(i);
				// The parent goes before its children, which the collector depends on to pair a
				// Step or task name with the Result that follows it.
				extractMcdParameter(responseParameter, i);
				final MCDResponseParameters parameters = responseParameter.getParameters();
				// The index restarts at 0 at each nested level, so logged numbers are per level.
				if (parameters != null && parameters.getCount() > 0) {
					extractMcdResponseParameters(parameters);
				}
			}
		} catch (MCDException e) {
			logger.error("Could not log all MCDResponseParmeters", e);
		}
	}

	private void extractMcdParameter(MCDParameter responseParameter, long index) {

		try {
			final String name = responseParameter.getShortName().trim();
			// A parameter without a value still reaches the consumer, with the placeholder text as
			// its value.
			final String value = getValueAsString(responseParameter).trim();

			logMCDContents(responseParameter, index, name, value);
			// Runs only after logging succeeds, so an MCDException while reading the long name or
			// data type also keeps this parameter from the consumer.
			consumer.consume(name, value);
		} catch (MCDException e) {
			logger.debug("Could not log all MCDRequestParmeters message=" + e.getMessage(), e);
		}
	}

	private void logMCDContents(MCDParameter responseParameter, long index, String name, String value)
			throws MCDException {
		final String longName = responseParameter.getLongName();
		final int dataType = responseParameter.getDataType();
		final AsamMCDDataType mcdAsamDataType = MCDUtil.getMCDAsamDataType(dataType);
		final String logMessage = String.format(" #%d: Name='%s', LongName='%s', DataType='%s' DataValue=%d Value=%s",
				index, name, longName, mcdAsamDataType.toString(), mcdAsamDataType.getType(), value);
		logger.debug(logMessage);
	}

	private String getValueAsString(MCDParameter responseParameter) throws MCDException {
		// getValue is called twice, once for the null check and once for the text.
		return responseParameter.getValue() != null ? responseParameter.getValue().getValueAsString()
				: "no stringValue available";
	}

}
