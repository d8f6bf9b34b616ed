/*
 * Follows shortcuts from any object to a Selector and returns the enabled content item of the
 * requested class inside it. Both steps throw IndiaException on failure: a chain that does not end
 * in a Selector, a null target, the depth limit or a missing item.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.variant.Selector;

class AsyncSelectorResolver {

    private static final IBProtocol logger = IBProtocol.getLogger(AsyncSelectorResolver.class);

    <T> T resolveSelectorRecursivly(Object obj, Class<T> targetClass) throws IndiaException {
        Selector selector = new AsyncShortCutResolver().resolveRecursively(obj, Selector.class);
        logger.trace("Selector found.");
        return new AsyncGetEnabledContentItemProvider().getEnabledContentItem(selector, targetClass);
    }

}
