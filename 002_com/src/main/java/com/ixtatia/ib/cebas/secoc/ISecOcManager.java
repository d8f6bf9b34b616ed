/*
 * Declares the SecOC teach-in manager contract: one call takes a use case, an ECU, a progress
 * adapter and an execution mode and returns a SecOcIbRunResult, and another returns the container
 * of results from all runs.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.PersonalizationException;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.ExecutionMode;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface ISecOcManager
{

    SecOcIbRunResult runSecOcIbIfRequiredFor(CebasIbUseCase useCase, IEcuBl ecu, IProgressAdapter progressAdapter,
                                             ExecutionMode executionMode)
                    throws ControlFlowException, SecOcIbException, PersonalizationException;

    SecOcIbResultContainer getSecOcIbAllRunsResultContainer();

}
