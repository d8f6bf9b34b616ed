/*
 * Contract for handling a failed Cebas task. An implementation turns the exception into an
 * IbError, decides whether an error view is shown and whether a silent retry is allowed, shows the
 * view and waits for the user's action, and does the logging for the failed task.
 */
package com.ixtatia.ib.cebas.taskhandling.errorhandling.provider;

import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.ErrorViewAction;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface ICebasTaskErrorProvider
{
	IbError getIbError(final CebasTaskKey task, final IEcuBl ecu, final Exception e) throws ControlFlowException;

	boolean calculateShowErrorView(CebasTaskKey task, final IEcuBl ecu, CebasIbUseCase useCase, final IbError ibError);

	ErrorViewAction showViewAndWait(final String errorViewCaptionText, final IbError ibError) throws ControlFlowException;

	boolean supportSilentRetry(final IbError ibError);

	void handleErrorAndDoAquaLogging(final CebasTaskKey task, final String ecuNameLong, final CebasTaskException e)
	    throws ControlFlowException;
}
