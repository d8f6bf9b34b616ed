/*
 * Synchronous facade over AsyncContentItemResolver. Each of the four methods wraps one resolver
 * call in a lambda and runs it through ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread,
 * then returns that call's result. A fresh resolver is created for every call, so no resolver
 * state is shared between calls.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.Model;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class SyncContentItemProvider {

	<T extends Model> Optional<T> getContentItemOptional(final GrAtom grAtom, final String relativeUrl,
			final Class<T> type) throws ControlFlowException {
		// The two Optional-returning variants pass no exception class and declare only
		// ControlFlowException.
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				() -> new AsyncContentItemResolver().getContentItemOptional(grAtom, relativeUrl, type));
	}

	<T> Optional<T> getValuePlaceholderCheck(final GrAtom grAtom, final String relativeUrl, final Class<T> valueType)
			throws ControlFlowException {
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				() -> new AsyncContentItemResolver().getValuePlaceholderCheck(grAtom, relativeUrl, valueType));
	}

	<T extends Model> T getContentItemPlaceholderCheck(final GrAtom grAtom, final String relativeUrl,
			final Class<T> type) throws IndiaException, ControlFlowException {
		// The two non-Optional variants pass IndiaException.class, matching the IndiaException
		// they declare.
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				() -> new AsyncContentItemResolver().getContentItemPlaceholderCheck(grAtom, relativeUrl, type),
				IndiaException.class);
	}

	<T extends Model> T getContentItem(final GrAtom grAtom, final String relativeUrl, final Class<T> type)
			throws IndiaException, ControlFlowException {
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				() -> new AsyncContentItemResolver().getContentItem(grAtom, relativeUrl, type), IndiaException.class);
	}

}
