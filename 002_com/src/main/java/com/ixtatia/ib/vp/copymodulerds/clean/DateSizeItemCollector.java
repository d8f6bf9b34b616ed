/*
 * collectItemsToAccomplishTask copies the input, and addItemsToCleanUp sorts that copy with
 * ItemOrderComparator. It keeps only items strictly older than defaultTimestamp and appends them
 * until the running size total reaches the minimum. The caller then compares the total with the
 * minimum and throws instead of returning a partial selection.
 */
package com.ixtatia.ib.vp.copymodulerds.clean;

import com.ixtatia.ib.common.time.DateUtils;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Collects the items whose last modified timestamp is older than the given timestamp, oldest first, and accumulates
 * their size until 'minimumSpaceThatShouldBeCleaned' is reached or exceeded. If the accumulated space stays below that
 * value, a {@link SearchException} is thrown.
 */
public class DateSizeItemCollector implements ItemCollector
{
    private final long minimumSpaceThatShouldBeCleaned;
    private final long defaultTimestamp;

    public DateSizeItemCollector(long defaultTimestamp, long minimumSpaceThatShouldBeCleaned)
    {
        this.defaultTimestamp = defaultTimestamp;
        this.minimumSpaceThatShouldBeCleaned = minimumSpaceThatShouldBeCleaned;
    }

    @Override
    public Collection<Item> collectItemsToAccomplishTask(Collection<Item> cleanableItems) throws SearchException
    {
        List<Item> itemsForCleanup = Lists.newArrayList();
        long cleanableSpace = 0;
        // The copy keeps the in-place sort from reordering the caller's collection; the helper
        // returns the final total including its start value, here zero.
        cleanableSpace += addItemsToCleanUp(Lists.newArrayList(cleanableItems), itemsForCleanup, cleanableSpace);

        // Example with minimum 100 and old items of 30, 50 and 40 bytes, oldest first: the totals
        // run 30, 80, 120, so all three are returned. If only the first two were old, 80 < 100 and
        // SearchException is thrown.
        if (cleanableSpace < minimumSpaceThatShouldBeCleaned)
        {
            throw new SearchException(String.format(
                    "Could not cleanup enough space. Wanted=%d / Actual=%d",
                    minimumSpaceThatShouldBeCleaned,
                    cleanableSpace
            ));
        }

        return itemsForCleanup;
    }

    private long addItemsToCleanUp(List<Item> items, Collection<Item> itemsForCleanup, long spaceToCleanUp)
    {
        items.sort(new ItemOrderComparator());
        long spaceToCleanUpCopy = spaceToCleanUp;
        Collection<Item> itemsOldEnoughForCleanup = items.stream()
                .filter(this::isItemOldEnoughForClean)
                .collect(Collectors.toList());
        for (Item itemOldEnoughForCleanup : itemsOldEnoughForCleanup)
        {
            // The check runs before adding, so the last item may overshoot the minimum; with a
            // minimum of zero no item is selected at all.
            if (isEnoughSpaceCleanedUp(spaceToCleanUpCopy))
            {
                break;
            }
            itemsForCleanup.add(itemOldEnoughForCleanup);
            spaceToCleanUpCopy += itemOldEnoughForCleanup.getSize();
        }
        return spaceToCleanUpCopy;
    }

    private boolean isItemOldEnoughForClean(Item item)
    {
        // The comparison is strict: an item modified exactly at defaultTimestamp is kept.
        if (item.getLastModified() < defaultTimestamp)
        {
            return true;
        }
        return false;
    }

    private boolean isEnoughSpaceCleanedUp(long cleanableSpace)
    {
        if (cleanableSpace >= minimumSpaceThatShouldBeCleaned)
        {
            return true;
        }
        return false;
    }

    @Override
    public String toString()
    {
        return "DateSizeItemCollector{" +
                "minimum_space_that_should_be_cleaned=" + minimumSpaceThatShouldBeCleaned + "_byte" +
                ", info_keep_timestamp=" + defaultTimestamp +
                ", clean_up_files_older_than=" + DateUtils.toDateString(defaultTimestamp) +
                '}';
    }
}
