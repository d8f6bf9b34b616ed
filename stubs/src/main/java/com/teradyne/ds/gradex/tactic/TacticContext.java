/* Stand-in for the diagnosis host runtime (not available here): what the host gives a running tactic: the presentation it shows its presenters in and the device contexts. */
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.DeviceContext;
import com.teradyne.ds.gradex.presentation.Presentation;

public interface TacticContext {

	Presentation getPresentation();

	/** The device context the atom runs in. */
	DeviceContext getDeviceContext(GrAtom atom);
}
