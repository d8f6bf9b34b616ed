/*
 * Error provider for a ZenZefi connection problem. Whatever task, ECU or exception it is given,
 * getIbError builds an IbError with the ZENZEFI_NOT_CONNECTED definition and the ECU's Diogenes
 * name, which it looks up through the inherited getDiogenesName. It always asks for the error view
 * and never offers a silent retry, so the user sees each such failure.
 */
package com.ixtatia.ib.cebas.taskhandling.errorhandling.provider;

import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesZenzefi;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class CebasTaskErrorProviderZenzefiState extends CebasTaskErrorProviderBase
{

	public CebasTaskErrorProviderZenzefiState(final CebasTaskErrorProviderContext context)
	{
		super(context);
	}

	@Override
	public IbError getIbError(final CebasTaskKey task, final IEcuBl ecu, final Exception e)
	{
		// The exception argument is ignored, so every failure routed here is reported as not
		// connected.
		final IIbErrorDefinition errorCode = IbErrorCodesZenzefi.ZENZEFI_NOT_CONNECTED;
		final IbError ibError = IbErrorBuilder.withDefinition(errorCode).withDiogenesName(getDiogenesName(ecu))
		    .build();
		return ibError;

	}

	@Override
	public boolean supportSilentRetry(final IbError ibError)
	{
		return false;
	}

	@Override
	public boolean calculateShowErrorView(final CebasTaskKey task, final IEcuBl ecu, final CebasIbUseCase useCase,
	    final IbError ibError)
	{
		return true;
	}

	@Override
	public void handleErrorAndDoAquaLogging(final CebasTaskKey task, final String diogenesName, final CebasTaskException e)
	{

	}

}
