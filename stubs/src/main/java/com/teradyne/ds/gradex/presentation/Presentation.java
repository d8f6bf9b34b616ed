/* Stand-in for the diagnosis host runtime (not available here): where a running tactic shows its models: each model added is shown by its presenter until it is removed. */
package com.teradyne.ds.gradex.presentation;

public interface Presentation {

	void addPresenterModel(PresenterModel model, PresenterListener listener);

	void removePresenterModel(PresenterModel model, PresenterListener listener);

	/** Shows the user an exception a tactic could not handle. */
	void handleException(Exception exception);
}
