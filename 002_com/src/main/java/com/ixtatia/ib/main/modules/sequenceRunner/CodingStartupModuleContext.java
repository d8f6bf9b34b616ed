/*
 * Builds the thread context for the SCN coding runner from one action step, and hands that step's
 * working ECU to the SCN and common service clients and to the calculator and runner factory it
 * creates. The working ECU is read again from the superclass's ECU list on every call, not cached.
 * The superclass holds the common service client and the action step, and this class adds the SCN
 * service client.
 */
package com.ixtatia.ib.main.modules.sequenceRunner;

import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.runner.IbRunner;
import com.ixtatia.ib.common.runner.StartupModulThreadContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.scn.ScnCodingCalculatorContext;
import com.ixtatia.ib.scn.ScnRunnerResultCalculator;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.statemachine.scn.ScnRunnerFactory;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CodingStartupModuleContext extends StartupModulThreadContext {

	private final IScnServiceClient scnServiceClient;

	CodingStartupModuleContext(final ICommonServiceClient commonServiceClient, final IScnServiceClient scnServiceClient,
			final IIbActionStep ibActionStep)
			throws ControlFlowException {
		// The action step's getDiogenesNames() is passed twice: once to build the SCN thread info
		// and once as the superclass's last argument.
		super(commonServiceClient.createIbThreadInfo(IbRunner.SCN, ibActionStep.getDiogenesNames()),
				commonServiceClient, ibActionStep, ibActionStep.getDiogenesNames());
		this.scnServiceClient = scnServiceClient;
	}

	/*
	 * Only the coding ECU is set into the coding process model.
	 */
	public void setWorkingEcuToCodingProcessModel() {
		// The working ECU is looked up fresh here, so it is whatever ECU is first in the list at
		// call time.
		final IEcuBl ecuForScnCoding = this.getWorkingEcu();
		scnServiceClient.setWorkingEcu(ecuForScnCoding);
	}

	public IVehicleData getVehicleData() {
		return commonServiceClient.getVehicleData();
	}

	/*
	 * set scnCodingResult into corresponding ecuProcessModel
	 */
	public void setScnCodingResult(final IbResult result) {
		// The result is stored in the SCN ECU service client for the current working ECU, so it
		// goes to the first ECU in the list.
		scnServiceClient.getScnEcuServiceClientFor(this.getWorkingEcu()).setScnCodingResult(result);
	}

	public IEcuBl getWorkingEcu() {
		// The first ECU is the working one, and any later entries are ignored here; an empty list
		// makes List.get(0) throw IndexOutOfBoundsException.
		return this.getIEcuBls().get(0);
	}

	public ScnRunnerResultCalculator createScnRunnerResultCalculator(final String loggingTitle) {
		// The calculator context gets the same working ECU, action step and both service clients
		// that this context holds, and loggingTitle goes only to the calculator.
		final ScnCodingCalculatorContext scnCodingCalculatorContext = new ScnCodingCalculatorContext(this
				.getWorkingEcu(),
				ibActionStep,
				commonServiceClient,
				scnServiceClient);
		return new ScnRunnerResultCalculator(scnCodingCalculatorContext, loggingTitle);
	}

	public ScnRunnerFactory createScnRunnerFactory() {
		final IEcuBl workingEcu = getWorkingEcu();
		// This factory method has a side effect: it sets the common service client's working ECU
		// to the same ECU the factory receives, on every call.
		commonServiceClient.setWorkingEcu(workingEcu);
		return new ScnRunnerFactory(
				workingEcu,
				commonServiceClient,
				scnServiceClient);
	}
}
