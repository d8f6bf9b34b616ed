/*
 * Resolves an atom below a container atom from either a plain property name or a slash-separated
 * path. A name without a slash is looked up through the child tree, sub-folders included, and the
 * first match is returned. A path, or any text after the $RP$ marker, is followed one segment at a
 * time, where each segment except the last must resolve to a ContainerAtom and ".." steps up to
 * the parent. AtomException from the atom library is logged and rethrown as an ATOMNOTFOUND
 * IndiaLayerException, while an IndiaLayerException raised during path walking passes through
 * unchanged.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.exception.IndiaErrorCodeDefinition;
import com.ixtatia.ib.india.exception.IndiaLayerException;
import com.ixtatia.ib.india.exception.builder.IndiaLayerExceptionBuilder;
import com.google.common.base.Splitter;
import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.atom.ContainerAtom;

import java.util.Iterator;

class IndiaAsyncContainerAtomChildFinder {

  private static final IBProtocol logger = IBProtocol.getLogger(IndiaAsyncContainerAtomChildFinder.class);

  /** Marker to indicate relative Path search */
  private static final String RELATIVE_PATH_MARKER = "$RP$";

  /**
   * One resolver per finder; it keeps no state of its own and is only delegated to.
   */
  private final IndiaAsyncContentItemResolver contentItemResolver = new IndiaAsyncContentItemResolver();

  /** Seperator for relative paths */
  private static final String RELATIVE_PATH_SEPARATOR = "/";

  /**
   * Find any child-atom in any depth of the current {@code containerAtom}. Search in sub-folders.
   * <ul>
   * <li>If the propertyNameOrRelativePath starts with the marker $RP$ the pathstring search in the atom tree is used.</li>
   * <li>Else if the propertyNameOrRelativePath matches in any sub-folder, then first one found will be returned.</li>
   * </ul>
   * 
   * @param containerAtom
   * @param propertyNameOrRelativePath
   * @param expectedClass
   * @param <T>
   * @return atom
   * @throws IndiaLayerException atom could not be resolved
   */
  <T> T findDeepChildAtom(final ContainerAtom containerAtom, final String propertyNameOrRelativePath,
                                 final Class<T> expectedClass, final boolean enabledAtomRequired) throws IndiaLayerException {
    // Holds the marker-stripped path when $RP$ is used, so an error message names "a/b" rather
    // than "$RP$a/b".
    String searchedNameOrPath = propertyNameOrRelativePath;
    try {
      // A marked value is always treated as a path, even without a slash: "$RP$flag" looks up
      // "flag" only in the direct children, not in sub-folders.
      if (propertyNameOrRelativePath.startsWith(RELATIVE_PATH_MARKER)) {
        searchedNameOrPath = propertyNameOrRelativePath.substring(RELATIVE_PATH_MARKER.length());
        return findChildAtomByRelativePath(containerAtom, expectedClass, searchedNameOrPath, enabledAtomRequired);
      }
      if (propertyNameOrRelativePath.contains(RELATIVE_PATH_SEPARATOR)) {
        return findChildAtomByRelativePath(containerAtom, expectedClass, propertyNameOrRelativePath, enabledAtomRequired);
      } else {
        // The last argument turns on sub-folder search, which the path branch never does.
        return contentItemResolver.getContentItem(containerAtom, propertyNameOrRelativePath, expectedClass, enabledAtomRequired, true);
      }
    } catch (AtomException atomException) {
      String infoStr = getParameterNotFoundMessage(searchedNameOrPath, expectedClass);
      logger.warn(atomException.getMessage(), atomException);
      throw IndiaLayerExceptionBuilder.byDefinition(IndiaErrorCodeDefinition.ATOMNOTFOUND).withAdditionalInfo(infoStr).build();
    }
  }

  /**
   * Thin wrapper that returns the result of the walk unchanged, including null.
   */
  private <T> T findChildAtomByRelativePath(final ContainerAtom containerAtom, final Class<T> expectedClass,
                                            final String propertyNameOrRelativePath, final boolean enabledAtomRequired) throws AtomException, IndiaLayerException {
    T childAtom = doFindChildAtomByRelativePath(containerAtom, expectedClass, propertyNameOrRelativePath, enabledAtomRequired);
    return childAtom;
  }

  /*
   * private method doesn't need further check
   */
  private <T> T doFindChildAtomByRelativePath(final ContainerAtom containerAtom, final Class<T> expectedClass,
                                              final String propertyNameOrRelativePath, boolean enabledAtomRequired) throws AtomException, IndiaLayerException {
    // Empty segments are dropped, so "/a//b/" walks a then b; a path with no segments, such as
    // "/", skips the loop and yields null.
    final Iterator<String> identifierIterator = Splitter.on(RELATIVE_PATH_SEPARATOR).omitEmptyStrings().split(propertyNameOrRelativePath).iterator();
    ContainerAtom searchInAtom = containerAtom;

    while (identifierIterator.hasNext()) {

      final String id = identifierIterator.next();
      if (!identifierIterator.hasNext()) {
        // The last segment is fetched with the caller's class; a null result is returned as is and
        // left for the caller to check.
        return contentItemResolver.getContentItem(searchInAtom, id, expectedClass, enabledAtomRequired, false);
      } else {
        searchInAtom = contentItemResolver.getContentItem(searchInAtom, id, ContainerAtom.class, enabledAtomRequired, false);
        // A missing intermediate folder fails at once with ATOMNOTFOUND naming the full path and
        // the starting container's URL, rather than leading to a null dereference on the next
        // segment.
        if (searchInAtom == null) {
          final String errorMessage = "Could not resolve " + propertyNameOrRelativePath + " under " + containerAtom.getUrlString();
          throw IndiaLayerExceptionBuilder.byDefinition(IndiaErrorCodeDefinition.ATOMNOTFOUND).withAdditionalInfo(errorMessage).build();
        }
      }
    }
    return null;
  }

  /**
   * Example: ("flag", BooleanValue.class) gives "Parameter not found. Identifier: flag. Expected
   * class: BooleanValue. Details: AtomException was thrown."
   */
  private String getParameterNotFoundMessage(final String identifierName, final Class<?> expectedClass) {
    final String className = expectedClass.getSimpleName();
    return "Parameter not found. Identifier: " + identifierName + ". Expected class: " + className + ". Details: " + AtomException.class.getSimpleName() + " was thrown.";
  }
}
