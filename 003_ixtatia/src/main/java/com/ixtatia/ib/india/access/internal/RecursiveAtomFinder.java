package com.ixtatia.ib.india.access.internal;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

import java.util.Collection;
import java.util.Iterator;

/**
 * Internal helper class: recursively searches for a proper node
 */
final class RecursiveAtomFinder {

  private static final IBProtocol logger = IBProtocol.getLogger(RecursiveAtomFinder.class);

  /**
   * Searches for the first node with given identifier and class within given container, optionally
   * iterating through its sub folders.
   * 
   * @param container            the container to search within
   * @param identifier           the title of the searched node
   * @param expectedClass           the class of the searched node
   * @param enabledAtomRequired  whether or not the atom searched for needs to be enabled
   * @param searchFolders        whether or not sub folders are searched as well
   * @return the found node, or <code>null</code> if none was found
   */
  static <T> T searchAtom(final ContainerAtom container, final String identifier, final Class<T> expectedClass, boolean enabledAtomRequired, final boolean searchFolders)
      throws IndiaAccessException {
    logger.trace("container url: " + container.getUrl());
    logger.trace("property  url: '" + identifier + "', expected to be of type " + expectedClass);
    T correspondingAtom;
    // ".." ignores both flags and returns the container's parent of the requested type. The cast
    // throws ClassCastException on a mismatch and passes null through.
    if (isGradexParentElementRequestedByHumanInbetriebnahme(identifier)) {
      correspondingAtom = expectedClass.cast(container.getParent(expectedClass));
    } else {
      if (enabledAtomRequired) {
        try {
          // This path never uses searchFolders. AtomException is wrapped so callers only ever see
          // IndiaAccessException.
          correspondingAtom = container.getEnabledContentItem(identifier, expectedClass, true);
        } catch (AtomException ae) {
          throw new IndiaAccessException("Parameter not found. Identifier: " + identifier + ". Expected class: " + expectedClass + ".",
              ae);
        }
      } else {
        correspondingAtom = searchInSubFolders(container, identifier, expectedClass, searchFolders);
      }
    }
    // A missing atom yields null, not an exception. Callers must run a nullcheckOutput variant
    // themselves.
    if (correspondingAtom == null) {
      logger.warn("Return null for identifier: " + identifier);
    }
    return correspondingAtom;
  }

  private static <T> T searchInSubFolders(final ContainerAtom container, final String identifier, final Class<T> expectedClass,
      final boolean searchFolders) {
    // first search in simple sub elements
    Collection<GrAtom> simpleAtoms = container.getChildren(GrAtom.class);
    // Direct children are tried before any subfolder, so a match in the container itself wins over
    // a deeper one.
    for (GrAtom simpleAtom : simpleAtoms) {
      if (isMatch(identifier, expectedClass, simpleAtom)) {
        return expectedClass.cast(simpleAtom);
      }
    }
    // search, if demanded, in sub folders
    if (searchFolders) {
      Collection<ContainerAtom> containerAtoms = container.getChildren(ContainerAtom.class);
      for (ContainerAtom subContainer : containerAtoms) {
        // Depth-first search. The first match in child order is returned, and later subfolders are
        // not visited.
        T returnValue = searchInSubFolders(subContainer, identifier, expectedClass, searchFolders);
        if (null != returnValue) {
          return returnValue;
        }
      }
    }
    return null;
  }

  private static <T> boolean isMatch(final String identifier, final Class<T> expectedClass, GrAtom complexAtom) {
    // The type is tested first, so atoms of other classes never have their identifier read.
    if (!expectedClass.isInstance(complexAtom)) {
      return false;
    }
    String atomIdentifier = complexAtom.getIdentifier();
    // identifier must not be null here, or equals throws NullPointerException.
    if (!identifier.equals(atomIdentifier)) {
      /* Note: It might also be possible to add a list of Strings for the first parameter!!
       * then one only had to check "list.contains(atomIdentification)". This would allow several different alternatives
       */
      if (!(IndiaFolder.PROXY_SG_AS.getId().equals(identifier)
          && "Inbetriebnahme Autoren-Schnittstelle".equals(atomIdentifier))) {
        return false;
      }
    }
    return true;
  }

  // the identifier ".." requests the parent element of the container
  private static boolean isGradexParentElementRequestedByHumanInbetriebnahme(final String identifierName) {
    return "..".equals(identifierName);
  }

  private RecursiveAtomFinder() {
  }
}
