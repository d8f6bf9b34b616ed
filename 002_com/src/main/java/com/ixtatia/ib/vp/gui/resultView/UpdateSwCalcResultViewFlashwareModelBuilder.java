/*
 * Builds the flashware model that the result panels read, from the vehicle data and the
 * update-calculation service clients. build() always sets the FIN and the business case, and sets
 * the telematic codes when present. Only when a calculation result is available does it query each
 * ECU's service clients: it counts programming-recommended ECUs, decides the motor hint from those
 * ECUs, logs hotline-relevant ECUs and detects addon flashware across all ECUs. The helpers keep
 * no cache, so each per-ECU lookup asks the service client again.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public final class UpdateSwCalcResultViewFlashwareModelBuilder implements IBuilder<UpdateSwCalcResultViewFlashwareModel> {

    private static final IBProtocol logger = IBProtocol
            .getLogger(UpdateSwCalcResultViewFlashwareModelBuilder.class);

    private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;

    private final ICommonServiceClient commonServiceClient;

    private final IVehicleData vehicleData;

    public UpdateSwCalcResultViewFlashwareModelBuilder(
            final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
            final ICommonServiceClient commonServiceClient) {

        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
        this.commonServiceClient = commonServiceClient;

        // The vehicle data is obtained once here, and every build() call reads the FIN from this
        // same object.
        this.vehicleData = this.commonServiceClient.getVehicleData();
    }

    @Override
    public UpdateSwCalcResultViewFlashwareModel build() throws ControlFlowException {

        final UpdateSwCalcResultViewFlashwareModel flashwareInfoModel = new UpdateSwCalcResultViewFlashwareModel();

        // The count stays 0 unless a calculation result is available; the new-flashware panel then
        // shows the singular subheading, since it uses the plural only for counts above 1.
        flashwareInfoModel.setProgRelEcuCount(0);

        final String finLoadedFromVehicle = vehicleData.getFinLoadedFromVehicle();
        flashwareInfoModel.setFinLoadedFromVehicle(finLoadedFromVehicle);

        final Optional<String> totalTelCdsAsString = updateSwCalculationServiceClient.getTotalTelCdsAsString();

        // When absent, totalTelCds stays null; the model getter turns that into an empty string,
        // which the telematic area skips.
        if(totalTelCdsAsString.isPresent()) {
            flashwareInfoModel.setTotalTelCds(totalTelCdsAsString.get());
        }

        // The new-flashware panel adds its question text only when this is the programming
        // business case.
        flashwareInfoModel.setBusinessCase(commonServiceClient.getProcessBusinessCase());

        // Without a result, the motor hint and addon flags keep their false defaults.
        if(updateSwCalculationServiceClient.isSwCalculationResultAvailable()) {

            logger.debug("check if progRel ecus are available");

            final List<IEcuBl> allEcusWithUpdateCalcResponse = updateSwCalculationServiceClient
                    .getEcusWithUpdateCalculationResponse();

            final List<IEcuBl> progRelEcusList = collectEcusRelevantForProgramming(allEcusWithUpdateCalcResponse);

            flashwareInfoModel.setProgRelEcuCount(progRelEcusList.size());
            flashwareInfoModel.setShowMotorHint(detectShowMotorHint(progRelEcusList));
            // Logging only; it changes nothing in the model.
            logEcuIfHotlineRelevantFor(allEcusWithUpdateCalcResponse);
            flashwareInfoModel.setNewFWOnAddonAvailable(detectFWOnAddOnAvailable(allEcusWithUpdateCalcResponse));
        }

        return flashwareInfoModel;

    }

    private List<IEcuBl> collectEcusRelevantForProgramming(final List<IEcuBl> allEcusWithUpdateResponse) {

        final List<IEcuBl> progRelEcusList = Collections.emptyList();
        // An ECU is kept only if its calculation service client reports programming recommended;
        // an empty input gives an empty list and a count of 0.
        for(final IEcuBl ecu : allEcusWithUpdateResponse) {

            if(getUpdateSwCalculationEcuServiceClient(ecu).isProgrammingRecommended()) {
                progRelEcusList.add(ecu);
            }
        }

        return progRelEcusList;
    }

    private boolean detectFWOnAddOnAvailable(final List<IEcuBl> allEcusWithUpdateResponse) {

        // Scans all ECUs with a response, not just the programming-relevant ones, and returns true
        // at the first with addon flashware; an empty list gives false.
        for(final IEcuBl ecu : allEcusWithUpdateResponse) {
            final boolean isNewFWOnAddonAvailable = getUpdateSwCalculationEcuServiceClient(ecu)
                    .isNewFWOnAddonAvailable();
            if(isNewFWOnAddonAvailable) {
                logger.debug("show new FW via addon available");
                return true;
            }
        }

        return false;

    }

    /**
     * @param progRelEcusList
     * @return true if at least one ECU requires the motor safety hint
     * @throws ControlFlowException
     */
    private boolean detectShowMotorHint(final List<IEcuBl> progRelEcusList)
            throws ControlFlowException {

        // Only the programming-relevant ECUs are checked; the loop stops at the first whose
        // IbIndiaData asks for the motor safety hint.
        for(final IEcuBl ecu : progRelEcusList) {
            final IbIndiaData ibIndiaData = getCommonEcuServiceClientFor(ecu).getIbIndiaData();
            if(ibIndiaData.isShowMotorSafetyHint()) {
                logger.debug("show motor hint - required");
                return true;
            }
        }
        return false;
    }

    /**
     * 
     * @param allEcusWithVpResponse
     * @throws ControlFlowException
     */
    private void logEcuIfHotlineRelevantFor(final List<IEcuBl> allEcusWithVpResponse)
            throws ControlFlowException {

        // Each ECU is logged at debug level with its two names, then warned about if
        // calcHotlineRelevant marks it; the common ECU client is looked up twice per ECU.
        for(final IEcuBl ecu : allEcusWithVpResponse) {
            String diogenesName = getCommonEcuServiceClientFor(ecu).getDiogenesName();

            logger.debug(new StringBuilder().append("CHECK: [ecu= ").append(diogenesName).append("/")
                    .append(getCommonEcuServiceClientFor(ecu).getEcuNameLong()).append("]").toString());

            boolean isHotlineRelevant = calcHotlineRelevant(ecu);
            if(isHotlineRelevant) {
                logger.warn(new StringBuilder().append("Hotline relevant ecu found. ecuName=").append(diogenesName)
                        .toString());
            }
        }
    }

    private boolean calcHotlineRelevant(final IEcuBl ecu) {

        final FlashwareUpdateCalculationResult fwUpdateResult = getUpdateSwCalculationEcuServiceClient(ecu)
                .getFlashwareUpdateCalculationResult();

        // Any result other than these three counts as hotline relevant. For example, DOWNGRADE
        // gives false, while a null result gives true because equals on a constant never matches
        // null.
        if(FlashwareUpdateCalculationResult.PROG_RECOMMENDED.equals(fwUpdateResult)
                || FlashwareUpdateCalculationResult.NO_NEW_FW.equals(fwUpdateResult)
                || FlashwareUpdateCalculationResult.DOWNGRADE.equals(fwUpdateResult)) {

            return false;
        }
        return true;
    }

    /**
     * @param ecu
     * @return the update calculation service client for the given ECU
     */
    private IUpdateSwCalculationEcuServiceClient getUpdateSwCalculationEcuServiceClient(final IEcuBl ecu) {

        // A fresh lookup on every call; collectEcusRelevantForProgramming,
        // detectFWOnAddOnAvailable and calcHotlineRelevant each ask again for the same ECU.
        final IUpdateSwCalculationEcuServiceClient vpEcuServiceClient = updateSwCalculationServiceClient
                .getUpdateSwCalculationEcuServiceClient(ecu);

        return vpEcuServiceClient;

    }

    private ICommonEcuServiceClient getCommonEcuServiceClientFor(final IEcuBl ecu) {

        // The same per-call lookup for the common ECU client, used for IbIndiaData and the ECU
        // names.
        final ICommonEcuServiceClient commonEcuServiceClientFor = commonServiceClient.getCommonEcuServiceClientFor(ecu);

        return commonEcuServiceClientFor;

    }

}
