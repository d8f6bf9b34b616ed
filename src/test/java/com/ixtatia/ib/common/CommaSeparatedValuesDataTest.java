package com.ixtatia.ib.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A property value list: the yes/no keywords stand for all or none only as the whole value; a plain list whose first entry
 * merely begins with such letters holds just its entries.
 */
class CommaSeparatedValuesDataTest {

	@Test
	void keywordsAreWholeValuesOnly() {
		assertTrue(new CommaSeparatedValuesData("Yes").contains("ANY"));
		assertFalse(new CommaSeparatedValuesData("no").contains("ANY"));

		CommaSeparatedValuesData listStartingWithNo = new CommaSeparatedValuesData("NOX_SENSOR, EZS213");
		assertEquals(List.of("NOX_SENSOR", "EZS213"), listStartingWithNo.toList());
		assertTrue(listStartingWithNo.contains("EZS213"));

		CommaSeparatedValuesData listStartingWithTrue = new CommaSeparatedValuesData("TRUCK_ECU,EZS213");
		assertTrue(listStartingWithTrue.contains("TRUCK_ECU"));
		assertFalse(listStartingWithTrue.contains("OTHER"));
	}
}
