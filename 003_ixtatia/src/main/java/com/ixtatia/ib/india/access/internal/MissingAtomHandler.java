package com.ixtatia.ib.india.access.internal;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.teradyne.ds.gradex.atom.GrAtom;

import java.util.List;

/**
 * Checks for missing atom within the indiaFile, trying to find last existing atom and log missing atoms.
 */
final class MissingAtomHandler {

	private static final IBProtocol logger = IBProtocol.getLogger(MissingAtomHandler.class);

	/**
	 * Analyzes the indiaFile and the given node and logs warnings about the last existing and the first missing element.
	 *
	 * @param file the india-File in which the missing node is located
	 * @param missingNode the node that should exists
	 */
	public static void analyze(IndiaFilepathProvider file, IndiaElement missingNode) {
		IndiaElement lastExistingElement = null;
		IndiaElement firstMissingElement = null;

		// Looks up each folder in order without requiring it to be enabled, so disabled folders
		// count as existing. The first folder that cannot be loaded stops the walk.
		List<IndiaFolder> rootElements = UrlUtils.findRootElements(missingNode);

		if (!rootElements.isEmpty()) {
			mainloop: for (IndiaFolder indiaElement : rootElements) {
				GrAtom atom = AtomProvider.getWithAbsolutePath(file, indiaElement, GrAtom.class, false);
				if (atom != null) {
					lastExistingElement = indiaElement;
				} else {
					firstMissingElement = indiaElement;
					break mainloop;
				}
			}
		}

		logger.warn("Failed to find atom: " + missingNode);
		// Also reached when the list is empty or when its first folder is already missing.
		if (lastExistingElement == null) {
			logger.warn("Root folders do not exist.");
		} else {
			logger.warn("Last existing element : " + lastExistingElement.getId());
			// Null when every folder exists, which means only the node itself is missing.
			if (firstMissingElement != null) {
				logger.warn("First missing element : " + firstMissingElement.getId());
			}
		}
	}

	private MissingAtomHandler() {
	}
}
