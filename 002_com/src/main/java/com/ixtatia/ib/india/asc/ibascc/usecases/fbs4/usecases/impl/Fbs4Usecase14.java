/*
 * Sends a FIN and an enDisMwsAct value to the backend and keeps the enDisMws value from the reply.
 * The constructor only builds the request. execute performs the call and is the only writer of
 * enDisMws, which stays null until execute completes.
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

public class Fbs4Usecase14 extends AbstractAsccUsecase implements OnlineUsecase {

	private static final Usecase usecase = Usecase.FBS4_UC14;

	private final BackendRequestData.IFbs4Usecase14RequestData requestData;
	private String enDisMws;

	public Fbs4Usecase14(final String fin, final String enDisMwsAct) {
		this.requestData = AsccRqDataFactory.createFbs4Usecase14RequestData(fin, enDisMwsAct);
	}

	public String getEnDisMws() {
		return this.enDisMws;
	}

	@Override
	public UsecaseDescription getUsecaseDescription() {
		return buildUsecaseDescription(usecase);
	}

	@Override
	public void execute() throws IbAsccException {
		// Every call resends the request built in the constructor. If the backend call throws,
		// enDisMws keeps its previous value.
		final BackendResponseData.IFbs4Usecase14Response response = this.getAsccBlService().fbs4Usecase14Online(this.requestData);
		this.enDisMws = response.getEnDisMws();
	}
}
