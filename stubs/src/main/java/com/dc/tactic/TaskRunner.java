/* Stand-in for the diagnosis host runtime (not available here): a tactic that runs the task set on it (another tactic) and ends with the task's result. */
package com.dc.tactic;

import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;

public class TaskRunner extends ContainerTacticSupport {

	private static final long serialVersionUID = 1L;

	private Object task;

	public void setTask(Object task) {
		this.task = task;
	}

	@Override
	public void execute(TacticContext context, TacticListener listener) throws Exception {
		if (task instanceof TacticModel) {
			((TacticModel) task).execute(context, listener);
		} else {
			super.execute(context, listener);
		}
	}
}
