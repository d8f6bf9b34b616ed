/*
 * Joins the consumer-send contract with the service type and holds a shared selector built from
 * this interface's class.
 */
package com.ixtatia.ib.dasinterface;

import com.dcx.indiaes.service.interfaces.consumer.XentryConsumerSend;
import com.teradyne.ds.gradex.service.Service;
import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

public interface DasConnectorXentryService extends XentryConsumerSend, Service {

	ServiceSelector SERVICE_SELECTOR = new SimpleServiceSelector(DasConnectorXentryService.class);

}
