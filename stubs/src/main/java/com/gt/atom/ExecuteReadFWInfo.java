/* Stand-in for the diagnosis host runtime (not available here): a tactic that runs the firmware-information tools its shortcuts point at, one after the other. */
package com.gt.atom;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExecuteReadFWInfo extends ContainerTacticSupport {

	private static final long serialVersionUID = 1L;

	/** Whether the tools take the ECU data from the last ping instead of asking the ECU. */
	private Boolean usePingResult = Boolean.FALSE;

	public void setUsePingResult(Boolean usePingResult) {
		this.usePingResult = usePingResult;
	}

	@Override
	public void execute(TacticContext context, TacticListener listener) {
		List<ReadFWInfo> tools = new ArrayList<>();
		for (GrShortcut shortcut : getChildren(GrShortcut.class)) {
			GrAtom target = shortcut.getTarget();
			if (target instanceof ReadFWInfo) {
				tools.add((ReadFWInfo) target);
			}
		}
		runNext(tools.iterator(), context, listener);
	}

	private void runNext(Iterator<ReadFWInfo> tools, TacticContext context, TacticListener listener) {
		if (!tools.hasNext()) {
			listener.tacticComplete(defaultResult);
			return;
		}
		ReadFWInfo tool = tools.next();
		try {
			tool.execute(context, new TacticListener() {

				@Override
				public void tacticComplete(TacticResult result) {
					runNext(tools, context, listener);
				}

				@Override
				public void tacticException(ExceptionEvent event) {
					listener.tacticException(event);
				}
			});
		} catch (Exception e) {
			listener.tacticException(new ExceptionEvent(tool, e));
		}
	}
}
