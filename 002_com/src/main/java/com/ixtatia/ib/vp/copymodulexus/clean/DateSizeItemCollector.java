/*
 * Chooses which items to delete: only those modified before the cutoff timestamp, taken oldest
 * first, and only as many as are needed for their summed sizes to reach the requested byte count.
 * If all qualifying items together fall short, it throws instead of returning a partial list.
 */
package com.ixtatia.ib.vp.copymodulexus.clean;

import com.ixtatia.ib.common.time.DateUtils;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class DateSizeItemCollector implements ItemCollector {

	private final long minimumSpaceThatShouldBeCleaned;

	private final long defaultTimestamp;

	public DateSizeItemCollector(
		long defaultTimestamp,
		long minimumSpaceThatShouldBeCleaned
	) {
		this.defaultTimestamp = defaultTimestamp;
		this.minimumSpaceThatShouldBeCleaned = minimumSpaceThatShouldBeCleaned;
	}

	/**
	 * Collects so many items to cleanup that the minimum space is available.
	 *
	 * @param cleanableItems the items that can be deleted if they are old enough to be cleaned
	 * @return the items that should be cleaned up
	 * @throws SearchException if method could not collect items to cleanup
	 */
	@Override
	public Collection<Item> collectItemsToAccomplishTask(Collection<Item> cleanableItems)
		throws SearchException {
		List<Item> itemsForCleanup = Lists.newArrayList();
		long cleanableSpace = 0L;
		// Sorting happens on a copy, so the caller's collection keeps its order. Example: needing
		// 10 bytes with old items of sizes 4, 5, 3 (oldest first) selects all three (0, 4, 9, then
		// 12); with sizes 6, 5, 3 it stops after two at 11.
		long cleanableSpacePlusForCurrentCleanrunNeededSpace = addItemsToCleanUp(
			Lists.newArrayList(cleanableItems),
			itemsForCleanup,
			cleanableSpace
		);
		if (cleanableSpacePlusForCurrentCleanrunNeededSpace <
			minimumSpaceThatShouldBeCleaned) {
			throw new SearchException(
				String.format(
					"Could not cleanup enough space. Wanted=%d / Actual=%d",
					minimumSpaceThatShouldBeCleaned,
					cleanableSpacePlusForCurrentCleanrunNeededSpace
				)
			);
		}
		return itemsForCleanup;
	}

	private long addItemsToCleanUp(
		final List<Item> items,
		Collection<Item> itemsForCleanup,
		long spaceToCleanUp
	) {
		long spaceToCleanUpCopy = spaceToCleanUp;
		items.sort(new ItemOrderComparator());

		Collection<Item> itemsOldEnoughForCleanup = items
			.stream()
			.filter(this::isItemOldEnoughForClean)
			.collect(Collectors.toList());

		for (Item itemOldEnoughForCleanup : itemsOldEnoughForCleanup) {
			// The check comes before adding, so the last selected item may overshoot the target;
			// selection stops at the first total that meets it.
			if (isEnoughSpaceCleanedUp(spaceToCleanUpCopy)) {
				break;
			}
			itemsForCleanup.add(itemOldEnoughForCleanup);
			spaceToCleanUpCopy += itemOldEnoughForCleanup.getSize();
		}

		return spaceToCleanUpCopy;
	}

	private boolean isItemOldEnoughForClean(Item item) {
		// Strictly older: an item stamped exactly at the cutoff is kept.
		if (item.getLastModified() < defaultTimestamp) {
			return true;
		}
		return false;
	}

	private boolean isEnoughSpaceCleanedUp(long cleanableSpace) {
		if (cleanableSpace >= minimumSpaceThatShouldBeCleaned) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return "DateSizeItemCollector{" +
			"minimum_space_that_should_be_cleaned=" + minimumSpaceThatShouldBeCleaned + "_byte" +
			", info_keep_timestamp=" + defaultTimestamp +
			", clean_up_files_older_than=" + DateUtils.toDateString(defaultTimestamp) + '}';
	}
}
