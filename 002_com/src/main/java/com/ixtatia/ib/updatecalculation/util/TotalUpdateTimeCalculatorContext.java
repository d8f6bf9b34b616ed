/*
 * Answers the calculator's questions from three service clients: whether a result exists, which
 * ECUs responded, which of them need programming or coding, and how long each group takes.
 * Programming relevance is read per ECU from its update calculation ECU service client. Coding
 * relevance is looked up in the coding instruction response by the ECU's Diogenes name, and only
 * when isMbos() is true. Programming time adds per-ECU download minutes, while coding time depends
 * only on how many ECUs there are.
 */
package com.ixtatia.ib.updatecalculation.util;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.backend.response.ICodingInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class TotalUpdateTimeCalculatorContext {

	private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
	private final ICommonServiceClient commonServiceClient;
	private final ITsServiceClient tsServiceClient;
	public TotalUpdateTimeCalculatorContext(
			ICommonServiceClient commonServiceClient,
			IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient, ITsServiceClient tsServiceClient) {
		super();
		this.commonServiceClient = commonServiceClient;
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
		this.tsServiceClient = tsServiceClient;
	}

	boolean isSwCalculationResultAvailable() {
		return updateSwCalculationServiceClient.isSwCalculationResultAvailable();
	}


	List<IEcuBl> getEcusWithUpdateCalculationResponse() {
		return updateSwCalculationServiceClient.getEcusWithUpdateCalculationResponse();
	}


	/**
	 * Keeps input order and adds an ECU when its ECU service client reports programming
	 * recommended. For example, three ECUs where only the second is recommended give a one-element
	 * list.
	 */
	List<IEcuBl> collectEcusRelevantForProgramming(List<IEcuBl> allEcusWithUpdateResponse) {
		List<IEcuBl> progRelEcusList = Collections.emptyList();
		for (IEcuBl ecu : allEcusWithUpdateResponse) {
			if (updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu).isProgrammingRecommended()) {
				progRelEcusList.add(ecu);
			}
		}
		return progRelEcusList;
	}

	List<IEcuBl> collectEcusRelevantForCoding(List<IEcuBl> allEcusWithUpdateResponse) {
		List<IEcuBl> codingRelEcusList = Collections.emptyList();
		// When isMbos() is false no ECU is examined and the empty list comes back, so the coding
		// time computed from it is 0.0.
		if (commonServiceClient.isMbos()) {
			for (IEcuBl ecu : allEcusWithUpdateResponse) {
				String diogenesName = getDiogenesName(ecu);
				// The instruction response does not depend on the ECU, yet it is fetched again on
				// every loop pass.
				ISwUpdateInstructionResponse swUpdateInstructionResponse = tsServiceClient.getSwUpdateInstructionResponse();
				ICodingInstructionResponse codingInstResp = swUpdateInstructionResponse.getCodingInstResp();
				Optional<Boolean> hasCodingDemandOpt = codingInstResp.hasCodingDemand(diogenesName);
				// An absent Optional is treated like false. Only a present true adds the ECU, so
				// an ECU unknown to the coding instruction response is left out.
				if (hasCodingDemandOpt.isPresent() && hasCodingDemandOpt.get()) {
					codingRelEcusList.add(ecu);
				}
			}
			return codingRelEcusList;
		}
		return codingRelEcusList;
	}


	/**
	 * Sums each ECU's download time in minutes. The flash data container is read with get()
	 * without a check, so every ECU passed in needs one.
	 */
	double getTotalProgrammingTimeInMinutes(List<IEcuBl> ecus) throws ControlFlowException {
		double totalProgrammingTimeMinutes = 0;
		for (IEcuBl ecu : ecus) {
			EcuFlashDataContainer ecuFlashDataContainer = updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu).getFlashDataContainer().get();
			// Minutes add as doubles, e.g. ECUs with 2.5 and 4.0 download minutes give 6.5.
			totalProgrammingTimeMinutes += ecuFlashDataContainer.getTotalTimeForDownloadInMinutes();
		}
		return totalProgrammingTimeMinutes;
	}

	/**
	 * The result is the list size as a double, e.g. 4 ECUs give 4.0 and an empty list gives 0.0;
	 * which ECUs they are makes no difference.
	 */
	double getTotalCodingTimeInMinutes(List<IEcuBl> ecus) {
		double totalCodingTimeMinutes = 0;
		// one minute per ECU
		totalCodingTimeMinutes = totalCodingTimeMinutes + (ecus.size() * 1.0);
		return totalCodingTimeMinutes;
	}

	/**
	 * The Diogenes name comes from the common ECU service client for this ECU and is the key
	 * passed to hasCodingDemand.
	 */
	private String getDiogenesName(IEcuBl ecu) {
		return getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
		ICommonEcuServiceClient commonEcuServiceClientFor = commonServiceClient.getCommonEcuServiceClientFor(ecu);
		return commonEcuServiceClientFor;
	}
}
