/*
 * Resolves a child atom under a container from a plain identifier or from a slash-separated
 * relative path, which may carry the "$RP$" prefix. Plain identifiers go to
 * AsyncContentItemResolver with folder search enabled. Paths are walked one segment at a time:
 * each intermediate segment is resolved as a container and the last one as the expected class,
 * without folder search. An AtomException from the resolver becomes an IndiaException with a
 * parameter-not-found message, and the findChild overloads turn a null lookup into an
 * IndiaException.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.exception.IndiaException;
import com.google.common.base.Splitter;
import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

import java.util.Iterator;

class AsyncContainerAtomChildFinder {
    private final static IBProtocol logger = IBProtocol.getLogger(AsyncContainerAtomChildFinder.class);

    /**
     * Prefix that forces relative-path handling even without a separator, so "$RP$btnZurueck"
     * resolves btnZurueck directly under the container without searching subfolders.
     */
    private final static String RELATIVE_PATH_MARKER = "$RP$";
    private final static String RELATIVE_PATH_SEPARATOR = "/";

    private final AsyncContentItemResolver contentItemResolver = new AsyncContentItemResolver();

    /**
     * Never returns null; a missing child is reported by IndiaException, and AsyncBrokenProvider
     * treats that throw as the broken point.
     */
    GrAtom findChild(ContainerAtom container, String identifier) throws IndiaException {
        GrAtom findChild = container.findChild(identifier);
        if (findChild == null) {
            throw new IndiaException(
                    "No enabled content item with required identifier '" + identifier
                            + "' found. findChild() returned null");
        }
        return findChild;
    }

    <T> T findChild(ContainerAtom container, Class<T> clazz) throws IndiaException {
        T findChild = (T) container.findChild(clazz);
        if (findChild == null) {
            throw new IndiaException(
                    "No enabled content item with required class found. findChild() returned null");
        }
        return findChild;
    }

    <T> T findDeepChildAtom(ContainerAtom containerAtom, String propertyNameOrRelativePath, Class<T> expectedClass,
            boolean enabledAtomRequired) throws IndiaException {
        // usedPath holds the path without the marker, so the error message names the path that was
        // actually resolved.
        String usedPath = propertyNameOrRelativePath;
        try {
            logger.trace("container url: " + containerAtom.getUrl());
            logger.trace("property  url: " + propertyNameOrRelativePath);
            T obj = null;
            // The marker check runs before the separator check, so "$RP$a/b" is stripped to "a/b"
            // and walked as a path.
            if (propertyNameOrRelativePath.startsWith(RELATIVE_PATH_MARKER)) { // relative notation with marker
                                                                               // encountered - relative to containerAtom
                String relativePathWithoutMarker = propertyNameOrRelativePath
                        .substring(RELATIVE_PATH_MARKER.length());
                usedPath = relativePathWithoutMarker;
                obj = doFindChildAtomByRelativePath(containerAtom, expectedClass, relativePathWithoutMarker,
                        enabledAtomRequired);
            } else if (propertyNameOrRelativePath.contains(RELATIVE_PATH_SEPARATOR)) { // relative notation with slash
                                                                                       // encountered - relative to
                                                                                       // containerAtom
                obj = doFindChildAtomByRelativePath(containerAtom, expectedClass, propertyNameOrRelativePath,
                        enabledAtomRequired);
            } else {
                // Only this branch searches nested folders (last argument true), so a bare
                // identifier may be found at any depth below the container.
                obj = contentItemResolver.getContentItem(containerAtom, propertyNameOrRelativePath, expectedClass,
                        enabledAtomRequired, true);
            }
            // Unlike findChild, this method returns a null result to the caller and only logs it.
            if (obj == null) {
                logger.debug("return null for india url: " + propertyNameOrRelativePath);
            } else if (obj instanceof GrAtom) {
                logger.trace("return: " + ((GrAtom) obj).getUrl());
            }
            return obj;
        } catch (AtomException e) {
            // The original AtomException is kept as the cause.
            String message = getParameterNotFoundMessage(usedPath, expectedClass);
            throw new IndiaException(message, e);
        }
    }

    private <T> T doFindChildAtomByRelativePath(
            ContainerAtom containerAtom,
            Class<T> expectedClass,
            String relativePathWithSeparator,
            boolean enabledAtomRequired)
            throws AtomException, IndiaException {
        // Empty segments are dropped, so "a//b", "/a/b" and "a/b/" all give the segments a and b.
        Iterable<String> split = Splitter.on(RELATIVE_PATH_SEPARATOR).omitEmptyStrings()
                .split(relativePathWithSeparator);
        Iterator<String> pathPartIterator = split.iterator();
        ContainerAtom currentSubfolder = containerAtom;
        while (pathPartIterator.hasNext()) {
            String pathPart = pathPartIterator.next();
            // The last segment is resolved with the caller's expected class; every earlier segment
            // must resolve to a container.
            if (!pathPartIterator.hasNext()) { // last element
                return contentItemResolver.getContentItem(currentSubfolder, pathPart, expectedClass, enabledAtomRequired,
                        false);
            }
            // we are level down: searchFolders == false
            ContainerAtom foundSubfolder = contentItemResolver.getContentItem(currentSubfolder, pathPart,
                    ContainerAtom.class,
                    enabledAtomRequired, false);
            // A missing intermediate folder throws instead of returning null. The message names
            // the whole path and the starting container, not the segment that failed.
            if (foundSubfolder == null) {
                throw new IndiaException(
                        "Could not resolve folder '" + relativePathWithSeparator + "' under: "
                                + containerAtom.getUrlString());
            }
            // Moves down one level per segment: "Anwendungsnachweis/btnZurueck" resolves
            // Anwendungsnachweis under the container, then btnZurueck under that.
            currentSubfolder = foundSubfolder;
        }
        return null; // would be needed only for empty path
    }

    private String getParameterNotFoundMessage(String propertyName, Class<?> infoAtomClass) {
        String className = infoAtomClass.getSimpleName();
        return "Parameter not found. Identifier: " + propertyName + ". Expected class: " + className
                + ". Details: AtomException was thrown.";
    }

}
