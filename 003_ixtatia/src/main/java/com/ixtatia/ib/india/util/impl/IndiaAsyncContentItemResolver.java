package com.ixtatia.ib.india.util.impl;

import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

import java.util.Iterator;

class IndiaAsyncContentItemResolver {

  /**
   * @param containerAtom
   * @param propertyName
   * @param expectedClass
   * @param enabledAtomRequired
   * @return the ContentItem from the container atom
   * @throws AtomException
   */
  <T> T getContentItem(final ContainerAtom containerAtom, final String propertyName,
                              final Class<T> expectedClass, final boolean enabledAtomRequired, final boolean searchSubfolders) throws AtomException {
    // ".." is handled before the enabled and sub-folder options and ignores both. cast throws
    // ClassCastException for a non-null parent of another type.
    if ("..".equals(propertyName)) {
      return expectedClass.cast(containerAtom.getParent(expectedClass));
    } else if (enabledAtomRequired) {
      // The enabled lookup, including the sub-folder search, is left to the container atom.
      return (T) containerAtom.getEnabledContentItem(propertyName, expectedClass, searchSubfolders);
    } else {
      return getContentItem(containerAtom, propertyName, expectedClass, searchSubfolders);
    }
  }

  /**
   * Find a child-atom of the current {@code atom} with the specified class and identifier. If {@code searchSubfolders}
   * is set, sub-folders are searched recursively as well.
   */
  private <T> T getContentItem(final ContainerAtom atom, String identifier, Class<T> type, boolean searchSubfolders) {
    // All direct children are checked before any sub-folder. A match needs both the type and an
    // equal identifier, and identifier must not be null.
    for (Iterator i = atom.getChildren(GrAtom.class).iterator(); i.hasNext();) {
      GrAtom child = (GrAtom) i.next();
      if (type.isInstance(child) && identifier.equals(child.getIdentifier())) {
        return type.cast(child);
      }
    }
    if (searchSubfolders) {
      // Descends depth-first in child order; the first hit in any branch wins.
      for (Iterator i = atom.getChildren(ContainerAtom.class).iterator(); i.hasNext();) {
        ContainerAtom container = (ContainerAtom) i.next();
        T result = getContentItem(container, identifier, type, searchSubfolders);
        if (result != null) {
          return result;
        }
      }
    }
    return null;
  }
}
