/*
 * Strategy that picks, from the cleanable items, the ones to delete, and signals with
 * SearchException when no acceptable selection exists.
 */
package com.ixtatia.ib.vp.copymodule.clean;

import java.util.Collection;

@FunctionalInterface
interface ItemCollector {
    Collection<Item> collectItemsToAccomplishTask(final Collection<Item> cleanableItems) throws SearchException;
}
