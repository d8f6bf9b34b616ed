/*
 * Deletes the items an ItemCollector selects from the collection held since construction. A null
 * collector deletes nothing. Otherwise each selected item is removed one by one; a failed removal
 * is logged and skipped, and only successful removals are returned. A SearchException from the
 * collector becomes a CopyModuleException with ID.FBV_CLEANUP_ERROR, and nothing is deleted.
 */
package com.ixtatia.ib.vp.copymodulerds.clean;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.vp.common.copymodule.ID;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

class ItemCleaner
{
    private static final IBProtocol logger = IBProtocol.getLogger(ItemCleaner.class);

    private final Collection<Item> items;

    ItemCleaner(Collection<Item> items)
    {
        this.items = items;
    }

    /**
     * @return removed items
     */
    public List<Item> clean(ItemCollector filter) throws CopyModuleException
    {
        if (filter == null)
        {
            logger.warn("Filter for cleanup was null. Nothing was deleted.");
            return Lists.newArrayList();
        }
        return doClean(filter);
    }

    private List<Item> doClean(ItemCollector filter) throws CopyModuleException
    {
        try
        {
            List<Item> deletedItems = Lists.newArrayList();
            logger.debug(String.format("Cleaning with %s", filter));
            // The collector receives the held collection itself, not a copy.
            Collection<Item> matchingItems = filter.collectItemsToAccomplishTask(this.items);
            for (Item matchingItem : matchingItems)
            {
                remove(matchingItem, deletedItems);
            }
            return deletedItems;
        }
        catch (SearchException e)
        {
            throw new CopyModuleException("Could not find items to clean up.", e, ID.FBV_CLEANUP_ERROR);
        }
    }

    private void remove(Item matchingItem, Collection<Item> deletedItems)
    {
        try
        {
            logger.debug("Removing: " + matchingItem);
            matchingItem.remove();
            deletedItems.add(matchingItem);
            // An item is dropped from the held collection only after a successful remove, so
            // failed items stay candidates for a later clean; the held collection, which is the
            // caller's own instance, must be modifiable.
            this.items.remove(matchingItem);
        }
        catch (CleanUpException e)
        {
            logger.warn("Could not remove: " + matchingItem, e);
        }
    }

    @Override
    public String toString()
    {
        return "CleanableLocation{" +
                "deletableCleanableItems=" + items +
                '}';
    }
}
