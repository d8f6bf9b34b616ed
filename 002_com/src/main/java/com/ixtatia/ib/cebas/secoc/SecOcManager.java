/*
 * Front end for the SecOC initial-startup work of a session. The constructor builds one
 * SecOcIbTool from the given context and wraps it in one result container, and every later call
 * shares that tool. calculateUpdateDemand builds a fresh calculator around the tool for each
 * input. Execution, redoc data access, clearing and the finally steps are passed straight to the
 * tool, so any state they keep lives in the tool and not here.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.ICebasSingleEcuResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalculatorData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.Set;

public class SecOcManager {
	
	private static final IBProtocol logger = IBProtocol.getLogger(SecOcManager.class);
	private final String title = getClass().getSimpleName();
	
	private final SecOcManagerContext context;
	private final ISecOcIbTool secOcIbTool;
	private final SecOcIbResultContainer resultContainer;
	
	public SecOcManager(SecOcManagerContext context) {
		this.context = context;
		secOcIbTool = createSecOcIbTool(context);
		// The tool must exist before the result container, which is built around it.
		resultContainer = new SecOcIbResultContainer(secOcIbTool);
	}

	public SecOcUpdateCalcResult calculateUpdateDemand(CebasUpdateCalculatorData input) throws ControlFlowException {
		String action = " calculate secOC IB demand -";
		logger.info(title, " Start"+action+input);

		// A new calculator is built per call, and only the tool is reused between calls.
		SecOcIbUpdateCalculator secOcIbUpdateCalculator = context.buildSecOcIbUpdateCalculator(secOcIbTool);		
		SecOcUpdateCalcResult result = secOcIbUpdateCalculator.calculate(input);		

		logger.info(title, " Finished"+action+input);
		return result;
	}

	/**
	 * This method performs the SecOc Initial Startup task of the single ECU if required. 
	 * @param exeData
	 * @throws ControlFlowException
	 */
	public SecOcIbSingleEcuResult performSecOcIbIfRequiredFor(SecOcIbUpdateExecuteData exeData) throws ControlFlowException {
		return secOcIbTool.performSecOCIbFor(exeData);
	}
	
	public ISecOcIbTool getSecOcTool(){
		return secOcIbTool;
	}
	
	public SecOcIbResultContainer getSecOcIbAllRunsResultContainer() {
		return resultContainer;
	}
	
	public Optional<SecOcEtmRedocData> getEtmRedocDataFor(IEcuBl ecu) {
		return secOcIbTool.getEtmRedocDataFor(ecu);
	}
	
	public Set<IEcuBl> getEtmRedocEcus(){
		return secOcIbTool.getEtmRedocEcus();
	}
	
	/**
	 * Clears the redoc data held by the tool, which getEtmRedocDataFor and getEtmRedocEcus read.
	 */
	public void clearRedocData(){
		secOcIbTool.clearRedocData();
	}
	
	public void doFinallyBlocks(CebasIbUseCase cebasUsecase, List<ICebasSingleEcuResult> runResult) {
		secOcIbTool.doFinallyBlocks(cebasUsecase, runResult);
	}
	
	private ISecOcIbTool createSecOcIbTool(SecOcManagerContext context) {
		return new SecOcIbTool(context);
	}
}
