/*
 * Collects identifiers of trees that carry overridden content for an ECU file path. Tree ids come
 * from a fresh SyncCallbackProvider. Procedure ids come from a Callable that reads the enabled
 * Tree items of the PROXY_SG_AS_PROCEDURES_CODING folder and keeps each tree that
 * AsyncGrAtomOverrideUtil reports as overridden, with templates excluded. That Callable is handed
 * to ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread together with IndiaException.class.
 * No state is kept between calls, and each call builds new helper objects.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.IndiaAccessDirect;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * A bunch of tree specific helper methods.
 *
 */
final class IndiaHelperTreeSync {
	private IndiaHelperTreeSync() {
		/* Don't instantiate this class. It's a utility class. */ }

	/**
	 * Gives the same result as SyncCallbackProvider.getOverriddenTreeIds, using a new provider
	 * that holds no state.
	 */
	public static Set<String> getOverriddenTreeIds(IndiaFilepathProvider ecuFilepathProvider)
			throws ControlFlowException, DataAccessException {
		return new SyncCallbackProvider().getOverriddenTreeIds(ecuFilepathProvider);
	}

	public static Set<String> getOverriddenProcedures(IndiaFilepathProvider ecuFilepathProvider)
			throws IndiaException, ControlFlowException {
		// The Callable is only built here, and the folder is read when ThreadUtil runs it.
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(calculateOverriddenProc(ecuFilepathProvider), IndiaException.class);
	}

	/*
	=========================
	PRIVATE STUFF
	=========================
	 */

	private static Callable<Set<String>> calculateOverriddenProc(IndiaFilepathProvider ecuFilepathProvider) {
		return () -> {
			// Only enabled items of type Tree are read, so an empty folder gives an empty set.
			Collection<Tree> procedures = IndiaAccessDirect.readEnabledItemsInFolder(ecuFilepathProvider,
					IndiaFolder.PROXY_SG_AS_PROCEDURES_CODING, Tree.class);
			// all calculated overridden proc
			Set<String> overriddenProcedues = new HashSet<>();
			AsyncGrAtomOverrideUtil asyncGrAtomOverrideUtil = new AsyncGrAtomOverrideUtil();
			// we check all procedure atoms for overridden state
			for (Tree tree : procedures) {
				String treeIdentifier = tree.getIdentifier();
				// true if somewhere in this tree something is overridden, templates not included
				boolean isOverridden = asyncGrAtomOverrideUtil.checkRecursivelyAtomIsOverriddenNotIncludingTemplates(tree);
				// The set keeps each identifier once, so trees that share an identifier count as
				// one entry.
				if (isOverridden) {
					overriddenProcedues.add(treeIdentifier);
				}
			}
			return overriddenProcedues;
		};

	}

	/*
	=========================
	HELPER STUFF --------------------------
	=========================
	 */

	private static SimpleInternalFolder getSimpleInternalFolder(ContainerAtom varContainer, String folderName)
			throws IndiaException {
		return new AsyncVariableProvider().getSimpleInternalFolder(varContainer, folderName);
	}

	private static SimpleInternalFolder getSimpleInternalFolder(ContainerAtom varContainer, IndiaFolder folderName)
			throws IndiaException {
		// Passes the folder's path string, so both overloads reach the same lookup.
		return new AsyncVariableProvider().getSimpleInternalFolder(varContainer, folderName.getPath());
	}
}
