/* Stand-in for the diagnosis host runtime (not available here): receives the end of a presenter: its result or the exception that ended it. */
package com.teradyne.ds.gradex.presentation;

import com.teradyne.ds.gradex.exception.ExceptionEvent;

public interface PresenterListener {

	void notifyResult(PresenterResultEvent event);

	void presenterException(ExceptionEvent event);
}
