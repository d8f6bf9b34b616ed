/*
 * Reads single values out of an MCDResult by parameter name, always looking in the first response.
 * Each extract method resolves the named response parameter through getMCDValue and
 * getResponseParameterFor, converts the MCDValue to bytes, a string or a long, logs the value at
 * debug level with the parameter name, and returns it. The result is fixed at construction and
 * read anew on every call, and MCDException from the underlying reads reaches the caller.
 */
package com.ixtatia.ib.asam.mcd;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.ixtatia.ib.common.logger.IBProtocol;

import jakarta.xml.bind.DatatypeConverter;

public class MCDResponseExtractor {

    private static final IBProtocol logger = IBProtocol.getLogger(MCDResponseExtractor.class);

    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    private final String logTitle = getClass().getSimpleName();

    /**
     * Counted in hex characters, not bytes; at two characters per byte, arrays longer than 50
     * bytes are shortened in the debug line.
     */
    private static final int maxByteArrayLen = 100;

    private final MCDResult mcdResult;

    public MCDResponseExtractor(final MCDResult mcdResult) {
        this.mcdResult = mcdResult;
    }

    public byte[] extractBytes(final String parameterId) throws MCDException {

        final MCDValue mcdValue = getMCDValue(parameterId);

        final byte[] value = mcdValue.getBytefield();

        logByteArray(value, parameterId);

        return value;
    }

    public String extractStringValue(final String parameterId) throws MCDException {
        final MCDValue mcdValue = getMCDValue(parameterId);

        final String value = mcdValue.getValueAsString();
        logger.debug(logTitle, "MCDResult string value=" + value + getLogInfo(parameterId));
        return value;
    }

    public long extractUInt32Value(final String parameterId) throws MCDException {
        final MCDValue mcdValue = getMCDValue(parameterId);

        final long value = mcdValue.getUint32();
        logger.debug(logTitle, "MCDResult Uint32 value=" + value + getLogInfo(parameterId));
        return value;
    }

    private MCDValue getMCDValue(final String parameterId) throws MCDException {

        final MCDResponseParameter respName = getResponseParameterFor(parameterId);

        final MCDValue mcdValue = respName.getValue();

        return mcdValue;
    }

    private MCDResponseParameter getResponseParameterFor(final String parameterId) throws MCDException {
        final MCDResponses responses = mcdResult.getResponses();

        // Only the response at index 0 is searched; parameters of any further responses are never
        // reached here.
        final MCDResponseParameters respParameter = responses.getItemByIndex(0).getResponseParameters();

        final MCDResponseParameter respName = respParameter.getItemByName(parameterId);
        return respName;
    }

    private void logByteArray(final byte[] value, final String parameterId) {

        // A null byte array is logged as an empty value, while extractBytes still returns null.
        final String hexBinaryBytesValueAsString = value != null ? DatatypeConverter.printHexBinary(value) : "";

        final int len = hexBinaryBytesValueAsString.length();

        // For example, 60 bytes give 120 hex characters: the full string goes to trace, and the
        // debug line shows the first 100 characters (50 bytes) followed by '...'.
        if (len > maxByteArrayLen) {
            logger.trace(logTitle, "MCDResult byte array" + getLogInfo(parameterId) + " value=" + hexBinaryBytesValueAsString);
            final String shortenedByteArray = hexBinaryBytesValueAsString.substring(0, maxByteArrayLen);
            logger.debug(logTitle, "MCDResult byte array" + getLogInfo(parameterId) + " (limited to 100 Chars) value=" + shortenedByteArray + "...");
        } else {
            logger.debug(logTitle, "MCDResult byte array" + getLogInfo(parameterId) + " value=" + hexBinaryBytesValueAsString);
        }
    }

    private String getLogInfo(final String parameterId) {
        return " for {paramterId=" + parameterId + "}";
    }
}
