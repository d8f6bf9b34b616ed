/*
 * Builds a VUI request. Base vehicle and session fields come from RequestBaseBuilder, followed by
 * one RequestVuiEcu per ECU in the list given to the constructor. For each ECU, the common service
 * client supplies an ECU-specific client whose context provides the variant, the name and the
 * hardware part number. ECUs whose context cannot be read are logged and left out.
 */
package com.ixtatia.ib.vui.modules.preparation.request.vui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.infrastructure.ascc.request.GetVUIRequest;
import com.ixtatia.ib.infrastructure.ascc.request.RequestVuiEcu;
import com.ixtatia.ib.vui.modules.preparation.request.RequestBaseBuilder;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class RequestVUIBuilder extends RequestBaseBuilder implements
		IBuilder<GetVUIRequest> {

	private static final IBProtocol logger = IBProtocol
			.getLogger(RequestVUIBuilder.class);

	/**
	 * Kept by reference, so changes made to the list before build change which ECUs are requested.
	 * The list order sets the order of the entries.
	 */
	private final List<IEcuBl> ecusForVuiRequest;
	private final ICommonServiceClient commonServiceClient;

	public RequestVUIBuilder(List<IEcuBl> ecusForVuiRequest,
			ICommonServiceClient commonServiceClient) {
		this.ecusForVuiRequest = ecusForVuiRequest;
		this.commonServiceClient = commonServiceClient;
	}

	@Override
	public GetVUIRequest build() throws ControlFlowException,
			EcuBlServiceException {

		GetVUIRequest requestVUI = new GetVUIRequest();
		// common data
		super.build(requestVUI);

		// ECUs
		List<RequestVuiEcu> reqEcuList = buildEcus();
		requestVUI.setEcuList(reqEcuList);

		return requestVUI;
	}

	private List<RequestVuiEcu> buildEcus() throws ControlFlowException,
			EcuBlServiceException {

		List<RequestVuiEcu> reqEcuList = Lists.newArrayList();
		// An empty list yields a request with an empty ECU list, not null.
		for (IEcuBl ecuBl : this.ecusForVuiRequest) {
			try {
				EcuContext context = getCommonEcuServiceClient(ecuBl)
						.getContext();
				RequestVuiEcu reqEcu = buildEcu(context);
				reqEcuList.add(reqEcu);
			} catch (EcuContextException e) {
				// A failing ECU is skipped, so the result can be shorter than the input: 3 ECUs
				// with one failing give 2 entries. The client is fetched again here only to log
				// its name. ControlFlowException and EcuBlServiceException are not caught and
				// abort the whole build.
				logger.warn("failed retrieve ecuContext for ecu="
						+ getCommonEcuServiceClient(ecuBl).getDiogenesName(), e);
			}
		}

		return reqEcuList;
	}
	
	// fields not taken from the ECU context get the placeholder "t.b.d"
	private RequestVuiEcu buildEcu(EcuContext context) {
		// The ECU variant comes from the diagnostic variant and the hardware part number from
		// getMbSnr.
		RequestVuiEcu reqEcu = new RequestVuiEcu();
		reqEcu.setBkskid("t.b.d");
		reqEcu.setEcu_variant(context.getDiagVar());
		reqEcu.setEcuName(context.getEcuDiogenesName());
		reqEcu.setFlashalways("t.b.d");
		reqEcu.setHw_part_no(context.getMbSnr());
		reqEcu.setRate_modules("t.b.d");
		reqEcu.setSw_part_no("t.b.d");
		reqEcu.setSw_part_no_new("t.b.d");
		reqEcu.setSw_uuid("t.b.d");
		return reqEcu;
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecuBl) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
	}
}
