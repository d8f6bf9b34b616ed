/* Stand-in for the diagnosis host runtime (not available here): the host's test of terminal 15 (ignition), a node of a diagnosis tree: it asks the
 * vehicle interface of the session's MCD-3D server project whether terminal 15 is on and ends with pass if it is, with fail if it is not; the server's
 * refusal to measure (no vehicle interface connected) ends it with an application exception. */
package com.teradyne.ds.gradex.asam3d;

import asam.d.MCDException;

import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.TacticSupport;

public class Asam3dIgnitionCheck extends TacticSupport {

	private static final long serialVersionUID = 1L;

	@Override
	public void execute(TacticContext context, TacticListener listener) {
		boolean ignitionOn;
		try {
			Asam3dServer server = getSession() == null ? null : getSession().getService(Asam3dServer.class);
			if (server == null) {
				throw new IllegalStateException("No MCD-3D server connected");
			}
			ignitionOn = server.getMCDProject().isIgnitionOn();
		} catch (MCDException | RuntimeException e) {
			listener.tacticException(new ExceptionEvent(this, new Asam3dApplicationException("Measuring terminal 15 failed", e)));
			return;
		}
		listener.tacticComplete(ignitionOn ? passResult : failResult);
	}

	@Override
	public TacticResult[] getResults() {
		return testResults;
	}
}
