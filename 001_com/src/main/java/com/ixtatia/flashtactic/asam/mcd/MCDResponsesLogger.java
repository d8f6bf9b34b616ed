/*
 * Logs the responses held by an MCD result and, recursively, their response parameters.
 * logMCDResponseInfo fetches the responses, logMcdResponses walks them by index, and
 * logMcdResponse logs each response's descriptive fields at debug before walking its parameter
 * tree. Each parameter becomes one info line with its index, names, data type and value. Catches
 * sit at each level, so a failure ends the work of the level where it is caught.
 */
package com.ixtatia.flashtactic.asam.mcd;

import asam.d.MCDException;
import asam.d.MCDParameter;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;

import com.ixtatia.flashtactic.asam.AsamMCDDataType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

final class MCDResponsesLogger {

    private final static Logger logger = LogManager.getLogger(MCDResponsesLogger.class);

    private MCDResponsesLogger() {
    }

    public static void logMCDResponseInfo(MCDResult mcdResult) {
        try {
            // An MCDException from getResponses, or from the count and item reads in
            // logMcdResponses, is logged at debug here and ends response logging.
            final MCDResponses responses = mcdResult.getResponses();
            logMcdResponses(responses);
        } catch (MCDException e) {
            logger.debug("Exception while getting 'MCDResponses'", e);
        }
    }

    private static void logMcdResponses(final MCDResponses responses)
            throws MCDException {
        if (responses != null) {
            logger.debug("MCDResponses() is not null.");
            long count = responses.getCount();
            logger.debug("MCDResponses().getCount(): " + count);
            for (long i = 0; i < count; i++) {
                MCDResponse response = responses.getItemByIndex(i);
                logMcdResponse(response, i);
            }
        } else {
            logger.debug("MCDResponses() is null.");
        }
    }

    /**
     * The index only prefixes each line so the four fields of one response can be matched up in
     * the log.
     */
    private static void logMcdResponse(final MCDResponse response, long i) {
        try {
            logger.debug("[" + i + "] Description: " + response.getDescription());
            logger.debug("[" + i + "] LongName: " + response.getLongName());
            logger.debug("[" + i + "] ShortName: " + response.getShortName());
            logger.debug("[" + i + "] State: " + response.getState());
            final MCDResponseParameters mcdResponseParameters = response
                    .getResponseParameters();
            logMcdResponseParameters(mcdResponseParameters);
        } catch (MCDException e) {
            logger.error("Could not log all MCDResponseParmeters", e);
        }
    }

    /**
     * Walks depth first: each parameter is logged, then its child parameters, before the next
     * sibling. The index restarts at 0 for every nested list, so a child and its parent can both
     * log "#0". An MCDException ends the remaining siblings at that level only.
     */
    private static void logMcdResponseParameters(
            final MCDResponseParameters mcdResponseParameters) {
        try {
            long count = mcdResponseParameters.getCount();
            for (long i = 0; i < count; i++) {
                MCDResponseParameter responseParameter = mcdResponseParameters
                        .getItemByIndex(i);

                logMcdParameter(responseParameter, i);

                MCDResponseParameters parameters = responseParameter.getParameters();
                // Recursion happens only for a non-null, non-empty child list, so leaf parameters
                // end the descent.
                if(parameters != null && parameters.getCount() > 0){
                    logMcdResponseParameters(parameters);
                }
            }
        } catch (MCDException e) {
            logger.error("Could not log all MCDResponseParmeters", e);
        }
    }

    /**
     * All fields are read before formatting, so an MCDException from any read drops the whole line
     * for that parameter. The %d placeholder needs getType to return an integral value; otherwise
     * String.format throws.
     */
    private static void logMcdParameter(MCDParameter responseParameter, long index) {
        try {

            String name = responseParameter.getShortName();
            String longName = responseParameter.getLongName();
            int dataType = responseParameter.getDataType();
            AsamMCDDataType mcdAsamDataType = MCDUtil.getMCDAsamDataType(dataType);
            String valueAsString = getValueAsString(responseParameter);

            String logMessage = String.format(" #%d: Name='%s', LongName='%s', DataType='%s' DataValue=%d Value=%s",
                    index, name, longName, mcdAsamDataType.toString(), mcdAsamDataType.getType(), valueAsString);
            logger.info(logMessage);
        } catch (MCDException e) {
            logger.error("Could not log all MCDRequestParmeters", e);
        }
    }

    /**
     * A null value yields a fixed placeholder text instead of a value string; getValue is called a
     * second time to read the string.
     */
    private static String getValueAsString(MCDParameter responseParameter) throws MCDException {
        String valueAsString = null;
        if (responseParameter.getValue() != null) {
            valueAsString = responseParameter.getValue().getValueAsString();
        } else {
            valueAsString = "no stringValue available";
        }
        return valueAsString;
    }
}
