/*
 * Context for the flash startup module. It adds a flash, an SCN and an update-software-calculation
 * service client to the inherited common client. Its per-ECU operations first resolve the
 * ECU-specific client from the matching service and then delegate to it. It also prepares the
 * flash service for a run (ECUs, mode, ECU setup, simulation provider). It exposes flash
 * responses, ECU names, debug.ini and the PDU simulation flag to the module and its helpers.
 */
package com.ixtatia.ib.flash;

import com.ixtatia.ib.common.manager.EcuVariantUpdateUsecase;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.runner.IbRunner;
import com.ixtatia.ib.common.runner.StartupModulThreadContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.flash.datacontainer.FlashMode;
import com.ixtatia.ib.flash.datacontainer.FlashSimulationProvider;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.entrytactic.interfaces.IIbFlashResponse;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class FlashStartupModuleContext extends StartupModulThreadContext {

    private final IFlashServiceClient flashServiceClient;
    private final IScnServiceClient scnServiceClient;
    private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;


    FlashStartupModuleContext(final ICommonServiceClient commonServiceClient, final IFlashServiceClient flashServiceClient,
            final IScnServiceClient scnServiceClient, final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
            final IIbActionStep ibActionStep) {
        // The thread info is created from the FLASH runner and a name derived from the action
        // step. The helper must be static because it runs inside the super call, before any field
        // is assigned.
        super(commonServiceClient.createIbThreadInfo(IbRunner.FLASH, getDiogenesName(ibActionStep)), commonServiceClient, ibActionStep, null);
        this.flashServiceClient = flashServiceClient;
        this.scnServiceClient = scnServiceClient;
        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
    }


    FlashWareList getFlashWaresForDownload(final IEcuBl ecu) {
        final FlashWareList fwSnrEcu = getupdateSwCalculationEcuServiceClient(ecu).getFlashWaresForDownload();
        return fwSnrEcu;
    }


    void setScnCodingResult(final IEcuBl ecu, final IbResult ibResult) {
        scnServiceClient.getScnEcuServiceClientFor(ecu)
                .setScnCodingResult(ibResult);
    }


    /**
     * Resetting these flash variables consists only of resetting the ECU's flash loop counter.
     */
    void resetIndiaScopeFlashVariables(final IEcuBl ecu) throws ControlFlowException {
        getFlashEcuServiceClient(ecu).resetFlashLoopCounter();
    }


    /**
     * Returns the names in the same order as getIEcuBls. getDiogenesName(ecu) here calls the
     * single-ECU overload, not the static step overload in this class.
     */
    List<String> getDiogenesNameList() {
        final List<IEcuBl> ecus = super.getIEcuBls();
        final List<String> diogenesNames = ecus.stream()
                .map(ecu -> getDiogenesName(ecu))
                .collect(Collectors.toList());
        return diogenesNames;
    }


    boolean isPduSimulationMode() {
        return getIbSession().getDataModel()
                .isPduSimulationMode();
    }


    Optional<DebugIni> getDebugIni() {
        return commonServiceClient.getDebugIni();
    }


    void setProgFlashResult(final IEcuBl ecu, final IbResult ibResult) {
        getFlashEcuServiceClient(ecu).setProgFlashResult(ibResult);
    }


    void initializeFlashManagerForCurrentFlashRun() {
        // The ECUs are added to the run before the mode is chosen.
        flashServiceClient.addEcusToFlashRun(getIEcuBls());

        final boolean isParaFlashContainer = getIbActionStep().isContainer();
        // Parallel mode needs both a container step and permission from the flash service. For
        // example, a container step without that permission still runs SEQUENTIAL.
        final boolean useParallelMode = isParaFlashContainer && flashServiceClient.isMayUseParallelFlashMode();
        if (useParallelMode) {
            flashServiceClient.setFlashMode(FlashMode.PARALLEL);
        } else {
            flashServiceClient.setFlashMode(FlashMode.SEQUENTIAL);
        }

    }


    void setupEcusToFlash() {
        flashServiceClient.setupEcusToFlash();
    }


    void setFlashSimulationProvider(final FlashSimulationProvider flashDebugIniProvider) {
        flashServiceClient.setFlashSimulationProvider(flashDebugIniProvider);
    }


    IIbFlashResponse getFlashResponse(final IEcuBl ecu) {
        return getFlashEcuServiceClient(ecu).getEcuFlashProcessData()
                .getFlashResponse();
    }


    IEcuDataCommon getEcuDataCommon(final IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).getEcuDataCommon();
    }


    Optional<FlashSimulationProvider> buildFlashSimulationProvider() {
        // A new builder is created on each call, and it reads its inputs back from this context.
        return new FlashSimulationProviderBuilder(this).build();
    }


    void setEcuVariantUpdateUsecase(final IEcuBl ecu) {
        // Every ECU gets RefreshPermanentlyViaAsamService, whatever its previous use case was.
        getCommonEcuServiceClient(ecu).setEcuVariantUpdateUsecase(EcuVariantUpdateUsecase.RefreshPermanentlyViaAsamService);
    }


    private IUpdateSwCalculationEcuServiceClient<?> getupdateSwCalculationEcuServiceClient(final IEcuBl ecu) {
        return updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);
    }


    private static String getDiogenesName(final IIbActionStep ibActionStep) {
        // The || is evaluated before ?:, so a container step or any ECU count other than one gives
        // "MultipleEcus". For example, a non-container step with exactly one ECU uses the step's
        // own names. A non-container step with zero ECUs gives "MultipleEcus".
        return ibActionStep.isContainer() || ibActionStep.getEcus()
                .size() != 1 ? "MultipleEcus" : ibActionStep.getDiogenesNames();
    }


    private IFlashEcuServiceClient getFlashEcuServiceClient(final IEcuBl ecu) {
        return flashServiceClient.getFlashEcuServiceClientFor(ecu);
    }

}
