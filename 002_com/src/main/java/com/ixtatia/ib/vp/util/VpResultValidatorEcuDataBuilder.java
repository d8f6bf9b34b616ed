/*
 * Gathers the inputs for VpResultValidator for each ECU the VP service reports as having an
 * update-calculation response. For each such ECU it reads the diogenes name, current flashware,
 * fitting software, VP result and unfinished state from the common and VP service clients. build
 * returns one entry per ECU, in the order the service gives them.
 */
package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.vp.serviceclient.IVpServiceClient;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public final class VpResultValidatorEcuDataBuilder {
	
	private static final IBProtocol logger = IBProtocol.getLogger(VpResultValidatorEcuDataBuilder.class);
	private final  IVpServiceClient vpServiceClient;
	private final  ICommonServiceClient commonServiceClient;
	
	public VpResultValidatorEcuDataBuilder(IVpServiceClient vpServiceClient,
			ICommonServiceClient commonServiceClient	) {
		super();
		this.vpServiceClient = vpServiceClient;
		this.commonServiceClient = commonServiceClient;
	}

	public List<VpResultValidatorEcuData> build() throws ControlFlowException {
		List<VpResultValidatorEcuData> buildList = Lists.newArrayList();
		// The returned list is empty when no ECU has a response, which gives the validator nothing
		// to check and so an empty result.
		List<IEcuBl> ecusWithVpResponse = this.vpServiceClient.getEcusWithUpdateCalculationResponse();
		for (IEcuBl ecu : ecusWithVpResponse) {
			VpResultValidatorEcuData vpResultValidatorEcuData = create(ecu);
			buildList.add(vpResultValidatorEcuData);
		}
		return buildList;
	}


	private VpResultValidatorEcuData create(IEcuBl ecu) throws ControlFlowException {
		String diogenesName = getCommonEcuServiceClientFor(ecu).getDiogenesName();
		Set<String> currentFlashwareInEcu = getFlashWareFrom(ecu);
		String fittingFlashWare = this.vpServiceClient.getVpEcuServiceClientFor(ecu).getFttingSwFrom();
		FlashwareUpdateCalculationResult vpResult = this.vpServiceClient.getVpEcuServiceClientFor(ecu).getFlashwareUpdateCalculationResult();
		boolean ecuIsInUnfinishedState = isEcuInUnfinishedsState(ecu);

		VpResultValidatorEcuData  validatorEcuData = new VpResultValidatorEcuData(diogenesName, fittingFlashWare,
				vpResult, ecuIsInUnfinishedState, currentFlashwareInEcu);
		
		return validatorEcuData;
	}

	
	/**
	 * A null context gives an empty set, but an EcuContextException is only logged and gives null,
	 * which is passed on to the validator unchanged.
	 */
	private Set<String> getFlashWareFrom(IEcuBl ecu)  {
		Set<String> currentFlashwareInEcu = null;
		try {
			EcuContext context = getCommonEcuServiceClientFor(ecu).getContext();
			if(context != null) {
				currentFlashwareInEcu = filterList(context);
			} else {
				currentFlashwareInEcu = Sets.newHashSet();
			}
		} catch (EcuContextException e) {
			logger.warn(e.getMessage(), e);
		}
		return currentFlashwareInEcu;
	}

	
	/**
	 * Each flashware entry is mapped to its id-with-ZGS string; equal strings collapse into one
	 * set element, and the set does not keep the sorted order.
	 */
	private Set<String> filterList(EcuContext context) {
		EcuContextFlashwareList fwSnrList = context.getFwSnrList();
		Set<String> currentFlashwareInEcu = fwSnrList.stream()
		.map(fwSnr -> fwSnr.getFlashWareIdAndZgs()).sorted().collect(Collectors.toSet());
		return currentFlashwareInEcu;
	}
	

	/**
	 * A failure to read the context counts as unfinished, so any blacklist match for that ECU
	 * later yields VP_IB_003.
	 */
	private boolean isEcuInUnfinishedsState(IEcuBl ecu) throws ControlFlowException {
		boolean ecuIsInUnfinishedState;
		try {
			ecuIsInUnfinishedState = getCommonEcuServiceClientFor(ecu).isInUnfinishedState();
		} catch (EcuContextException e) {
			ecuIsInUnfinishedState = true;
		}
		return ecuIsInUnfinishedState;
	}
	
	private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

}
