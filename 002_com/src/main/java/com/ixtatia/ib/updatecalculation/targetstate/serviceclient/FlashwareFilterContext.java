package com.ixtatia.ib.updatecalculation.targetstate.serviceclient;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IBaseFlashware;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FittingFwInfo;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * This class is the context for the flashware filter which is part of the
 * update calculation process. The flashware filter determines the missing
 * flashwares which are needed for the IB software update.
 *
 */
class FlashwareFilterContext {

	private static final IBProtocol logger = IBProtocol.getLogger(FlashwareFilterContext.class);
	private final ITsServiceClient tsServiceClient;
	private final ICommonServiceClient commonServiceClient;

	FlashwareFilterContext(ITsServiceClient tsServiceClient, ICommonServiceClient commonServiceClient) {
		this.tsServiceClient = tsServiceClient;
		this.commonServiceClient = commonServiceClient;
	}

	/**
	 * @return ECUs which have an update calculation response.
	 */
	public List<IEcuBl> getEcus() {
		return tsServiceClient.getEcusWithUpdateCalculationResponse();
	}

	/**
	 * @return SNRs (software partnumbers) of the current software on a given
	 *         ECU.
	 */
	List<String> getCurrentFlashSwsFor(IEcuBl ecu) {
		// An EcuContextException gives an empty list. FlashwareFilter then builds the delta
		// pattern without current versions.
		try {
			EcuContext context = getCommonEcuServiceClientFor(ecu).getContext();
			return context.getFwSnrList().stream().map(IBaseFlashware::getFlashWareId)
					.collect(Collectors.toList());
		} catch (EcuContextException e) {
			logger.warn(e.getMessage(), e);
			return Lists.newArrayList();
		}
	}

	/**
	 * Newer software versions for a given ECU.
	 *
	 * @return the new flashwares for given ECU.
	 */
	List<IFlashWare> getNewFlashWaresFor(IEcuBl ecu) {
		// Assumes a flash data container is present. If it is not,
		// this call throws.
		FlashWareList newFlashWares = getTsEcuServiceClientFor(ecu).getFlashDataContainer()
				.get().getNewFlashWares();
		// Every entry is cast to IFlashWare, so all list elements must implement it.
		return newFlashWares.stream().map(f -> (IFlashWare) f).collect(Collectors.toList());
	}

	/**
	 * Software details for a given ECU.
	 *
	 * @return software details for given ECU.
	 */
	List<FittingFwInfo> getFittingFwInfosFor(IEcuBl ecu) {
		List<TargetStateEcuApplication> fittingFlashWares = getTsEcuServiceClientFor(ecu).getFittingSws();
		// A new builder runs on every call. It can throw IllegalStateException for flashable
		// software that lacks flashware meta.
		return new FittingFwInfosBuilder(getDiogenesName(ecu), fittingFlashWares).build();
	}

	/**
	 * Determines the diogenes name for a given ECU.
	 *
	 * @return the diogenesName.
	 */
	String getDiogenesName(IEcuBl ecu) {
		return getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}

	/**
	 * Determines the DTL section for a given ECU.
	 *
	 * @return the DTL section for given ECU.
	 */
	Optional<TargetStateEcuDtl> getDtl(IEcuBl ecu) {
		return getTsEcuServiceClientFor(ecu).getDtl();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	private ITsEcuServiceClient getTsEcuServiceClientFor(IEcuBl ecu) {
		return tsServiceClient.getTsEcuServiceClientFor(ecu);
	}

	/**
	 * Read by FlashwareFilter to look up planned action steps marked as VUM.
	 */
	public IbActionStepsManager getIbActionStepsManager() {
		return commonServiceClient.getIbManager().getIbActionStepsManager();
	}

}
