/* Stand-in for the diagnosis host runtime (not available here): the authoring-time helper of the tactics that hold child atoms. */
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.atom.ContainerAtomManipulator;

public class ContainerTacticSupportManipulator extends ContainerAtomManipulator {
}
