/*
 * Chooses which items to delete: only items whose lastModified is before defaultTimestamp, taken
 * oldest first until their summed sizes reach the required minimum. If all eligible items together
 * fall short, it throws SearchException instead of returning a partial selection.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean;

import com.ixtatia.ib.common.time.DateUtils;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

class DateSizeItemCollector implements ItemCollector {
    private final long minimumSpaceThatShouldBeCleaned;
    private final long defaultTimestamp;

    DateSizeItemCollector(long defaultTimestamp, long minimumSpaceThatShouldBeCleaned){
        this.defaultTimestamp = defaultTimestamp;
        this.minimumSpaceThatShouldBeCleaned = minimumSpaceThatShouldBeCleaned;
    }

    @Override
    public Collection<Item> collectItemsToAccomplishTask(Collection<Item> cleanableItems) throws SearchException {
        List<Item> itemsForCleanup = Lists.newArrayList();
        long cleanableSpace = 0l;
        // cleanableItems is copied into a new list, so only the copy is sorted. Because
        // cleanableSpace is still 0 here, the result is simply the total size selected.
        cleanableSpace += addItemsToCleanUp(Lists.newArrayList(cleanableItems), itemsForCleanup, cleanableSpace);

        if (cleanableSpace < minimumSpaceThatShouldBeCleaned) {
            throw new SearchException(String.format("Could not cleanup enough space. Wanted=%d / Actual=%d",
                    minimumSpaceThatShouldBeCleaned, cleanableSpace));
        }
        return itemsForCleanup;
    }

    /**
     * Adds items while the running total is below the minimum, checking before each addition, so
     * the last item may overshoot. Example: with minimum 100 and eligible sizes 60, 50, 30 in age
     * order, 60 is added (0 < 100) and 50 is added (60 < 100). Then 110 ≥ 100 stops the loop,
     * selecting two items worth 110 bytes.
     */
    private long addItemsToCleanUp(List<Item> items, Collection<Item> itemsForCleanup, long spaceToCleanUp) {
        items.sort(new ItemOrderComparator());

        long spaceToCleanUpCopy = spaceToCleanUp;
        Collection<Item> itemsOldEnoughForCleanup = items.stream()
                .filter(this::isItemOldEnoughForClean)
                .collect(Collectors.toList());

        for (Item itemOldEnoughForCleanup : itemsOldEnoughForCleanup) {
            if (isEnoughSpaceCleanedUp(spaceToCleanUpCopy)) {
                break;
            }
            itemsForCleanup.add(itemOldEnoughForCleanup);
            spaceToCleanUpCopy += itemOldEnoughForCleanup.getSize();
        }
        return spaceToCleanUpCopy;
    }

    private boolean isItemOldEnoughForClean(Item item) {
        // Strictly earlier: an item stamped exactly at defaultTimestamp is kept.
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
                ", clean_up_files_older_than=" + DateUtils.toDateString(defaultTimestamp) +
                '}';
    }
}
