/*
 * Builds an XUI request using only the target-state reply. prepare fills the inherited session
 * fields, then one request ECU is made for each resolved application, in reply order and named
 * after its ECU. A null reply, or a null or empty resolved list, only logs an error and yields a
 * request with an empty ECU list rather than an exception. Unlike the debug.ini variant, nothing
 * is dropped for missing fields.
 */
package com.ixtatia.ib.common.services.ascc.request.xui;

import com.ixtatia.ascc.json.mags.v10.ApplicationInstancesResponse;
import com.ixtatia.ascc.json.mags.v10.ResolvedApplicationResponse;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ascc.request.RequestBaseBuilder;
import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.infrastructure.ascc.request.EcuApplication;
import com.ixtatia.ib.infrastructure.ascc.request.RequestXuiEcu;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IGetXUIRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IGetTargetStateResponse;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * get ecu application data only from Targetstate-Resonse to build xui request
 */
public class RequestXUIBuilderPOCUseTargetStateResponse
		extends
			RequestBaseBuilder
		implements
			IBuilder<IGetXUIRequestData> {

	private static final IBProtocol logger = IBProtocol
			.getLogger(RequestXUIBuilderPOCUseTargetStateResponse.class);
	private final IGetTargetStateResponse targetstateResponse;

	public RequestXUIBuilderPOCUseTargetStateResponse(
			final IGetTargetStateResponse getTargetStateResponse) {
		targetstateResponse = getTargetStateResponse;
	}

	@Override
	public IGetXUIRequestData build() {
		super.prepare();

		final List<RequestXuiEcu> reqEcuList = buildEcus();

		return AsccRqDataFactory.createGetXUIRequestData(sessionId, modelSeries,
				finOrVin, codes, null, reqEcuList);
	}

	private List<RequestXuiEcu> buildEcus() {
		List<RequestXuiEcu> reqEcuList = Lists.newArrayList();
		if (targetstateResponse != null) {
			final List<ResolvedApplicationResponse> resolvedApplicationsTargetResp = targetstateResponse
					.getResolvedApplications();
			if (resolvedApplicationsTargetResp != null
					&& !resolvedApplicationsTargetResp.isEmpty()) {
				RequestXuiEcu reqEcu;
				// No filtering or de-duplication happens here: an ECU name that appears twice in
				// the reply gives two request ECUs.
				for (ResolvedApplicationResponse resolvedApplicationTargetResp : resolvedApplicationsTargetResp) {
					reqEcu = buildEcu(resolvedApplicationTargetResp);
					reqEcuList.add(reqEcu);
				}
			} else {
				logger.error("ResolvedApplications list is null or empty");
			}
		} else {
			logger.error("GetTargetStateResponse is null");
		}
		return reqEcuList;
	}

	/**
	 * No hardware part number or flashwares are set on the ECU built here.
	 */
	private RequestXuiEcu buildEcu(
			ResolvedApplicationResponse resolvedApplicationTargetResp) {
		RequestXuiEcu reqEcu = new RequestXuiEcu();
		reqEcu.setEcuName(resolvedApplicationTargetResp.getEcuName());

		List<ApplicationInstancesResponse> applicationInstances = resolvedApplicationTargetResp
				.getApplications();
		// Only the first application instance is copied, into a one-element application list. With
		// no instances, the ECU is still returned with just its name and no application list set.
		if (applicationInstances.size() > 0) {
			ApplicationInstancesResponse applicationInstancesTargetResp = applicationInstances
					.get(0);
			List<EcuApplication> reqEcuAppList = Lists.newArrayList();
			reqEcu.setEcuApplications(reqEcuAppList);
			EcuApplication ecuApplicationTargetResp = new EcuApplication();
			ecuApplicationTargetResp
					.setEcuApplicationId(applicationInstancesTargetResp.getAppId());
			ecuApplicationTargetResp
					.setVersion(applicationInstancesTargetResp.getVersion());
			reqEcuAppList.add(ecuApplicationTargetResp);
		} else {
			logger.error("Empty ApplicationInstances for ecu = "
					+ resolvedApplicationTargetResp.getEcuName()
					+ ". AppId and version can not be set in xui request.");
		}

		return reqEcu;
	}
}
