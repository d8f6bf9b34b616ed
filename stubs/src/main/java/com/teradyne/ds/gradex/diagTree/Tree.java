/* Stand-in for the diagnosis host runtime (not available here): a diagnosis tree: a tactic that runs its nodes (its enabled child tactics) one after
 * another, each when the one before has ended, and ends with the result of the last; a tree without nodes ends with the default result. An exception
 * of a node is handed to the tree's listener. */
package com.teradyne.ds.gradex.diagTree;

import java.util.List;

import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

public class Tree extends ContainerTacticSupport {

	private static final long serialVersionUID = 1L;

	/** Runs the tree's nodes in order and ends with the result of the last (the default result if it has none). */
	@Override
	public void execute(TacticContext context, TacticListener listener) {
		run(getEnabledContents(TacticModel.class), 0, defaultResult, context, listener);
	}

	/** Runs the node at the index, then the ones after it; with none left, the tree ends with the result given. */
	private void run(List<TacticModel> nodes, int index, TacticResult result, TacticContext context, TacticListener listener) {
		if (index == nodes.size()) {
			listener.tacticComplete(result);
			return;
		}
		TacticModel node = nodes.get(index);
		try {
			node.execute(context, new TacticListener() {

				@Override
				public void tacticComplete(TacticResult nodeResult) {
					run(nodes, index + 1, nodeResult, context, listener);
				}

				@Override
				public void tacticException(ExceptionEvent event) {
					handleException(context, listener, null, event);
				}
			});
		} catch (Exception e) {
			handleException(context, listener, null, new ExceptionEvent(node, e));
		}
	}

	/** Handles the exception a node ended with: hands it to the listener; true as it is handled. */
	public boolean handleException(TacticContext context, TacticListener listener, TacticResult resultForNode, ExceptionEvent event) {
		listener.tacticException(event);
		return true;
	}
}
