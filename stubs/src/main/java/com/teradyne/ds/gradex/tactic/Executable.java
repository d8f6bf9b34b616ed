/* Stand-in for the diagnosis host runtime (not available here): something the host can run; it ends by handing its result (or its exception) to the listener. */
package com.teradyne.ds.gradex.tactic;

public interface Executable {

	void execute(TacticContext context, TacticListener listener) throws Exception;
}
