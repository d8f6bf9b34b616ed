/*
 * Blocking lookups of variable data. getDiagnosticTree finds an enabled Tree in a container by
 * identifier, and getComponentUrls returns IndiaUtils.getComponentUrls for an ECU path. Both run
 * their work through ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread with their declared
 * exception class.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.IndiaUtils;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.URL;
import java.util.List;

class SyncVariableProvider {

	public SyncVariableProvider() {
	}

	static Tree getDiagnosticTree(ContainerAtom containerAtom, String treeIdentifier)
			throws ControlFlowException, IndiaAccessException {

		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
			try {
				String lastFoundTreeIdentifier = treeIdentifier;
				// A path-like identifier is cut to its last segment. For example, "a/b/Tree1" has
				// its last slash at index 3, so substring(4) gives "Tree1". An identifier ending
				// in a slash leaves an empty name, and a null identifier makes contains throw
				// NullPointerException.
				if (treeIdentifier.contains("/")) {
					// only the part after the last slash is used as identifier
					lastFoundTreeIdentifier = treeIdentifier.substring(treeIdentifier.lastIndexOf('/') + 1);
				}
				// Only enabled items of type Tree are considered.
				Tree enabledContentItem = IndiaAccessWithRelativePath.getEnabledContentItem(containerAtom,
						lastFoundTreeIdentifier, Tree.class);
				return enabledContentItem;
			} catch (IndiaAccessException e) {
				throw e;
			}
		}, IndiaAccessException.class);
	}

	List<URL> getComponentUrls(IndiaFilepathProvider ecuPath, IndiaElement itemToSearch)
			throws IndiaException, ControlFlowException {
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				() -> IndiaUtils.getComponentUrls(ecuPath, itemToSearch), IndiaException.class);
	}
}
