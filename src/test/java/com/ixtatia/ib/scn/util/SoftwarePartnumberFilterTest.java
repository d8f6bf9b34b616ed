/*
 * Checks that the filter removes duplicates and the all-zero default number, and drops every
 * number that starts with the hardware part number, including suffixed ones.
 */
package com.ixtatia.ib.scn.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The software part numbers sent with a coding request, as the main filters them: each once, in the order read, without the
 * default part number and without those that begin with the hardware part number.
 */
class SoftwarePartnumberFilterTest {

	@Test
	void keepsEachNumberOnceWithoutTheDefaultAndTheHardwarePartnumber() {
		List<String> read = List.of("1729040100", "0000000000", "1729040100", "2139022001", "2139022001_001", "1729045500");

		// Trace: 0000000000 is dropped, the second 1729040100 is dropped, and 2139022001 and
		// 2139022001_001 both start with the hardware number. That leaves two numbers in the order
		// read.
		assertEquals(List.of("1729040100", "1729045500"), new SoftwarePartnumberFilter().filterPartnumbers(read, "2139022001"));
	}
}
