/* Stand-in for the diagnosis host runtime (not available here): receives the progress of a progress source. */
package com.teradyne.ds.gradex.authoring;

public interface ProgressListener {

	void progressChanged(ProgressSource source);
}
