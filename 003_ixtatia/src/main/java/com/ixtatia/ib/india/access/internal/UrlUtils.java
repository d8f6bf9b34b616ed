package com.ixtatia.ib.india.access.internal;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.node.IndiaFolder;

import java.util.List;

/**
 * Some methods to handle India URLs in a generic way
 */
final class UrlUtils {
  
  /**
   * Finds the parent folders of given node, ordered from the root folder down to the direct parent.
   * @param node the node whose parent folders are collected
   * @return the parent folders of the node
   */
  public static List<IndiaFolder> findRootElements(IndiaElement node) {
    // Parents are collected from the direct parent upward, then reversed. For root > A > B > node,
    // [B, A, root] becomes [root, A, B]. The node itself is excluded, and a node without a parent
    // gives an empty list.
    List<IndiaFolder> rootElements = Collections.emptyList();
    IndiaFolder parentFolder = node.getParentFolder();
    while( parentFolder != null ) {
      rootElements.add(parentFolder);
      parentFolder = parentFolder.getParentFolder();
    }
    Collections.reverse(rootElements);
    return rootElements;
  }

  public static List<String> splitUrlPart(String partialIdentifier) {
    // String.split drops trailing empty parts but keeps leading ones. "a/b/" gives [a, b], while
    // "/a" gives ["", "a"].
    String[] split = partialIdentifier.split("/");
    List<String> urlParts = Collections.asArrayList(split);
    return urlParts;
  }

  private UrlUtils() {
      super();
  }

}
