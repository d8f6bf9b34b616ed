/*
 * Chooses which items to delete to free a requested number of bytes. Items are sorted oldest
 * first. Only those last modified before the default timestamp are eligible, and they are taken in
 * order until their summed sizes reach the minimum. If all eligible items together fall short, a
 * SearchException is thrown instead of a partial list, so the caller deletes nothing.
 */
package com.ixtatia.ib.vp.copymodule.clean;

import com.ixtatia.ib.common.time.DateUtils;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class DateSizeItemCollector implements ItemCollector {
    
    private final long minimumSpaceThatShouldBeCleaned;
    private final long defaultTimestamp;
    
    public DateSizeItemCollector(long defaultTimestamp, long minimumSpaceThatShouldBeCleaned) {
        this.defaultTimestamp = defaultTimestamp;
        this.minimumSpaceThatShouldBeCleaned = minimumSpaceThatShouldBeCleaned;
    }
    
    @Override
    public Collection<Item> collectItemsToAccomplishTask(final Collection<Item> cleanableItems) throws SearchException{
        final List<Item> itemsForCleanup = Lists.newArrayList();
        long cleanableSpace = 0L;
        
        // cleanableSpace is still 0 when passed, so the += works as a plain assignment. The input
        // is copied before sorting, so the caller's collection keeps its order.
        cleanableSpace += addItemsToCleanUp(Lists.newArrayList(cleanableItems), itemsForCleanup, cleanableSpace);
        
        // Example with a minimum of 100 and eligible sizes 30, 40 and 50, oldest first: 30 and 40
        // total only 70, so 50 is added to reach 120 and all three are returned. If only the first
        // two were eligible, 70 < 100 and this throws.
        if (cleanableSpace < minimumSpaceThatShouldBeCleaned) {
            throw new SearchException(
                    String.format("Could not cleanup enough space. Wanted=%d / Actual=%d", minimumSpaceThatShouldBeCleaned, cleanableSpace));
        }   
        return itemsForCleanup;
    }
    
    private long addItemsToCleanUp(
            final List<Item> items,
            final Collection<Item> itemsForCleanup,
            final long spaceToCleanUp) {
        long spaceToCleanUpCopy = spaceToCleanUp;
        // Sorting before filtering keeps the eligible items in ascending last-modified order, so
        // the oldest are chosen first.
        items.sort(new ItemOrderComparator());
        final Collection<Item> itemsOldEnoughForCleanup = items.stream().filter(this::isItemOldEnoughForClean).collect(Collectors.toList());

        for (final Item itemOldEnoughForCleanup : itemsOldEnoughForCleanup) {
            // The check runs before each add, so the item that crosses the threshold is still
            // included and the total can overshoot. A minimum of zero or less selects nothing.
            if (isEnoughSpaceCleanedUp(spaceToCleanUpCopy)) {
                break;
            }
            
            itemsForCleanup.add(itemOldEnoughForCleanup);
            spaceToCleanUpCopy += itemOldEnoughForCleanup.getSize();
        }
        
        return spaceToCleanUpCopy;
    }

    private boolean isItemOldEnoughForClean(final Item item) {
        // Strictly older only: an item modified exactly at defaultTimestamp is never eligible.
        if (item.getLastModified() < defaultTimestamp) {
            return true;
        }
        return false;
    }
    
    private boolean isEnoughSpaceCleanedUp(final long cleanableSpace) {
        if (cleanableSpace >= minimumSpaceThatShouldBeCleaned) {
            return true;
        }
        return false;
    }
    
    @Override
    public String toString() {
        return new StringBuilder("DateSizeItemCollector{")
                .append("minimum_space_that_should_be_cleaned=")
                .append(minimumSpaceThatShouldBeCleaned)
                .append("_byte")
                .append(", info_keep_timestamp=")
                .append(defaultTimestamp)
                .append(", clean_up_files_older_than=")
                .append(DateUtils.convertToDateString(defaultTimestamp))
                .append('}').toString();
    }
}
