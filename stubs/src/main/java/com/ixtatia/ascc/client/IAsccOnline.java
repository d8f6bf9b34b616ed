/* Replacement for the ASCC client library (served by no registry): calls to the backend while online, direct or as service jobs. */
package com.ixtatia.ascc.client;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.util.Selection;

import java.util.Date;

public interface IAsccOnline {

	/** Sends the request and waits at most timeoutMillis for the answer. */
	<Rs extends IServiceFunction> ServiceResponse<Rs> executeServiceCall(ServiceRequest<?> request, long timeoutMillis)
			throws AsccException;

	/** Sends a redocumentation request and waits for its answer. */
	<Rs extends IServiceFunction> ServiceResponse<Rs> doRedocSynchron(ServiceRequest<?> request) throws AsccException;

	/** Stores the request as a pending service job and gives its id. */
	String createServiceJob(String refID, ServiceRequest<?> request) throws AsccException;

	/** Stores the request as a pending service job for the vehicle and ECU and gives its id. */
	String createServiceJob(String refID, ServiceRequest<?> request, String description, String fin_vin_ain,
			String diogenesname, Selection selection, Date validUntil) throws AsccException;

	IServiceJobManager getServiceJobManager();

	IMaintenance getMaintenanceService();

	IBaseConvenience getBaseConvenience();
}
