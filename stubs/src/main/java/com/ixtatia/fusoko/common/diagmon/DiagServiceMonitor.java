/* Replacement for the maker's diagnosis common library (served by no registry): tells its listeners when the diagnosis service starts and stops. */
package com.ixtatia.fusoko.common.diagmon;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DiagServiceMonitor {

	private static final DiagServiceMonitor INSTANCE = new DiagServiceMonitor();

	private final List<DiagServiceListener> listeners = new CopyOnWriteArrayList<>();

	private DiagServiceMonitor() {
	}

	public static DiagServiceMonitor getInstance() {
		return INSTANCE;
	}

	public void addListener(DiagServiceListener listener) {
		listeners.add(listener);
	}

	public void removeListener(DiagServiceListener listener) {
		listeners.remove(listener);
	}
}
