/* Stand-in for the diagnosis host runtime (not available here): something that reports its progress in steps. */
package com.teradyne.ds.gradex.authoring;

public interface ProgressSource {

	int getCurrentStep();

	int getNumberOfSteps();

	String getProgressString();

	void addProgressListener(ProgressListener listener);

	void removeProgressListener(ProgressListener listener);
}
