/* Stand-in for the diagnosis host runtime (not available here): receives the end of a tactic: its result or the exception that ended it. */
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.exception.ExceptionEvent;

public interface TacticListener {

	void tacticComplete(TacticResult result);

	void tacticException(ExceptionEvent event);
}
