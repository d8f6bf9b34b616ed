/*
 * Builds descriptions from sample session keys with the static FlashWareDescBuilder.build and
 * checks three things: the parsed fields, the natural ordering that Collections.sort uses, and the
 * equals and hashCode pair. Each test builds its own descriptions, so no state passes between
 * tests.
 */
package com.ixtatia.flashtactic.flash.datacontainer.flashware;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * A flash session key is read as delta software (32 or 46 characters) or full software (10 digits,
 * with or without ZGS); the session to link is the first after sorting: longest key, then highest
 * delta version.
 */
class FlashWareDescBuilderTest {

	@Test
	void keysAreClassifiedByTheirPattern() {
		// A 32-character key splits into a target part number, a source part number and a
		// two-character delta version, and each part number keeps its three-digit suffix.
		FlashWareDescription delta32 = FlashWareDescBuilder.build("1234567890_001_2345678901_002_03");
		assertEquals(FlashLinkType.DELTA_SW_32, delta32.getFlashLinkType());
		assertEquals("1234567890_001", delta32.getTargetPartNumber().getFlashKey());
		assertEquals("2345678901_002", delta32.getSourcePartnumber().getFlashKey());
		assertEquals("03", delta32.getDeltaVersion());

		FlashWareDescription delta46 = FlashWareDescBuilder.build("1234567890_001_123456_2345678901_002_654321_07");
		assertEquals(FlashLinkType.DELTA_SW_46, delta46.getFlashLinkType());
		assertEquals("07", delta46.getDeltaVersion());

		// The prefix and the extension around the key do not become part of the target, which
		// keeps its own suffix.
		FlashWareDescription full14 = FlashWareDescBuilder.build("FW_1234567890_004.cff");
		assertEquals(FlashLinkType.FULL_SW_14, full14.getFlashLinkType());
		assertEquals("1234567890_004", full14.getTargetPartNumber().getFlashKey());

		// A key with no suffix gets "_001" added to its target.
		FlashWareDescription full10 = FlashWareDescBuilder.build("1234567890.hex");
		assertEquals(FlashLinkType.FULL_SW_10, full10.getFlashLinkType());
		assertEquals("1234567890_001", full10.getTargetPartNumber().getFlashKey(), "default ZGS");

		// A key with two ten-digit numbers is not read as full software: the description is
		// invalid and has no target part number.
		FlashWareDescription twoNumbers = FlashWareDescBuilder.build("1234567890-2345678901");
		assertFalse(twoNumbers.isValid());
		assertNull(twoNumbers.getTargetPartNumber());
	}

	@Test
	void longestKeyThenHighestDeltaVersionSortsFirst() {
		FlashWareDescription full = FlashWareDescBuilder.build("1234567890");
		FlashWareDescription version9 = FlashWareDescBuilder.build("1234567890_001_2345678901_002_09");
		FlashWareDescription version10 = FlashWareDescBuilder.build("1234567890_001_2345678901_002_10");
		FlashWareDescription delta46 = FlashWareDescBuilder.build("1234567890_001_123456_2345678901_002_654321_01");
		List<FlashWareDescription> sessions = new ArrayList<>(Arrays.asList(full, version9, delta46, version10));

		// The expected order traced by key length: 46 characters first, then the two 32-character
		// keys with version 10 before 09, and the 10-digit full key last.
		Collections.sort(sessions);

		assertEquals(Arrays.asList(delta46, version10, version9, full), sessions);
	}

	@Test
	void deltaKeysThatDifferOnlyInSoftwareStandAreOneEntryInAHashSet() {
		FlashWareDescription stand1 = FlashWareDescBuilder.build("1234567890_001_123456_2345678901_002_654321_07");
		FlashWareDescription stand2 = FlashWareDescBuilder.build("1234567890_001_111111_2345678901_002_222222_07");
		// The six-digit stands differ, yet equals holds, because target, source and version match.
		assertEquals(stand1, stand2);

		Set<FlashWareDescription> sessions = new HashSet<>(Arrays.asList(stand1, stand2));

		assertEquals(1, sessions.size());
		// The hash codes must match as well, or the HashSet could keep both.
		assertEquals(stand1.hashCode(), stand2.hashCode());
	}

	@Test
	void anUndefinedDescriptionSortsAfterAValidOne() {
		FlashWareDescription valid = FlashWareDescBuilder.build("1234567890");
		FlashWareDescription undefined = FlashWareDescBuilder.build("no part number");
		List<FlashWareDescription> sessions = new ArrayList<>(Arrays.asList(valid, undefined));

		Collections.sort(sessions);

		assertEquals(Arrays.asList(valid, undefined), sessions);
		// Text without a part number gives an undefined description, which sorts behind the valid
		// one and is not equal to it.
		assertFalse(undefined.equals(valid));
	}
}
