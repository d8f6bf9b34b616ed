package com.ixtatia.ib.india.access.internal;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

import java.util.Collection;

/**
 * Util class to recursively search for a given item by looking up a given <code>ContainerAtom</code> and its sub containers.
 *
 */
public final class RecursiveAtomResolver {
    
    private static final IBProtocol logger = IBProtocol.getLogger(RecursiveAtomResolver.class);
    
    /**
     * topFolder, propertyName and clazz must be non-null, since all three are dereferenced before
     * or during the search. When nothing matches, this returns null and logs a warning.
     */
    public static <T> T getContentItem(final ContainerAtom topFolder, final String propertyName, final Class<T> clazz, final boolean searchInSubFolders) {
        logger.trace("container url: " + topFolder.getUrl());
        logger.trace("property  url: '" + propertyName + "', expected to be of type " + clazz);

        T retVal = searchSubFolders(topFolder, propertyName, clazz, searchInSubFolders, 0);

        if (retVal == null) {
        	logger.warn("Return null for identifier: " + propertyName);
        }

        return retVal;
    }

    private static <T> T searchSubFolders(final ContainerAtom topFolder, final String identifier, final Class<T> clazz, final boolean searchInSubFolders,
        final int currentRecursionDepth) {
        logger.trace("container url: " + topFolder.getUrl());
        logger.trace("property  url: '" + identifier + "', expected to be of type " + clazz);

        T retVal = null;

        // get all (internal) atoms inside the given container
        Collection<GrAtom> contentAtoms = topFolder.getChildren(GrAtom.class);

        // search whether the given identifier can be found as child item
        for (GrAtom eachChild : contentAtoms) {

            final String nameOfChild = eachChild.getIdentifier();

            // Children of other types are skipped even when their identifier matches.
            if (clazz.isInstance(eachChild)) {

                // item is in current folder
                if (identifier.equals(nameOfChild)) {
                    // The loop stops at the first child in iteration order that matches either
                    // rule. An alias child listed before an exact match is therefore the one
                    // returned.
                    retVal = clazz.cast(eachChild);
                    break;
                } else if ("Autoren-Schnittstelle".equals(identifier) && "Inbetriebnahme Autoren-Schnittstelle".equals(nameOfChild)) {
                    // accept the commissioning variant of the authoring interface for the plain identifier
                    retVal = clazz.cast(eachChild);
                    break;
                }
            }
        }

        // Direct children are searched before any sub-container. The sub-containers are then
        // searched depth-first, and the first hit ends the search.
        if (retVal == null && searchInSubFolders) {
            // search its sub-items, if no item was found so far
            Collection<ContainerAtom> containers = topFolder.getChildren(ContainerAtom.class);

            for (ContainerAtom subContainer : containers) {
                retVal = searchSubFolders(subContainer, identifier, clazz, searchInSubFolders, currentRecursionDepth + 1);
                if (retVal != null) {
                    break;
                }
            }
        }

        return retVal;
    }

    private RecursiveAtomResolver() {
    }
}
