/*
 * Static helpers for diagnostic response bytes: one parses a three-byte negative response into a
 * NegativeResponseCode, and the other renders any byte array as hex text, with placeholders for
 * null and empty input. Parsing checks the length first, then compares the first byte's hex string
 * with the marker, and only then looks up the third byte.
 */
package com.ixtatia.ib.cebas.tools;

import com.ixtatia.ib.asam.mcd.NegativeResponseCode;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.string.StringUtils;

import jakarta.xml.bind.DatatypeConverter;

import java.util.Optional;

/**
 * helper class to extract Negative DiagResponse Code from Byte Array
 * The Negative Response consists of three bytes, starting with the marker 7F;
 * the third byte holds the code for the Reason of the Negative Reaction
 */
public final class NegativeResponseCodeExtractor {

    private static final int RESPONSE_LENGTH = 3;

    private static final IBProtocol logger = IBProtocol.getLogger(NegativeResponseCodeExtractor.class);
    private static final String NegativeResponseMarker = "7F";

    private NegativeResponseCodeExtractor() {

    }

    /**
     * Returns empty for any length other than three and for a wrong first byte; only the
     * wrong-byte case is logged. The second byte is never read. If getByHexString returns null for
     * the third byte's hex string, the result is empty as well.
     */
    public static Optional<NegativeResponseCode> extractNegativeResponseCode(byte[] negativeResponseContent) {
        if (validateLength(negativeResponseContent)) {
            String firstByte = byteToHexString(negativeResponseContent[0]);
            boolean isNegativeResponse = isNegativeResponse(firstByte);
            if (isNegativeResponse) {
                String hexString = byteToHexString(negativeResponseContent[2]);
                NegativeResponseCode code = NegativeResponseCode.getByHexString(hexString);
                return Optional.ofNullable(code);
            }
            logger.warn("No valid negative Response (7F) it differs to this errorId=" + firstByte);
        }
        return Optional.empty();
    }

    /**
     * Null and empty input get readable placeholders instead of an empty string; otherwise
     * printHexBinary gives uppercase pairs, for example bytes 0x0A and 0xFF give "0AFF".
     */
    public static String extractResponseDescriptionFor(byte[] bytefield) {
        String result;
        if (bytefield == null) {
            result = "(null)";
        } else if (bytefield.length == 0) {
            result = "(empty bytefield)";
        } else {
            result = DatatypeConverter.printHexBinary(bytefield);
        }
        return result;
    }


    private static boolean isNegativeResponse(String negativeResponseCode) {
        return NegativeResponseMarker.equals(negativeResponseCode);
    }

    /**
     * Requires an exact length match, so longer responses are rejected, not truncated.
     */
    private static boolean validateLength(byte[] negativeResponseContent) {
        if (negativeResponseContent.length == RESPONSE_LENGTH) {
            return true;
        }
        return false;
    }

    private static String byteToHexString(byte value) {
        return StringUtils.byteToHexString(value);
    }
}
