package com.ixtatia.ib.scn.datacontainer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.ib.scn.datacontainer.mscn.ScnDataImpl;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * The coding data of an ECU keeps its SCN numbers normalised: whitespace removed and cut to 16 characters, or the
 * all-zero default where there is no full SCN number.
 */
class IsCodingDataEcuTest {

	@Test
	void scnNumbersTooShortOrOnlyWhitespaceBecomeTheDefault() {
		IScnNumberData numbers = new ScnNumberDataLegacy("12345", Arrays.asList("1234 5678 9012 3456 78"),
				Arrays.asList("   ", "123456789012AB3C"));

		ScnNumberData normalised = new IsCodingDataEcu(
				new ScnDataImpl(null, Collections.emptyList(), numbers, null)).getScnNumberData();

		assertEquals(IsCodingDataEcu.SCN_NUMBER_DEFAULT, normalised.getGroupScn().get());
		assertEquals(Arrays.asList("1234567890123456"), normalised.getTargetScnNumberFromBackend());
		assertEquals(Arrays.asList(IsCodingDataEcu.SCN_NUMBER_DEFAULT, "123456789012AB3C"), normalised.getScnVedoc());
	}
}
