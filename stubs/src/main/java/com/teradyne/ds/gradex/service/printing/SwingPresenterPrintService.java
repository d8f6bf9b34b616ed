/* Stand-in for the diagnosis host runtime (not available here): the session service that prints presenters; it tells its listeners how a print job goes. */
package com.teradyne.ds.gradex.service.printing;

import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

public interface SwingPresenterPrintService {

	ServiceSelector serviceSelector = new SimpleServiceSelector(SwingPresenterPrintService.class);

	void addPrintServiceListener(PrintServiceListener listener);

	void removePrintServiceListener(PrintServiceListener listener);
}
