/*
 * Looks up content items of a container by identifier and class. It either uses the container's
 * own enabled-item lookup or scans the children by hand without any enabled check. The scan checks
 * direct children first and then, if folder search is on, goes depth-first into container children
 * and returns the first match. The identifier ".." gives the parent of the expected class instead.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

import java.util.Collection;

class AsyncContentItemResolver {
    private final static IBProtocol logger = IBProtocol.getLogger(AsyncContentItemResolver.class);

    <T> Collection<T> getContents(ContainerAtom container, Class<T> requiredClass) throws IndiaException {
        // Arguments are checked before the call; a null collection becomes an IndiaException,
        // while an empty one is returned as it is.
        PrePostConditionsChecker.check(container, requiredClass);
        Collection<T> enabledContentItem = container.getContents(requiredClass);
        if (enabledContentItem == null) {
            throw new IndiaException(
                    "No content items with required class found. getContents() returned null");
        }
        return enabledContentItem;
    }

    <T> T getContentItem(ContainerAtom containerAtom, String propertyName, Class<T> expectedClass,
            boolean enabledAtomRequired, boolean searchFolders) throws AtomException {

        logger.trace("container url: " + containerAtom.getUrl());
        logger.trace("property  url: '" + propertyName + "', expected to be of type " + expectedClass);
        T obj;
        // ".." climbs to the parent instead of naming a child. Class.cast accepts null, so a
        // missing parent reaches the null warning below.
        if ("..".equals(propertyName)) {
            obj = expectedClass.cast(containerAtom.getParent(expectedClass));
        } else if (enabledAtomRequired) {
            obj = (T) containerAtom.getEnabledContentItem(propertyName, expectedClass, searchFolders);
        } else {
            obj = getContentItem(containerAtom, propertyName, expectedClass, searchFolders, 0);
        }
        if (obj == null) {
            logger.warn("Return null for identifier: " + propertyName);
        }
        return obj;
    }

    /**
     * Every direct child is checked before any subfolder is entered.
     */
    private <T> T getContentItem(ContainerAtom atom, String identifier, Class<T> type, boolean searchFolders,
            int disabledID) {

        logger.trace("container url: " + atom.getUrl());
        logger.trace("property  url: '" + identifier + "', expected to be of type " + type);

        Collection<GrAtom> children = atom.getChildren(GrAtom.class);
        for (GrAtom child : children) {

            String identifierOfChild = child.getIdentifier();
            // A child of another type is skipped even when its identifier matches.
            if (type.isInstance(child)) {

                if (identifier.equals(identifierOfChild)) {
                    return type.cast(child);
                }

                // The proxy folder is also accepted under its folder name
                if (IndiaFolder.PROXY_SG_AS.getId().equals(identifier)) {
                    if ("Inbetriebnahme Autoren-Schnittstelle".equals(identifierOfChild)) {
                        return type.cast(child);
                    }
                }

            }

        }
        if (searchFolders) {
            // work recursively: search also folders
            Collection<ContainerAtom> containerChildren = atom.getChildren(ContainerAtom.class);
            for (ContainerAtom container : containerChildren) {
                // The first subfolder that yields a match wins; the order is the order getChildren
                // returns.
                T result = getContentItem(container, identifier, type, searchFolders, disabledID + 1);
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

}
