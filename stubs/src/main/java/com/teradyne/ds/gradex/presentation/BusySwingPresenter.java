/* Stand-in for the diagnosis host runtime (not available here): a Swing presenter whose content can be changed while it is shown. */
package com.teradyne.ds.gradex.presentation;

import java.awt.Component;

public interface BusySwingPresenter extends SwingPresenter {

	void addContent(Component content);

	void removeContent();
}
