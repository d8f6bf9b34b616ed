/*
 * Gives TsResultCTInitializer its access to the target-state, SCN, flash and common service
 * clients. Each method either resolves an ECU to its per-ECU client and reads or writes there, or
 * builds a new helper (result container builder, flashware filter, invalid-state Aqua logger,
 * necessity module) from the shared clients. The flash and common clients, getDiogenesName and
 * getAquaLogger are inherited from ResultCTInitializerBaseContext. That base context's logging
 * title is taken from the target-state client.
 */
package com.ixtatia.ib.updatecalculation.targetstate.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.main.modules.necessity.INecessityModule;
import com.ixtatia.ib.main.modules.necessity.NecessityModuleBuilder;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer.UpdateSwCalculationResultContainerEcu;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsEcuServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.modules.EcuContextNotInitializedException;
import com.ixtatia.ib.updatecalculation.vp.modules.preparation.FlashwareFilter;
import com.ixtatia.ib.updatecalculation.vp.modules.preparation.FlashwareFilterContext;
import com.ixtatia.ib.updatecalculation.vp.modules.preparation.FlashwareFilterContextBuilder;
import com.ixtatia.ib.updatecalculation.vp.util.InvalidEcuStateAquaLogger;
import com.ixtatia.ib.updatecalculation.vp.util.InvalidEcuStateAquaLoggerContext;
import com.ixtatia.ib.updatecalculation.vp.util.ResultCTInitializerBaseContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class TsResultCTInitializerContext extends ResultCTInitializerBaseContext {

	private final static IBProtocol logger = IBProtocol.getLogger(TsResultCTInitializerContext.class);
	private final ITsServiceClient tsServiceClient;
	private final IScnServiceClient scnServiceClient;

	/**
	 * tsServiceClient must be non-null, since its logging title is read in the super call before
	 * any field is assigned.
	 */
	public TsResultCTInitializerContext(ITsServiceClient tsServiceClient, IFlashServiceClient flashServiceClient,
			IScnServiceClient scnServiceClient, ICommonServiceClient commonServiceClient) {
		super(tsServiceClient.getLoggingTitle(), flashServiceClient, commonServiceClient);
		this.tsServiceClient = tsServiceClient;
		this.scnServiceClient = scnServiceClient;
	}

	public List<IEcuBl> getEcusWithFlashwareUpdateCalculationResponse() {
		return tsServiceClient.getEcusWithFlashwareUpdateCalculationResponse();
	}

	public List<IEcuBl> getEcusWithUpdateCalculationResponse() {
		return tsServiceClient.getEcusWithUpdateCalculationResponse();
	}

	/**
	 * Nothing is cached: each call runs the builder again with the ECU and the target-state,
	 * common and flash clients.
	 */
	UpdateSwCalculationResultContainerEcu createUpdateCalulationResultContainerFor(IEcuBl ecu)
			throws ControlFlowException {

		UpdateSwCalculationResultContainerBuilderContext context =
				new UpdateSwCalculationResultContainerBuilderContext(ecu, tsServiceClient, commonServiceClient,
						flashServiceClient);
		UpdateSwCalculationResultContainerBuilder tsResultContainerBuilder =
				new UpdateSwCalculationResultContainerBuilder(context);

		UpdateSwCalculationResultContainerEcu tsResultContainerEcu = tsResultContainerBuilder.build();
		return tsResultContainerEcu;
	}

	/**
	 * The container goes to the ECU's target-state client first; backend SCN data, when present,
	 * is then copied into the data model through the ECU's SCN client, and without it only the
	 * first step happens.
	 */
	void saveTsResultContainer(IEcuBl ecu, UpdateSwCalculationResultContainerEcu tsResultContainerEcu)
			throws ControlFlowException {
		getTsEcuServiceClientFor(ecu).saveTsResultContainer(tsResultContainerEcu);

		IScnEcuServiceClient scnEcuServiceClientFor = scnServiceClient.getScnEcuServiceClientFor(ecu);
		if (tsResultContainerEcu.getScnDataFromBackend().isPresent()) {
			IScnData scnDataFromBackend = tsResultContainerEcu.getScnDataFromBackend().get();
			scnEcuServiceClientFor.storeScnDataToDataModel(scnDataFromBackend);
		}
	}

	/**
	 * A new logger per call, built from the ECU, the common and target-state clients and the
	 * inherited Aqua logger.
	 */
	InvalidEcuStateAquaLogger getInvalidEcuStateAquaLogger(IEcuBl ecu) {
		InvalidEcuStateAquaLoggerContext context =
				new InvalidEcuStateAquaLoggerContext(ecu, commonServiceClient, tsServiceClient);
		return new InvalidEcuStateAquaLogger(context, getAquaLogger());
	}

	/**
	 * Whatever result the ECU's target-state client currently holds.
	 */
	FlashwareUpdateCalculationResult getTsResult(IEcuBl ecu) {
		return getTsEcuServiceClientFor(ecu).getFlashwareUpdateCalculationResult();
	}

	/**
	 * Returns the fitting flashware numbers as a run string, or the placeholder "---" when the ECU
	 * has no flash data container, so the Aqua entry always has a value.
	 */
	String getFittingFlashware(IEcuBl ecu) {
		Optional<EcuFlashDataContainer> flashContainerForEcu = getFlashDataContainerFor(ecu);
		if (flashContainerForEcu.isPresent()) {
			String fwSnrAsStringRun = flashContainerForEcu.get().getFittingFlashWares().getFwSnrAsStringRun();
			return fwSnrAsStringRun;
		}
		return "---";
	}

	/**
	 * Same fallback as getFittingFlashware, applied to the new flashware list.
	 */
	String getNewFlashware(IEcuBl ecu) {
		Optional<EcuFlashDataContainer> flashContainerForEcu = getFlashDataContainerFor(ecu);
		if (flashContainerForEcu.isPresent()) {
			String fwSnrAsStringRun = flashContainerForEcu.get().getNewFlashWares().getFwSnrAsStringRun();
			return fwSnrAsStringRun;
		}
		return "---";
	}

	/**
	 * Filter context and filter are built anew on every call from the ECU and the common client.
	 */
	FlashwareFilter getFlashwareFilter(IEcuBl ecu) {
		FlashwareFilterContext context = new FlashwareFilterContextBuilder(ecu, commonServiceClient).build();
		return new FlashwareFilter(context);
	}

	/**
	 * Turns an EcuContextException from the ECU's update-calculation client into
	 * EcuContextNotInitializedException, keeping the cause and adding the ECU name to the message;
	 * the initializer catches that type to skip only the filtered list.
	 */
	EcuContext getEcuContextForFlashwareCalculation(IEcuBl ecu) throws EcuContextNotInitializedException {
		logger.info("get EcuContext for FlashwareCalculation");
		try {
			EcuContext ecuContextPreFlash =
					tsServiceClient.getUpdateSwCalculationEcuServiceClient(ecu).getEcuContextForFlashwareCalculation();
			return ecuContextPreFlash;
		} catch (EcuContextException e) {
			throw new EcuContextNotInitializedException(
					"Ecu Context for FlashwareCalculation is not initialized! " + getDiogenesName(ecu), e);
		}
	}

	/**
	 * Stores the list on the ECU's target-state client; the initializer calls this only for ECUs
	 * with a flashware response.
	 */
	void setFilteredFlashwareList(IEcuBl ecu, EcuContextFlashwareList filteredFlashwareListForCopyModule) {
		getTsEcuServiceClientFor(ecu).setFilteredFlashwareList(filteredFlashwareListForCopyModule);
	}

	/**
	 * A new module per call; initialize calls it once and reuses it for all ECUs.
	 */
	INecessityModule createNecessityModule() {
		return new NecessityModuleBuilder().build();
	}

	/**
	 * Empty when the ECU's target-state client has no flash data container, which leads to the
	 * "---" fallbacks above.
	 */
	private Optional<EcuFlashDataContainer> getFlashDataContainerFor(IEcuBl ecu) {
		return getTsEcuServiceClientFor(ecu).getFlashDataContainer();
	}

	private ITsEcuServiceClient getTsEcuServiceClientFor(IEcuBl ecu) {
		return tsServiceClient.getTsEcuServiceClientFor(ecu);
	}

}
