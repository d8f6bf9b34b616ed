/*
 * Feeds results in order through setAndCheckOverwriteCurrentScnResult on a fresh IsScnResultEcu
 * and checks which result is kept and whether it counts as successful.
 */
package com.ixtatia.ib.scn.datacontainer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The SCN result of an ECU, which goes to the authoring system: the first result is kept, an error
 * replaces a success, and once an error is kept no later result replaces it.
 */
class IsScnResultEcuTest {

	/**
	 * Each call builds a new holder, so each assertion sees only the results passed to it.
	 */
	private static IsScnResultEcu resultAfter(ScnResultEcu... results) {
		IsScnResultEcu scnResult = new IsScnResultEcu();
		for (ScnResultEcu result : results) {
			scnResult.setAndCheckOverwriteCurrentScnResult(result);
		}
		return scnResult;
	}

	@Test
	void anErrorSticksAndASuccessKeepsItsPlace() {
		assertTrue(resultAfter().isNotSet());
		// With no results the holder is unset, and a later SIM_OK does not replace a first OK.
		assertEquals(ScnResultEcu.OK, resultAfter(ScnResultEcu.OK, ScnResultEcu.SIM_OK).getScnResult());
		// CODING_FAILED replaces OK, and the OK that follows does not replace the error.
		assertEquals(ScnResultEcu.CODING_FAILED, resultAfter(ScnResultEcu.OK, ScnResultEcu.CODING_FAILED, ScnResultEcu.OK).getScnResult());
		// Of two errors, the first one, DOWNLOAD_ERROR_CS, stays.
		assertEquals(ScnResultEcu.DOWNLOAD_ERROR_CS, resultAfter(ScnResultEcu.DOWNLOAD_ERROR_CS, ScnResultEcu.RESET_FAILED).getScnResult());

		// Once an error is kept the result is not successful, while SIM_OK on its own counts as
		// successful.
		assertFalse(resultAfter(ScnResultEcu.OK, ScnResultEcu.CODING_FAILED).scnSuccessful());
		assertTrue(resultAfter(ScnResultEcu.SIM_OK).scnSuccessful());
	}
}
