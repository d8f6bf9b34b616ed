/*
 * Finds atoms under a ContainerAtom by identifier, by class, or by a slash-separated path, and
 * turns missing results into IndiaException. findDeepChildAtom chooses one of three routes. A
 * "$RP$"-prefixed path and a plain path containing "/" are both walked one folder at a time. A
 * single name is handed to AsyncContentItemResolver with nested-folder search on. On a path walk,
 * each segment but the last must resolve to a ContainerAtom among the current folder's direct
 * children, and the last segment is fetched as the caller's expected class. AtomException from the
 * resolver is wrapped with a message naming the path and the expected class.
 */
package com.ixtatia.flashtactic.india.flash.util;

import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.google.common.base.Splitter;
import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;

import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class AsyncContainerAtomChildFinder {

  private static final Logger logger =
      LogManager.getLogger(AsyncContainerAtomChildFinder.class);

  /**
   * Forces path handling even when the path has no separator, and is stripped before the walk; for
   * example "$RP$Limits" is looked up as the single segment "Limits" among direct children only,
   * with no nested-folder search.
   */
  private static final String RELATIVE_PATH_MARKER = "$RP$";

  private static final String RELATIVE_PATH_SEPARATOR = "/";

  /**
   * The resolver has no fields, so this one instance serves every lookup this finder makes.
   */
  private final AsyncContentItemResolver contentItemResolver;

  /** constructor. */
  AsyncContainerAtomChildFinder() {
    this.contentItemResolver = new AsyncContentItemResolver();
  }

  GrAtom findChild(ContainerAtom container, String identifier) throws IndiaException {
    // One-level lookup through the container's own identifier-based findChild; a null result is
    // reported as IndiaException naming the identifier.
    final GrAtom findChild = container.findChild(identifier);
    if (findChild == null) {
      throw new IndiaException("No enabled content item with required identifier '"
          + identifier + "' found. findChild() returned null");
    }
    return findChild;
  }

  <T> T findChild(ContainerAtom container, Class<T> clazz) throws IndiaException {
    // Uses the container's class-based findChild; the cast to T is unchecked, and a null result
    // becomes IndiaException.
    final T findChild = (T) container.findChild(clazz);
    if (findChild == null) {
      throw new IndiaException(
          "No enabled content item with required class found. findChild() returned null");
    }
    return findChild;
  }

  <T> boolean hasChild(ContainerAtom container, Class<T> clazz) {
    // Converts findChild's IndiaException into false after logging it at debug level, so callers
    // get a plain boolean and never an exception from the lookup.
    boolean childFound = false;
    try {
      T findChild = findChild(container, clazz);
      if (findChild != null) {
        childFound = true;
      }
    } catch (IndiaException e) {
      logger.debug(e.getMessage(), e);
    }

    if (!childFound) {
      logger.debug("No child found for: " + container.getIdentifier());
    }

    return childFound;
  }

  /**
   * 
   * @param containerAtom
   *          the containerAtom to start.
   * @param propertyNameOrRelativePath
   *          the property Name or Relative Path
   * @param expectedClass
   *          the expectedClass
   * @param enabledAtomRequired
   *          the indicator for enabledAtomsRequired
   * @return A GrAtom of the expectedClass, if previously found.
   * @throws IndiaException
   *           if the atom cannot be found.
   */
  <T> T findDeepChildAtom(ContainerAtom containerAtom, String propertyNameOrRelativePath,
      Class<T> expectedClass, boolean enabledAtomRequired) throws IndiaException {
    logger.info("containerAtom=" + containerAtom + "propertyName=" + propertyNameOrRelativePath);
    // Tracks the path actually passed on, so the catch block's message names the path without the
    // marker.
    String usedPath = propertyNameOrRelativePath;
    try {
      if (propertyNameOrRelativePath.startsWith(RELATIVE_PATH_MARKER)) {      
        // a "$RP$" prefix marks a relative path
        String relativePathWithoutMarker = propertyNameOrRelativePath.substring(
            RELATIVE_PATH_MARKER.length());
        usedPath = relativePathWithoutMarker;
        // A marked path is walked with folder search off at every step, so each segment must be a
        // direct child of the previous one.
        return findChildAtomByRelativePath(containerAtom, expectedClass, relativePathWithoutMarker,
            enabledAtomRequired);      

      } else if (propertyNameOrRelativePath.contains(RELATIVE_PATH_SEPARATOR)) {
        // A separator without the marker also means a path; "Setup/Timeout" enters child folder
        // "Setup", then fetches "Timeout" from it as expectedClass.
        return findChildAtomByRelativePath(containerAtom, expectedClass, propertyNameOrRelativePath,
            enabledAtomRequired);

      } else {
        // A single name is searched with searchFolders true, so it may sit in any nested folder,
        // and the first depth-first match is taken.
        return contentItemResolver.getContentItem(containerAtom, propertyNameOrRelativePath,
            expectedClass, enabledAtomRequired, true);
      }
    } catch (AtomException e) {
      // Only AtomException is wrapped here; an IndiaException raised during a path walk passes
      // through with its own message.
      final String message = getParameterNotFoundMessage(usedPath, expectedClass);
      throw new IndiaException(message, e);
    }
  }

  /**
   * 
   * @param containerAtom
   *          the containerAtom to start.
   * @param expectedClass
   *          the expected class
   * @param relativePathWithoutMarker
   *          the relativePathWithoutMarker
   * @param enabledAtomRequired
   *          the indicator for enabled atoms
   * @return A GrAtom of the expectedClass, found.
   * @throws AtomException
   *           if the atom cannot be found.
   * @throws IndiaException
   *           if the atom cannot be found.
   */
  private <T> T findChildAtomByRelativePath(ContainerAtom containerAtom, Class<T> expectedClass,
      String relativePathWithoutMarker, boolean enabledAtomRequired)
      throws AtomException, IndiaException {
    // Thin wrapper; a null result becomes an IndiaException.
    final T deepChildAtom = doFindChildAtomByRelativePath(containerAtom, expectedClass,
        relativePathWithoutMarker, enabledAtomRequired);
    // The walk returns null when the path has no non-empty segments (for example "" or "///") or
    // when the final segment is not found, and both cases end here.
    if (deepChildAtom == null) {
      throw new IndiaException("Could not resolve "
          + relativePathWithoutMarker + " under " + containerAtom.getUrlString());
    }
    return deepChildAtom;
  }


  private <T> T doFindChildAtomByRelativePath(ContainerAtom containerAtom, Class<T> expectedClass,
      String relativePathWithoutMarker, boolean enabledAtomRequired)
      throws AtomException, IndiaException {
    // omitEmptyStrings drops the empty pieces from leading, trailing or doubled slashes, so
    // "/Setup//Timeout/" yields the segments "Setup" and "Timeout".
    final Iterator<String> pathPartIterator = Splitter.on(RELATIVE_PATH_SEPARATOR)
        .omitEmptyStrings().split(relativePathWithoutMarker).iterator();

    ContainerAtom currentSubfolder = containerAtom;

    while (pathPartIterator.hasNext()) {
      final String pathPart = pathPartIterator.next();

      // Any segment that has a following one is treated as a folder and must resolve to a
      // ContainerAtom; ".." is passed to the resolver, so "../Limits/Max" climbs to the parent,
      // enters "Limits", then fetches "Max".
      if (pathPartIterator.hasNext()) {
        final ContainerAtom foundSubfolder = contentItemResolver
            .getContentItem(currentSubfolder, pathPart, ContainerAtom.class,
                enabledAtomRequired, false);
        // The walk stops at the first missing folder, and the message names the whole path and the
        // starting container, not the segment that failed.
        if (foundSubfolder == null) {
          throw new IndiaException("Could not resolve "
              + relativePathWithoutMarker + " under " + containerAtom.getUrlString());
        }
        currentSubfolder = foundSubfolder;

      } else {
        // The last segment returns straight out of the loop with the caller's class; the resolver
        // may still return null here.
        return contentItemResolver.getContentItem(currentSubfolder, pathPart, expectedClass,
            enabledAtomRequired, false);
      }
    }
    // Reached only when the split produced no segments at all.
    return null;
  }

  /**
   * Builds, for example, "Parameter not found. Identifier: Timeout. Expected class:
   * StringVariable. Details: AtomException was thrown."
   */
  private String getParameterNotFoundMessage(String propertyName, Class<?> infoAtomClass) {
    final String className =
        infoAtomClass.getSimpleName();
    final StringBuilder b = new StringBuilder();
    b.append("Parameter not found. Identifier: ").append(propertyName)
        .append(". Expected class: ").append(className).append(". Details: AtomException was thrown.");
    return b.toString();
  }

  /**
   * Lookup by a property map is not supported; always returns null.
   */
public SimpleInternalFolder findDeepChildAtom(ContainerAtom containerAtom,
		Map<String, String> propertyNameOrRelativePath, Class<SimpleInternalFolder> expectedClass,
		boolean enabledAtomRequired) {

	return null;
}
}
