/*
 * Wraps enabled-item lookups on a container so that a missing item becomes an IndiaException
 * instead of null. PrePostConditionsChecker checks the arguments first. Identifier lookups go
 * through AsyncContainerAtomChildFinder, so an identifier may also be a relative path.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.ContainerAtom;

import java.util.Collection;

class AsyncGetEnabledContentItemProvider {
    <T> T getEnabledContentItem(ContainerAtom containerAtom, Class<T> requiredClass) throws IndiaException {
        PrePostConditionsChecker.check(containerAtom, requiredClass);
        T enabledContentItem = (T) containerAtom.getEnabledContentItem(requiredClass);
        if (enabledContentItem == null) {
            throw new IndiaException(
                    "No enabled content item with required class found. getEnabledContentItem() returned null");
        }
        return enabledContentItem;
    }

    <T> T getEnabledContentItem(ContainerAtom containerAtom, String identifier, Class<T> requiredClass)
            throws IndiaException {
        PrePostConditionsChecker.check(containerAtom, requiredClass);
        // enabledAtomRequired is true, so items that are not enabled are not returned.
        T enabledContentItem = new AsyncContainerAtomChildFinder().findDeepChildAtom(containerAtom,
                identifier, requiredClass, true);
        if (enabledContentItem == null) {
            throw new IndiaException(
                    "Failed to read atom '" + identifier + "' from '" + containerAtom.getUrlString()
                            + "' (expected type '"
                            + requiredClass.getSimpleName() + "'). Returned null.");
        }
        return enabledContentItem;
    }

    /**
     * The enabled item with the identifier, whatever its class.
     */
    Object getEnabledContentItem(ContainerAtom containerAtom, String identifier) throws IndiaException {
        // Object.class makes every class check pass, while the null and path rules of the typed
        // overload still apply.
        return getEnabledContentItem(containerAtom, identifier, Object.class);
    }

    <T> Collection<T> getEnabledContents(ContainerAtom containerAtom, Class<T> requiredClass)
            throws IndiaException {
        PrePostConditionsChecker.check(containerAtom, requiredClass);
        // Unlike the other methods, this one returns the result without a null check.
        Collection<T> enabledContentItem = containerAtom.getEnabledContents(requiredClass);
        return enabledContentItem;
    }
}
