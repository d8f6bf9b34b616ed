/*
 * Walks from a node's immediate parent folder up to the outermost folder, then visits those
 * folders outermost first and asks AtomProvider for each folder's atom, stopping at the first one
 * that cannot be read. It logs which node failed, the deepest ancestor folder that was found and
 * the first one that was missing. Only the ancestor folders are probed, never the node itself.
 */
package com.ixtatia.ib.india.access.util;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.node.IndiaFile;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.teradyne.ds.gradex.atom.GrAtom;

import java.util.List;

/**
 * Just helping in analyzing, which atom is missing for a specific read value.
 *
 */
final class MissingAtomHandler {

  private static final IBProtocol logger = IBProtocol.getLogger(MissingAtomHandler.class);

  public static void analyze(final IndiaFile indiaFile, final IndiaElement indiaNode) {
    // Both stay null when the node has no parent folders, so that case logs the same message as a
    // missing outermost folder.
    IndiaElement lastExistingElement = null;
    IndiaElement firstMissingElement = null;

    final List<IndiaFolder> rootElements = findRootElements(indiaNode);
    // folder structure check
    if (!rootElements.isEmpty()) {
      for (IndiaFolder indiaElement : rootElements) {
        // Passing false means a disabled folder still counts as existing; only a null atom marks
        // the break in the chain.
        final GrAtom atom = AtomProvider.getAtom(indiaFile, indiaElement, GrAtom.class, false);
        if (atom != null) {
          lastExistingElement = indiaElement;
        } else {
          firstMissingElement = indiaElement;
          break;
        }
      }
    }

    logger.warn("Failed to find atom: " + indiaNode);
    if (lastExistingElement == null) {
      logger.warn("Root folders do not exist.");
    } else {
      logger.warn("Last existing element : " + lastExistingElement.getId());
      if (firstMissingElement != null) {
        logger.warn("First missing element : " + firstMissingElement.getId());
      }
    }
  }

  /**
   * Collects ancestors innermost first, then reverses them so the result runs from the outermost
   * folder down to the direct parent; for a node in a/b the list is [a, b].
   */
  private static List<IndiaFolder> findRootElements(final IndiaElement indiaNode) {
    List<IndiaFolder> di4Elements = Collections.emptyList();
    IndiaFolder temp = indiaNode.getParentFolder();
    while (temp != null) {
      di4Elements.add(temp);
      temp = temp.getParentFolder();
    }
    Collections.reverse(di4Elements);
    return di4Elements; 
  }

  private MissingAtomHandler() {
  }
}
