/*
 * Checks VpStatusResult.from, which turns an integer result code into its constant, and isError,
 * which is expected to hold for the negative results and the negative default but not for zero or
 * the positive default.
 */
package com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The result codes of the VP: their mapping from the integer code and which of them are errors.
 */
class VpStatusResultTest {

    @Test
    void codesMapToTheirResultAndUnknownCodesToTheFinlogError() {
        assertEquals(VpStatusResult.PLUS_1_DATA_FOR_PROGRAMMING_FOUND, VpStatusResult.from(1));
        assertEquals(VpStatusResult.MINUS_31_DONT_FLASH_REDOC_PROBLEMS_STOP_VEHICLE, VpStatusResult.from(-31));
        // Code 3 is expected to map to MINUS_1_ERROR_UPDATEING_FINLOG, while Integer.MIN_VALUE,
        // the lowest int, is expected to give the illegal-code default instead.
        assertEquals(VpStatusResult.MINUS_1_ERROR_UPDATEING_FINLOG, VpStatusResult.from(3));
        assertEquals(VpStatusResult.DEFAULT_NEGATIVE_ILLEGAL_RESULT_CODE, VpStatusResult.from(Integer.MIN_VALUE));
    }

    @Test
    void onlyNegativeCodesAreErrors() {
        assertTrue(VpStatusResult.MINUS_3_FINLOG_NOT_FOUND.isError());
        assertTrue(VpStatusResult.DEFAULT_NEGATIVE_FINLOG_READ_ERROR.isError());
        assertFalse(VpStatusResult.ZERO_NO_DATA_FOR_PROGRAMMING_FOUND.isError());
        assertFalse(VpStatusResult.DEFAULT_POSITIVE.isError());
    }
}
