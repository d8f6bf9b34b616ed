/* Stand-in for the diagnosis host runtime (not available here): keeps the listeners of a progress source and tells them of each update; the steps are counted in percent
 * unless a subclass says otherwise. */
package com.teradyne.ds.gradex.authoring;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProgressSourceSupport implements ProgressSource {

	private final List<ProgressListener> listeners = new CopyOnWriteArrayList<>();

	@Override
	public int getCurrentStep() {
		return 0;
	}

	@Override
	public int getNumberOfSteps() {
		return 100;
	}

	@Override
	public String getProgressString() {
		return getCurrentStep() + "/" + getNumberOfSteps();
	}

	@Override
	public void addProgressListener(ProgressListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeProgressListener(ProgressListener listener) {
		listeners.remove(listener);
	}

	public void updateProgress() {
		for (ProgressListener listener : listeners) {
			listener.progressChanged(this);
		}
	}
}
