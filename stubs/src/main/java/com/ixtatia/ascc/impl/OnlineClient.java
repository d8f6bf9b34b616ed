/* Replacement for the ASCC client library (served by no registry): the online client. Direct calls are answered by the stand-in backend
 * from its data folder; service jobs are kept in the job store (in the client's cache folder) until they are started. */
package com.ixtatia.ascc.impl;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.client.IBaseConvenience;
import com.ixtatia.ascc.client.IMaintenance;
import com.ixtatia.ascc.client.IServiceJobManager;
import com.ixtatia.ascc.enumerations.AsccErrorCode;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.impl.job.ServiceJobStore;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.util.Selection;
import com.ixtatia.ascc.xmlBind.asservice.MaintenanceRequestBO;
import com.ixtatia.ascc.xmlBind.asservice.MaintenanceResponseBO;
import com.ixtatia.ascc.xmlBind.common.ResponseState;

import java.util.Date;
import java.util.Set;

public class OnlineClient implements IAsccOnline, IBaseConvenience {

	private final LocalBackend backend;
	private final ServiceJobStore jobStore;
	private final MaintenanceStore maintenanceStore = new MaintenanceStore();

	public OnlineClient(LocalBackend backend) {
		this.backend = backend;
		this.jobStore = new ServiceJobStore(backend, JsonForm.create());
	}

	@Override
	public <Rs extends IServiceFunction> ServiceResponse<Rs> executeServiceCall(ServiceRequest<?> request, long timeoutMillis) {
		return backend.query(request);
	}

	@Override
	public <Rs extends IServiceFunction> ServiceResponse<Rs> doRedocSynchron(ServiceRequest<?> request) {
		return backend.document(request);
	}

	@Override
	public String createServiceJob(String refID, ServiceRequest<?> request) throws AsccException {
		return jobStore.create(refID, request, null, null, null, null, null);
	}

	@Override
	public String createServiceJob(String refID, ServiceRequest<?> request, String description, String fin_vin_ain, String diogenesname,
			Selection selection, Date validUntil) throws AsccException {
		return jobStore.create(refID, request, description, fin_vin_ain, diogenesname, selection, validUntil);
	}

	@Override
	public IServiceJobManager getServiceJobManager() {
		return jobStore;
	}

	@Override
	public IMaintenance getMaintenanceService() {
		return maintenanceStore;
	}

	@Override
	public IBaseConvenience getBaseConvenience() {
		return this;
	}

	/** The backend's maintenance messages; without includeSeen those the user has marked seen are left out. */
	@Override
	public MaintenanceResponseBO getMaintenanceData(boolean includeSeen, String userId) throws AsccException {
		ServiceRequest<MaintenanceRequestBO> request = new ServiceRequest<>();
		request.setServiceRequestBO(new MaintenanceRequestBO());
		ServiceResponse<MaintenanceResponseBO> response = backend.query(request);
		ResponseState state = response.getTotalState();
		if (state.getState() != 0) {
			throw new AsccException(AsccErrorCode.GENERIC_ERROR, state.getMsgSource() + "_" + state.getMsgCode() + ": " + state.getMsg());
		}
		MaintenanceResponseBO maintenance = response.getServiceResponseBO();
		if (!includeSeen && maintenance.getMaintenanceNotifications() != null) {
			Set<String> seen = maintenanceStore.getAllSeenMaintenance(userId).keySet();
			maintenance.getMaintenanceNotifications().getMaintenanceInformation().removeIf(message -> seen.contains(message.getMaintenanceID()));
		}
		return maintenance;
	}
}
