/*
 * Resolves atoms either by absolute URL or by a path relative to a container. Absolute lookups
 * build the URL with AbsoluteUrlBuilder and fetch it through FuSoKoCommon.getAtomFromUrl, turning
 * a disabled GrAtom into null when enabled atoms are required. Relative lookups use the
 * container's enabled-content search for a plain identifier. Otherwise they walk the
 * slash-separated parts of the path through RecursiveAtomFinder.
 */
package com.ixtatia.ib.india.access.internal;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.ib.common.format.UrlFormatter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

import java.util.Iterator;
import java.util.List;

public final class AtomProvider {

    private static final IBProtocol logger = IBProtocol.getLogger(AtomProvider.class);


    public static <T> T getWithAbsolutePath(IndiaFilepathProvider file, IndiaElement node, Class<T> expectedClass, boolean isRequiredEnabled) {
        String url = new AbsoluteUrlBuilder(file, node).build();
        return getWithUrl(url, expectedClass, isRequiredEnabled);
    }

    public static <T> T getWithUrl(String rawUrl, Class<T> expectedClass, boolean isRequiredEnabled) {
        String url = UrlFormatter.cleanBackslashes(rawUrl);
        T result = FuSoKoCommon.getAtomFromUrl(url, expectedClass, true);
        // The enabled check applies only to GrAtom results; other result types are returned
        // whatever the flag. A disabled atom gives null, just like a missing one, plus a warning.
        if (result != null && isRequiredEnabled && result instanceof GrAtom) {
            GrAtom atom = (GrAtom) result;
            if (atom.isEnabled() == false) {
                logger.warn("Required to be enabled, but isn't: " + url);
                return null;
            }
        }
        return result;
    }

    public static <T> T getWithRelativePath(ContainerAtom container, String identifier, Class<T> expectedClass, boolean isRequiredEnabled, boolean isSearchFolders)
            throws AtomException, IndiaAccessException {
        T atom = null;
        // The container's own enabled search is used only when enabled atoms are required and the
        // identifier has no "/". Every other case goes to searchRecursively, which ignores the
        // isSearchFolders argument and the enabled flag.
        if (isRequiredEnabled && !identifier.contains("/")) {
            logger.trace("Search in container. " + expectedClass.getSimpleName() + " from " + container.getUrlString() + " .. " + identifier);
            atom = container.getEnabledContentItem(identifier, expectedClass, isSearchFolders);
        } else {
            logger.trace("Search recursively. " + expectedClass.getSimpleName() + " from " + container.getUrlString() + " .. " + identifier);
            atom = searchRecursively(container, identifier, expectedClass);
        }
        return atom;
    }

    private static <T> T searchRecursively(ContainerAtom container, String identifier, Class<T> expectedClass)
            throws IndiaAccessException {
        List<String> splitPathParts = UrlUtils.splitUrlPart(identifier);

        Iterator<String> pathPartIterator = splitPathParts.iterator();
        ContainerAtom currentFolder = container;
        // Folders are included in the final search only for a single-part path. For "A/B/x", A and
        // B are resolved as ContainerAtoms and x is then searched with folders excluded.
        boolean isSearchFolders = splitPathParts.size() == 1;
        while (pathPartIterator.hasNext()) {
            String pathPart = pathPartIterator.next();
            // Each part before the last must resolve to a ContainerAtom, or the whole identifier
            // is reported as unresolvable.
            if (pathPartIterator.hasNext()) {
                ContainerAtom subfolder = RecursiveAtomFinder.searchAtom(currentFolder, pathPart, ContainerAtom.class, false, false);
                if (subfolder != null) {
                    currentFolder = subfolder;
                } else {
                    throw new IndiaAccessException("Could not resolve folder '" + identifier + "' under: " + container.getUrlString());
                }
            } else {
                return RecursiveAtomFinder.searchAtom(currentFolder, pathPart, expectedClass, false, isSearchFolders);
            }
        }
        // Reached only when splitUrlPart returns no parts.
        return null;
    }

    private AtomProvider() {
        // util class for static methods.
    }

}
