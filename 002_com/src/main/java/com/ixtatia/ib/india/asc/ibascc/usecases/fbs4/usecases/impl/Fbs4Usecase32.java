/*
 * Sends a FIN together with aSnrUwb, snrUwb and adrComp to the backend and keeps the uwbData
 * string from the reply. The constructor packs the four arguments into a request object once.
 * execute sends it and stores the result, so getUwbData returns null until execute completes, and
 * afterwards the value from the latest successful call.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.impl;

import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.AbstractAsccUsecase;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.OnlineUsecase;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.definition.UsecaseDescription;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class Fbs4Usecase32 extends AbstractAsccUsecase implements OnlineUsecase {

	private static final Usecase usecase = Usecase.FBS4_UC32;

	private final BackendRequestData.IFbs4Usecase32RequestData requestData;
	private String uwbData;

	public Fbs4Usecase32(final String fin, final String aSnrUwb, final String snrUwb, final String adrComp) {
		this.requestData = AsccRqDataFactory.createFbs4Usecase32RequestData(fin, aSnrUwb, snrUwb, adrComp);
	}

	public String getUwbData() {
		return this.uwbData;
	}

	@Override
	public UsecaseDescription getUsecaseDescription() {
		return buildUsecaseDescription(usecase);
	}

	@Override
	public void execute() throws IbAsccException {
		// Repeated execute calls resend the same request data built in the constructor. If the
		// call throws, uwbData keeps its previous value.
		final BackendResponseData.IFbs4Usecase32Response response = this.getAsccBlService().fbs4Usecase32Online(this.requestData);
		this.uwbData = response.getUwbData();
	}
}
