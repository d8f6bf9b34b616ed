/*
 * Finds a nested child atom by property name or relative path. It runs the search of
 * AsyncContainerAtomChildFinder through ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread
 * and hands the found atom back as the return value.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.concurrent.Callable;

class SyncContainerAtomChildProvider {
	private final AsyncContainerAtomChildFinder asyncChildFinder = new AsyncContainerAtomChildFinder();

	<T> T findDeepChildAtom(final ContainerAtom containerAtom, final String propertyNameOrRelativePath,
			final Class<T> expectedClass, final boolean enabledAtomRequired)
			throws IndiaException, ControlFlowException {
		// IndiaException.class is passed along with the task, matching the IndiaException this
		// method declares.
		final T deepChildAtom = ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				createFindDeepChildCallable(containerAtom, propertyNameOrRelativePath, expectedClass,
						enabledAtomRequired),
				IndiaException.class);

		return deepChildAtom;
	}

	private <T> Callable<T> createFindDeepChildCallable(final ContainerAtom containerAtom,
			final String propertyNameOrRelativePath, final Class<T> expectedClass, final boolean enabledAtomRequired) {
		// The lambda only captures the four arguments; the search runs when the callable is
		// invoked.
		return () -> {
			return asyncChildFinder.findDeepChildAtom(containerAtom, propertyNameOrRelativePath, expectedClass,
					enabledAtomRequired);
		};

	}

}
