/* Stand-in for the diagnosis host runtime (not available here): the authoring-time helper of the folder atoms. */
package com.teradyne.ds.gradex.atom;

public class AbstractFolderManipulator extends ContainerAtomManipulator {
}
