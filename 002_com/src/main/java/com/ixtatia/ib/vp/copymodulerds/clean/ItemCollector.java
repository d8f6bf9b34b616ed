package com.ixtatia.ib.vp.copymodulerds.clean;

import java.util.Collection;

/**
 * Function which will be called to clean up items. When a collection of items is put in the method, it will try to
 * evaluate which items in which order should be deleted to accomplish the cleaning of the collection.
 */
@FunctionalInterface
interface ItemCollector
{
    /**
     * Returns the items to delete, in deletion order. Throws SearchException when the task cannot
     * be reached.
     */
    Collection<Item> collectItemsToAccomplishTask(Collection<Item> cleaningLocations) throws SearchException;
}
