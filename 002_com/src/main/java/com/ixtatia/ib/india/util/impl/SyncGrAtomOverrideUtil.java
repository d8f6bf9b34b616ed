/*
 * Blocking counterparts of the two recursive override checks in AsyncGrAtomOverrideUtil, each run
 * through ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread on one shared async instance.
 * The two variants differ only in whether templates count.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class SyncGrAtomOverrideUtil {

	private final AsyncGrAtomOverrideUtil asyncGrAtomOverrideUtil = new AsyncGrAtomOverrideUtil();

	boolean checkRecursivelyAtomIsOveridden(GrAtom atom) throws ControlFlowException {
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				() -> asyncGrAtomOverrideUtil.checkRecursivelyAtomIsOverridden(atom));
	}
	
	/**
	 * Unlike the other wrappers in this package, no exception class is passed to ThreadUtil here.
	 */
	boolean checkRecursivelyAtomIsOveriddenNotIncludingTemplates(GrAtom atom) throws ControlFlowException {
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				() -> asyncGrAtomOverrideUtil.checkRecursivelyAtomIsOverriddenNotIncludingTemplates(atom));
	}
}
