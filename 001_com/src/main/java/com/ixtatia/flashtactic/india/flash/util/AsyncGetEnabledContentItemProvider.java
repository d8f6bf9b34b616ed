/*
 * Wraps ContainerAtom's enabled-content queries by checking the arguments through
 * PrePostConditionsChecker and turning null results into IndiaException. It also resolves content
 * for an absolute URL within a Session via Base.getContent.
 */
package com.ixtatia.flashtactic.india.flash.util;

import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.TargetNotFoundException;

import java.net.URL;
import java.util.Collection;

class AsyncGetEnabledContentItemProvider {

  /**
   * TargetNotFoundException is rethrown as the unchecked IllegalStateException, so callers need no
   * throws clause, but a missing target ends the call.
   */
  Object getContent(Session session, URL absoluteUrl){
    try {
      return Base.getContent(session, absoluteUrl);
    } catch (TargetNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** getEnabledContentItem. */
  <T> T getEnabledContentItem(ContainerAtom containerAtom,
      Class<T> requiredClass) throws IndiaException {
    // Arguments are checked before the container is queried.
    PrePostConditionsChecker.check(containerAtom, requiredClass);

    // Looks up by class alone with no identifier; the cast to T is unchecked.
    final T enabledContentItem = (T) containerAtom.getEnabledContentItem(requiredClass);
    if (enabledContentItem == null) {
      throw new IndiaException("No enabled content item with required class found. "
          + "getEnabledContentItem() returned null");
    }
    return enabledContentItem;
  }
  
  /** getEnabledContentItem. */
  <T> T getEnabledContentItem(ContainerAtom containerAtom,
      String identifier,
      Class<T> requiredClass) throws IndiaException {

    PrePostConditionsChecker.check(containerAtom, requiredClass);

    // A null result and an AtomException are both reported as IndiaException, and only the latter
    // keeps a cause; the true argument passes the folder-search flag to the container.
    try {
      final T enabledContentItem = (T) containerAtom
          .getEnabledContentItem(identifier, requiredClass, true);
      if (enabledContentItem == null) {
        throw new IndiaException("ensureExecutionOnWorkerThread. "
            + "getEnabledContentItem() returned null");
      }
      return enabledContentItem;
    } catch (AtomException e) {
      throw new IndiaException("ensureExecutionOnWorkerThread. "
          + "getEnabledContentItem() threw an AtomException", e);
    }

  }
  
  /** getEnabledContentItem. */
  <T> Object getEnabledContentItem(ContainerAtom containerAtom,
      String identifier) throws IndiaException {
    // The identifier is checked in place of a class, because this lookup takes no class.
    PrePostConditionsChecker.check(containerAtom, identifier);

    // Lookup by identifier only, so a match of any type is returned as Object.
    final Object enabledContentItem = containerAtom
        .getEnabledContentItem(identifier, true);
    if (enabledContentItem == null) {
      throw new IndiaException("No enabled content item with required identifier found. "
          + "getEnabledContentItem() returned null");
    }
    return enabledContentItem;
  }
  
  /** getEnabledContents. */
  <T> Collection<T> getEnabledContents(ContainerAtom containerAtom,
      Class<T> requiredClass) throws IndiaException {
    PrePostConditionsChecker.check(containerAtom, requiredClass);

    // The collection is returned as the container gives it, with no null or empty check.
    final Collection<T> contents = containerAtom.getEnabledContents(requiredClass);
    return contents;
  }
}
