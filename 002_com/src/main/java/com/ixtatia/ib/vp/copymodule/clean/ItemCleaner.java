package com.ixtatia.ib.vp.copymodule.clean;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vp.copymodule.exception.CopyModuleException;
import com.ixtatia.ib.vp.copymodule.exception.ID;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

/**
 * Removes those of the given Items that are selected by an {@link ItemCollector}.
 */
class ItemCleaner {

    private static final IBProtocol logger = IBProtocol.getLogger(ItemCleaner.class);

    /**
     * This is the collection passed in, not a copy. Successful removals take items out of it, so
     * the caller sees them gone.
     */
    private final Collection<Item> items;

    ItemCleaner(final Collection<Item> items) {
        this.items = items;
    }

    /**
     * Cleanup the location.
     * 
     * @param filter Defines which items will be deleted.
     * @return all items that has been deleted.
     * @throws CopyModuleException 
     *             Will be thrown if there was an error while trying to collect the items that should be
     *             cleaned up. In that case, there wont be any files that were deleted, as all calls
     *             within the cleanup process are only reading access.
     */
    public List<Item> clean(final ItemCollector filter) throws CopyModuleException {
        // A null collector is logged and treated as nothing to delete rather than as an error.
        if (filter == null) {
            logger.warn("Filter for cleanup was null. Nothing was deleted.");
            return Lists.<Item>newArrayList();
        }

        return doClean(filter);
    }

    private List<Item> doClean(final ItemCollector filter) throws CopyModuleException {
        try {
            final List<Item> deletedItems = Lists.newArrayList();
            logger.debug(String.format("Cleaning with %s", filter));
            
            // Selection finishes before any removal, so a SearchException leaves every file in
            // place.
            final Collection<Item> matchingItems = filter.collectItemsToAccomplishTask(items);

            for (final Item matchingItem : matchingItems) {
                remove(matchingItem, deletedItems);
            }
            return deletedItems;
        } catch (SearchException e) {
            throw new CopyModuleException("Could not find items to clean up.", e, ID.FBV_CLEANUP_ERROR);
        }
    }

    /**
     * A failed removal is logged and skipped. The item stays in items, is not reported as deleted,
     * and cleanup continues with the rest.
     */
    private void remove(final Item matchingItem, final Collection<Item> deletedItems) {
        try {
            logger.debug("Removing: " + matchingItem);
            matchingItem.remove();
            deletedItems.add(matchingItem);
            items.remove(matchingItem);
        } catch (CleanUpException e) {
            logger.warn("Could not remove: " + matchingItem, e);
        }
    }

    @Override
    public String toString() {
        return new StringBuilder("CleanableLocation{")
                .append("deletableCleanableItems=")
                .append(items)
                .append('}').toString();
    }
}
