/*
 * Gives the result-view builder a single entry point to session and per-ECU data. Each per-ECU
 * method looks up the ECU's client from either the common or the update-calculation service client
 * and reads one value. The two serial-number getters return null when their Optional is empty,
 * while the flash data container is unwrapped with get() and throws if absent. The swupdate
 * instruction response needs the update-calculation client to also be an ITsServiceClient, and
 * otherwise the cast throws ClassCastException.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCheckers;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCheckersContext;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCommonSymptom;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * The logic for getting the information for the result table in the gui.
 *
 */
public class UpdateSwCalcResultViewEcuInfoModelBuilderContext {
    /**
     * The three clients are fixed at construction and shared by every lookup.
     */
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;
    private final IUpdateSwCalculationServiceClient<?> updateSwCalcServiceClient;

    /**
     * Instantiates a new update sw calculation result viewmodel ecu info builder context.
     *
     * @param commonServiceClient
     * {@link ICommonServiceClient}
     * @param scnServiceClient
     * {@link IScnServiceClient}
     * @param updateSwCalcServiceClient
     * {@link IUpdateSwCalculationServiceClient}
     */
    public UpdateSwCalcResultViewEcuInfoModelBuilderContext(final ICommonServiceClient commonServiceClient,
            final IScnServiceClient scnServiceClient, final IUpdateSwCalculationServiceClient<?> updateSwCalcServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
        this.updateSwCalcServiceClient = updateSwCalcServiceClient;
    }

    /**
     * @return a list of the relevant ECUs.
     */
    public List<IEcuBl> getRelevantEcus() {
        return updateSwCalcServiceClient.getRelevantEcus();
    }

    /**
     * @return a new ECU checkers instance.
     */
    public EcuCheckers createEcuCheckers() {
        final EcuCheckersContext context;
        // Each call builds a new EcuCheckers over the same three clients.
        context = new EcuCheckersContext(commonServiceClient, updateSwCalcServiceClient, scnServiceClient);
        return new EcuCheckers(context);
    }

    String getEcuNameAsString(final IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).getEcuNameLong();
    }

    boolean isToolAndProgrammingForToolDisabled(final IEcuBl ecu) {
        return getUpdateSwCalculationEcuServiceClient(ecu).isToolAndProgrammingForToolDisabled();
    }

    FlashwareUpdateCalculationResult getFlashwareUpdateCalcResult(final IEcuBl ecu) {
        return getUpdateSwCalculationEcuServiceClient(ecu).getFlashwareUpdateCalculationResult();
    }

    String getMbSnr(final IEcuBl ecu) {
        // An absent HW number becomes null, which the builder stores unchanged.
        return getUpdateSwCalculationEcuServiceClient(ecu).getMbSnr().orElse(null);
    }

    String getFwSnrAsStringGui(final IEcuBl ecu) {
        return getUpdateSwCalculationEcuServiceClient(ecu).getFwSnrAsStringGui().orElse(null);
    }

    boolean isInUnfinishedState(final IEcuBl ecu) throws ControlFlowException, EcuContextException {
        return getCommonEcuServiceClient(ecu).isInUnfinishedState();
    }

    EcuFlashDataContainer getFlashDataContainer(final IEcuBl ecu) {
        // Optional.get() throws NoSuchElementException if no container exists, so callers use this
        // only for programming-recommended ECUs.
        return getUpdateSwCalculationEcuServiceClient(ecu).getFlashDataContainer().get();
    }

    List<MappedCommonSymptom> getSymptoms(final IEcuBl ecu) {
        // The builder calls this twice per ECU, once for symptoms and once for functions.
        return getUpdateSwCalculationEcuServiceClient(ecu).getSymptoms();
    }

    boolean isMbos() {
        return commonServiceClient.isMbos();
    }

    /**
     * @return the swupdate instruction response
     */
    public ISwUpdateInstructionResponse getSwUpdateInstructionResponse() {
        // The cast assumes the update-calculation client also implements ITsServiceClient.
        return ((ITsServiceClient) updateSwCalcServiceClient).getSwUpdateInstructionResponse();

    }

    /**
     * @param ecu
     * {@link IEcuBl}
     * @return diogenes name of ecu
     */
    public String getDiogenesName(final IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).getDiogenesName();
    }

    private IUpdateSwCalculationEcuServiceClient<?> getUpdateSwCalculationEcuServiceClient(final IEcuBl ecu) {
        // Update-calculation values such as the result, serial numbers, symptoms and flash data
        // come through this per-ECU client.
        return updateSwCalcServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient(final IEcuBl ecu) {
        // The name, diogenes name and unfinished state come through this per-ECU client instead.
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }
}
