/*
 * Holds the candidate items and deletes those an ItemCollector selects, returning what was
 * actually removed. A collector failure becomes a CopyModuleException, while a single failed
 * deletion is logged and skipped so the rest still run.
 */
package com.ixtatia.ib.vp.copymodulexus.clean;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ID;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

class ItemCleaner {

	private static final IBProtocol logger = IBProtocol.getLogger(ItemCleaner.class);

	private final Collection<Item> items;

	/**
	 * Keeps the caller's collection itself; successful removals are taken out of it.
	 */
	ItemCleaner(Collection<Item> items) {
		this.items = items;
	}

	public List<Item> clean(ItemCollector filter) throws CopyModuleException {
		// A null collector deletes nothing and yields an empty list rather than failing.
		if (filter == null) {
			logger.warn("Filter for cleanup was null. Nothing was deleted.");
			return Lists.newArrayList();
		}
		return doClean(filter);
	}

	private List<Item> doClean(ItemCollector filter) throws CopyModuleException {
		try {
			List<Item> deletedItems = Lists.newArrayList();
			logger.debug(String.format("Cleaning with %s", filter));
			Collection<Item> matchingItems = filter.collectItemsToAccomplishTask(items);
			for (Item matchingItem : matchingItems) {
				remove(matchingItem, deletedItems);
			}
			return deletedItems;
		} catch (SearchException e) {
			throw new CopyModuleException(
				"Could not find items to clean up.", e, ID.FBV_CLEANUP_ERROR
			);
		}
	}

	private void remove(Item matchingItem, Collection<Item> deletedItems) {
		try {
			logger.debug("Removing: " + matchingItem);
			matchingItem.remove();
			deletedItems.add(matchingItem);
			// Reached only after remove() succeeded, so a failed item stays among the candidates.
			items.remove(matchingItem);
		} catch (CleanUpException e) {
			logger.warn("Could not remove: " + matchingItem, e);
		}
	}

	@Override
	public String toString() {
		return "CleanableLocation{" +
			"deletableCleanableItems=" + items +
			'}';
	}
}
