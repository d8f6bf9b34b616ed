/*
 * Builds two 46-character delta keys that differ only in their six-digit stands, using one legacy
 * builder instance. A HashSet keeps a single entry only if equals and hashCode agree for the two.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

/**
 * Delta descriptions that equals counts as one stay one in a hash set.
 */
class FlashWareDescriptionTest {

	@Test
	void deltaKeysThatDifferOnlyInSoftwareStandAreOneEntryInAHashSet() {
		FlashwareDescBuilderLegacy builder = new FlashwareDescBuilderLegacy();
		FlashWareDescription stand1 = builder.build("1234567890_001_123456_2345678901_002_654321_07");
		FlashWareDescription stand2 = builder.build("1234567890_001_111111_2345678901_002_222222_07");
		assertEquals(stand1, stand2);

		assertEquals(1, new HashSet<>(Arrays.asList(stand1, stand2)).size());
	}
}
