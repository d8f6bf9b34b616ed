/*
 * Sends a FIN and an enDisUwbAct value to the backend and keeps the enDisUwb value from the reply.
 * The constructor only builds the request. execute performs the call and is the only writer of
 * enDisUwb, which stays null until execute completes.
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

public class Fbs4Usecase34 extends AbstractAsccUsecase implements OnlineUsecase {

	private static final Usecase usecase = Usecase.FBS4_UC34;

	private final BackendRequestData.IFbs4Usecase34RequestData requestData;
	private String enDisUwb;

	public Fbs4Usecase34(final String fin, final String enDisUwbAct) {
		this.requestData = AsccRqDataFactory.createFbs4Usecase34RequestData(fin, enDisUwbAct);
	}

	public String getEnDisUwb() {
		return this.enDisUwb;
	}

	@Override
	public UsecaseDescription getUsecaseDescription() {
		return buildUsecaseDescription(usecase);
	}

	@Override
	public void execute() throws IbAsccException {
		// Every call resends the request built in the constructor. If the backend call throws,
		// enDisUwb keeps its previous value.
		final BackendResponseData.IFbs4Usecase34Response response = this.getAsccBlService().fbs4Usecase34Online(this.requestData);
		this.enDisUwb = response.getEnDisUwb();
	}
}
