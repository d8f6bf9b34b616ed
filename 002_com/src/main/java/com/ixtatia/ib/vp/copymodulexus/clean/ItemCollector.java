package com.ixtatia.ib.vp.copymodulexus.clean;

import java.util.Collection;

/**
 * Chooses items to delete; ItemCleaner deletes exactly the returned items and drops them from the
 * input.
 */
@FunctionalInterface
interface ItemCollector {

	/**
	 * Task that will be accomplished by {@link ItemCollector#collectItemsToAccomplishTask(Collection)}, for example cleaning up space.
	 *
	 * @param cleanableItems list of items that can be cleanedUp
	 * @return the filtered list of items to accomplish the task or an empty list if no items were selected
	 * @throws SearchException if not all items could be found that are needed to accomplish the task
	 */
	Collection<Item> collectItemsToAccomplishTask(Collection<Item> cleanableItems)
		throws SearchException;
}
