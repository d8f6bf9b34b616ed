/*
 * Strategy that picks items to remove from the given candidates, or fails.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean;

import java.util.Collection;

@FunctionalInterface
interface ItemCollector {
    Collection<Item> collectItemsToAccomplishTask(Collection<Item> cleanableItems) throws SearchException;
}
