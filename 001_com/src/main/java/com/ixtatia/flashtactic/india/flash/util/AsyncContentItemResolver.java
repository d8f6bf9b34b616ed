/*
 * Finds a child atom of a required class by identifier under a ContainerAtom, treating ".." as the
 * parent. When enabled atoms are required, the lookup goes through the container's enabled-item
 * query. Otherwise the code walks the children directly, optionally descending into nested folders
 * depth-first.
 */
package com.ixtatia.flashtactic.india.flash.util;

import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

import java.util.Iterator;

class AsyncContentItemResolver {

  <T> T getContentItem(ContainerAtom containerAtom, String propertyName, Class<T> expectedClass,
      boolean enabledAtomRequired, boolean searchFolders) throws AtomException {
    // ".." is checked first, so neither enabledAtomRequired nor searchFolders applies to it;
    // Class.cast throws ClassCastException if the parent is not of expectedClass.
    if ("..".equals(propertyName)) {
      // navigate to containing folder
      return expectedClass.cast(containerAtom.getParent(expectedClass));
    }

    if (enabledAtomRequired) {
      // Delegates enabled-only lookup to the container; the cast to T is unchecked.
      return (T) containerAtom.getEnabledContentItem(propertyName, expectedClass, searchFolders);

    } else {
      // Falls back to the overload below, which ignores enabled state.
      return getContentItem(containerAtom, propertyName, expectedClass, searchFolders);

    }

  }

  /**
   * find a node in GX hierarchy without requiring it to be enabled.
   * 
   * @param atom
   *          ContainerAtom
   * @param identifier
   *          String
   * @param atomClass
   *          T
   * @param searchFolders
   *          boolean
   * @return node (may be null)
   */
  <T> T getContentItem(ContainerAtom atom, String identifier, Class<T> atomClass,
      boolean searchFolders) {
    // Direct children are checked before any subfolder, so a match at this level wins over a
    // deeper one with the same identifier.
    final Iterator<?> iterator = atom.getChildren(GrAtom.class).iterator();
    while (iterator.hasNext()) {
      final GrAtom child = (GrAtom) iterator.next();
      // Both the class and the identifier must match; identifiers are compared with equals, so
      // case matters.
      if (atomClass.isInstance(child) && identifier.equals(child.getIdentifier())) {
        return atomClass.cast(child);
      }
    }

    // Depth-first search: each subfolder is searched completely, including its own subfolders,
    // before the next sibling, and the first non-null result is returned.
    if (searchFolders) {
      final Iterator<?> folderIterator = atom.getChildren(ContainerAtom.class).iterator();
      while (folderIterator.hasNext()) {
        final ContainerAtom folder = (ContainerAtom) folderIterator.next();
        final T result = getContentItem(folder, identifier, atomClass, searchFolders);
        if (result != null) {
          return result;
        }

      }
    }
    // Returns null when nothing matches; callers decide whether that is an error.
    return null;
  }
}
