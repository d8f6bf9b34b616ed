/*
 * Produces a calculation result holding the ECUs with an update calculation response, the subsets
 * relevant for programming and for coding, and a total time in minutes for each subset. Every
 * lookup, filter and sum is delegated to the context passed in at construction. calculateResult
 * checks availability first. Only then does it fetch the full ECU list, once, and hand that same
 * list to both filters, so both subsets come from one snapshot. When no result is available, a
 * fresh result object is returned with its defaults untouched.
 */
package com.ixtatia.ib.updatecalculation.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class TotalUpdateTimeCalculator {

	private static final IBProtocol logger = IBProtocol.getLogger(TotalUpdateTimeCalculator.class);

	/**
	 * The context owns all service clients; this class keeps no other state, so every call to
	 * calculateResult queries the context again.
	 */
	private final TotalUpdateTimeCalculatorContext context;

	public TotalUpdateTimeCalculator(TotalUpdateTimeCalculatorContext context) {
		this.context = context;
	}


	public boolean isSwCalculationResultAvailable() {
		return context.isSwCalculationResultAvailable();
	}


	public TotalUpdateTimeCalculatorResult calculateResult() throws ControlFlowException {
		TotalUpdateTimeCalculatorResult calcResult = new TotalUpdateTimeCalculatorResult();
		// When this is false the returned result keeps its initial empty lists and 0.0 times, so a
		// caller sees totalProgrammingTime 0.0 rather than an exception.
		if (isSwCalculationResultAvailable()) {
			logger.debug("check if progRel/codingRel ecus are available.");
			List<IEcuBl> allEcusWithUpdateCalcResponse = getAllEcusWithUpdateCalcResponse();
			List<IEcuBl> ecusRelevantForProgramming = getEcusRelevantForProgramming(allEcusWithUpdateCalcResponse);
			// Only the programming subset is summed here, because the context reads a flash data
			// container for every ECU it is given.
			double totalProgrammingTimeInMinutes = context.getTotalProgrammingTimeInMinutes(ecusRelevantForProgramming);
			List<IEcuBl> ecusRelevantForCoding = getEcusRelevantForCoding(allEcusWithUpdateCalcResponse);
			double totalCodingTimeInMinutes = context.getTotalCodingTimeInMinutes(ecusRelevantForCoding);
			calcResult.setAllEcusWithUpdateCalcResponse(allEcusWithUpdateCalcResponse);
			calcResult.setProgRelEcusList(ecusRelevantForProgramming);
			calcResult.setCodingRelEcusList(ecusRelevantForCoding);
			calcResult.setTotalProgrammingTime(totalProgrammingTimeInMinutes);
			calcResult.setTotalCodingTime(totalCodingTimeInMinutes);
		}
		return calcResult;
	}

	private List<IEcuBl> getAllEcusWithUpdateCalcResponse() {
		return context.getEcusWithUpdateCalculationResponse();
	}

	private List<IEcuBl> getEcusRelevantForProgramming(List<IEcuBl> allEcusWithUpdateCalcResponse) {
		return context.collectEcusRelevantForProgramming(allEcusWithUpdateCalcResponse);
	}

	private List<IEcuBl> getEcusRelevantForCoding(List<IEcuBl> allEcusWithUpdateCalcResponse) {
		return context.collectEcusRelevantForCoding(allEcusWithUpdateCalcResponse);
	}

}
