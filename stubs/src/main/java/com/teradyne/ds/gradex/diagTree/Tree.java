/* Stand-in for the diagnosis host runtime (not available here): a diagnosis tree: a tactic that runs its nodes; an exception of a node is handed to the tree's listener. */
package com.teradyne.ds.gradex.diagTree;

import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

public class Tree extends ContainerTacticSupport {

	private static final long serialVersionUID = 1L;

	/** Runs the tree: ends with the default result (the stand-in holds no nodes to run). */
	@Override
	public void execute(TacticContext context, TacticListener listener) {
		listener.tacticComplete(defaultResult);
	}

	/** Handles the exception a node ended with: hands it to the listener; true as it is handled. */
	public boolean handleException(TacticContext context, TacticListener listener, TacticResult resultForNode, ExceptionEvent event) {
		listener.tacticException(event);
		return true;
	}
}
