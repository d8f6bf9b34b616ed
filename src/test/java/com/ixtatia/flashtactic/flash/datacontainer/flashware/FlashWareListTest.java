/*
 * Builds FlashWareList instances from three flashwares and checks what sort() returns, once for a
 * list built from a collection and once for a list filled through add.
 */
package com.ixtatia.flashtactic.flash.datacontainer.flashware;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.flashtactic.common.types.SoftwarePartnumberFactory;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The flashwares of a job are flashed in ascending priority; on equal priority BOOT comes before
 * CODE before DATA only where sorting by flashware type is switched on.
 */
class FlashWareListTest {

	/**
	 * Every flashware made here starts with type sorting on; JUnit creates a fresh test instance
	 * for each method, so changes made by add never reach the other test.
	 */
	private static IFlashWare flashware(String partnumber, long priority, FlashWareType type) {
		FlashwareToFlash flashware = new FlashwareToFlash(
				new SoftwarePartnumberFactory(partnumber).createSoftwarePartnumber());
		flashware.setFlashwarePriority(priority);
		flashware.setFlashwareType(type);
		flashware.setUseFWTypeForSorting(true);
		return flashware;
	}

	private final IFlashWare data2 = flashware("1111111111", 2, FlashWareType.DATA);
	private final IFlashWare code1 = flashware("2222222222", 1, FlashWareType.CODE);
	private final IFlashWare boot2 = flashware("3333333333", 2, FlashWareType.BOOT);

	@Test
	void sortedCopyOrdersByPriorityThenByTypeIfEnabled() {
		FlashWareList list = new FlashWareList(Arrays.asList(data2, code1, boot2));

		// Priority 1 puts code1 first; boot2 and data2 tie at 2, and type sorting puts BOOT before
		// DATA against their input order.
		assertEquals(Arrays.asList(code1, boot2, data2), list.sort());
		assertEquals(Arrays.asList(data2, code1, boot2), list, "the list itself keeps its order");
	}

	@Test
	void addingSwitchesTypeSortingOffSoEqualPrioritiesKeepTheirOrder() {
		FlashWareList list = new FlashWareList();
		list.add(data2);
		list.add(code1);
		list.add(boot2);

		List<IFlashWare> sorted = list.sort();

		// The tie at priority 2 now keeps insertion order, data2 before boot2, which shows that
		// add turned type sorting off.
		assertEquals(Arrays.asList(code1, data2, boot2), sorted);
	}
}
