/* Stand-in for the diagnosis host runtime (not available here): the session service that shows the context help of a pane. */
package com.teradyne.ds.gradex.service.help;

import java.awt.Component;

import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

public interface Help {

	ServiceSelector serviceSelector = new SimpleServiceSelector(Help.class);

	/** Shows the help page with the id while the component has the focus. */
	void enableHelp(Component component, String helpMapId);
}
