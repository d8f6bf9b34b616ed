/* Stand-in for the diagnosis host runtime (not available here): the session service that keeps the protocol of a session; a checkpoint marks a point in it. */
package com.teradyne.ds.gradex.service.logging;

import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

public interface LoggingService {

	ServiceSelector serviceSelector = new SimpleServiceSelector(LoggingService.class);

	void newCheckpoint(String description);
}
