/*
 * Collects keyed shutdown hooks and runs them on demand. A run works on a copy made by
 * ListReverser.reverseCopy, empties the stored list, and then calls every hook even when earlier
 * hooks throw. The first ControlFlowException is kept and rethrown after all hooks have run;
 * without one, the last RuntimeException is rethrown wrapped. The cached exceptions are instance
 * state and are reset at the start of each run.
 */
package com.ixtatia.ib.common.session.shutdown;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.ListReverser;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.LinkedList;
import java.util.List;

/**
 * Manages the shutdown hooks used by the session.
 * The implementation is careful to forward any controlFlowException but also
 * to execute all shutdown hooks by caching controlFlow Exception or
 * runtime exception.
 * 
 *
 */
public class ShutdownHookManager implements IShutdownHookManager {

	private static final IBProtocol logger = IBProtocol
			.getLogger(ShutdownHookManager.class);

	/**
	 * Insertion-ordered, and duplicate keys are allowed, so adding the same key twice keeps both
	 * entries.
	 */
	private final List<ShutdownHookInfo> shutdownHookInfos = new LinkedList<>();

	private ControlFlowException cachedControlFlow;

	private Exception cachedRunTimeEx;

	@Override
	public void addShutdownHook(String key, IShutdownHook shutdownHook) {
		shutdownHookInfos.add(new ShutdownHookInfo(key, shutdownHook));
	}

	@Override
	public void removeShutdownHook(String key) {
		// Equality looks only at the key, so a probe with a null hook finds the entry. List.remove
		// drops only the first match, so with a duplicate key one entry stays.
		shutdownHookInfos.remove(new ShutdownHookInfo(key, null));
	}

	@Override
	public void executeShutdownHooks() throws ControlFlowException {
		resetExceptions();
		List<ShutdownHookInfo> shutdownHookInfosReverseCopy = ListReverser
				.reverseCopy(shutdownHookInfos);
		// Clearing before the hooks run means a second call does not rerun them, and hooks added
		// while a run is in progress wait for the next run.
		shutdownHookInfos.clear();
		executeShutdownHooks(shutdownHookInfosReverseCopy);
	}

	private void executeShutdownHooks(
			List<ShutdownHookInfo> shutdownHookInfosReverseCopy)
					throws ControlFlowException {
		try {

			for (ShutdownHookInfo shutdownHookInfo : shutdownHookInfosReverseCopy) {
				IShutdownHook shutdownHook = shutdownHookInfo
						.getShutdownHook();
				logger.info(getClass().getSimpleName(),
						"Executing shutdown hook "
								+ shutdownHookInfo.getKey());
				logger.logSeparationShort();
				onShutdown(shutdownHook);

			}
		} finally {
			// This sits in finally, so a cached exception is rethrown even if iteration or logging
			// fails. A cached ControlFlowException takes precedence over a runtime one.
			if (cachedControlFlow != null) {
				logger.debug("now forward cached controlFlowException=",
						cachedControlFlow);
				throw cachedControlFlow;
			} else if (cachedRunTimeEx != null) {
				logger.debug("now forward cached RuntimeException=",
						cachedRunTimeEx);
				throw new RuntimeException(cachedRunTimeEx);
			}
		}

	}

	private void onShutdown(IShutdownHook shutdownHook) {
		try {
			shutdownHook.onShutdown();
		} catch (ControlFlowException | RuntimeException e) {
			try {
				// If Propagater throws a ControlFlowException, the catch below caches it. If it
				// returns, e is stored as the runtime exception, replacing any earlier one.
				Propagater.propagateIfControlFlowException(e);
				cachedRunTimeEx = e;
			} catch (ControlFlowException ctEx) {
				logger.debug("cached controlFlowException =", e);
				// Only the first ControlFlowException is kept; later ones are only logged.
				if (cachedControlFlow == null) {
					cachedControlFlow = ctEx;
				}
			}

		}
	}

	/**
	 * This class keeps the ShutdownHook and its according key.
	 *
	 */
	private static class ShutdownHookInfo {

		private final String key;

		private final IShutdownHook shutdownHook;

		ShutdownHookInfo(String key, IShutdownHook shutdownHook) {
			this.key = key;
			this.shutdownHook = shutdownHook;
		}

		String getKey() {
			return this.key;
		}

		IShutdownHook getShutdownHook() {
			return shutdownHook;
		}

		@Override
		public String toString() {
			return "ShutdownHookInfo [key=" + key + "]";
		}

		/**
		 * Hash and equality use only the key, which is what lets removeShutdownHook probe with a
		 * null hook.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((key == null) ? 0 : key.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			ShutdownHookInfo other = (ShutdownHookInfo) obj;
			if (key == null) {
				if (other.key != null) {
					return false;
				}
			} else if (!key.equals(other.key)) {
				return false;
			}
			return true;
		}
	}

	private void resetExceptions() {
		cachedControlFlow = null;
		cachedRunTimeEx = null;
	}

}
