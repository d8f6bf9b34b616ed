/*
 * Fills the fields that VUI and target-state requests share, using the current vehicle data and IB
 * session: VIN, SA codes, model series and session id. Subclasses call build on their new request
 * before adding their own fields.
 */
package com.ixtatia.ib.vui.modules.preparation.request;

import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.infrastructure.ascc.request.RequestBaseModel;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.List;

public class RequestBaseBuilder {
	private final ICommonServiceClient commonServiceClient = new CommonServiceClient();

	protected void build(RequestBaseModel baseModel) {
		IVehicleData vehicleData = commonServiceClient.getVehicleData();

		String finOrVin = vehicleData.getFinLoadedFromVehicle();
		// Guava's splitter keeps empty pieces. "A||B" gives [A, , B], and an empty code string
		// gives one empty code.
		List<String> codes = Lists.newArrayList(Splitter.on("|")
				.split(vehicleData.getFdokData().getSACodeleiste()));
		baseModel.setCodes(codes);
		baseModel.setModelSeries("C" + vehicleData.getModelRange());
		baseModel.setSessionId(commonServiceClient.getIbSession().getSessionId());
		baseModel.setVin(finOrVin);
	}
}
