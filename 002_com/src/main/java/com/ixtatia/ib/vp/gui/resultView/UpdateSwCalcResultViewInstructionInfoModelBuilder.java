/*
 * Assembles the instruction summary for the update calculation result view from the vehicle data,
 * the update calculation client and the target-state client. build() fills the model in a fixed
 * sequence: the FIN read from the vehicle, the TelCds total, the business case and the MBOS
 * release data, then, only when a calculation result exists, the per-ECU figures. The calculation
 * client's ECU list is filtered twice, once for programming and once for coding demand. Only the
 * programming subset feeds the programming time and the motor safety hint. Per-ECU lookups go
 * through small helpers that ask the calculation client or the common client for that ECU.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.format.TimeFormatter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.backend.response.ICodingInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IVehicleInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public final class UpdateSwCalcResultViewInstructionInfoModelBuilder implements IBuilder<UpdateSwCalcResultViewInstructionInfoModel>
{
    private static final IBProtocol logger = IBProtocol.getLogger(UpdateSwCalcResultViewInstructionInfoModelBuilder.class);

    private final IVehicleData vehicleData;
    private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
    private final ICommonServiceClient commonServiceClient;
    /**
     * Target-state client, used only on the MBOS paths: for release data in build() and for coding
     * demand in the coding filter.
     */
    private final ITsServiceClient vuiServiceClient;


    public UpdateSwCalcResultViewInstructionInfoModelBuilder(
        final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
        final ICommonServiceClient commonServiceClient, final ITsServiceClient vuiServiceClient)
    {
        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
        this.commonServiceClient = commonServiceClient;
        // The vehicle data reference is taken once at construction, and build() reads from it
        // rather than asking the common client again.
        this.vehicleData = this.commonServiceClient.getVehicleData();
        this.vuiServiceClient = vuiServiceClient;
    }


    /**
     * The ECU section (programming time, coding count, motor hint, add-on flag) is filled only
     * when a calculation result is available. Otherwise those fields keep whatever the model
     * defaults to, except the programming count, which is set to 0 below. ControlFlowException
     * comes from the programming-time and motor-hint helpers.
     */
    @Override
    public UpdateSwCalcResultViewInstructionInfoModel build() throws ControlFlowException
    {
        final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel =
                new UpdateSwCalcResultViewInstructionInfoModel();

        // default, if no ecus found in result handling
        instructionInfoModel.setProgRelEcuCount(0);

        final String finLoadedFromVehicle = this.vehicleData.getFinLoadedFromVehicle();
        instructionInfoModel.setFinLoadedFromVehicle(finLoadedFromVehicle);


        // The TotalTelCds text is copied only when present; an empty Optional leaves the model's
        // value as it was.
        final Optional<String> totalTelCdsAsString = this.updateSwCalculationServiceClient
            .getTotalTelCdsAsString();
        if (totalTelCdsAsString.isPresent())
        {
            instructionInfoModel.setTotalTelCds(totalTelCdsAsString.get());
        }

        instructionInfoModel.setBusinessCase(this.commonServiceClient.getProcessBusinessCase());

        // For MBOS the release strings come from the target-state instruction response, and an
        // absent MBOS release becomes an empty string. Non-MBOS vehicles get empty strings, so
        // both release fields and the MBOS flag are set on either path.
        if (this.commonServiceClient.isMbos())
        {
            final IVehicleInstructionResponse swUpdateInstruction = this.vuiServiceClient
                .getVehicleRedocDataFromSwUpdateInstructionResponse();
            instructionInfoModel
                .setMbosRelease(swUpdateInstruction.getMbosRelease().orElse(""));
            instructionInfoModel
                .setCarPackageReleaseVersion(swUpdateInstruction.getCarPackageReleaseVersion());
            instructionInfoModel.setIsMbos(true);
        }
        else
        {
            instructionInfoModel.setMbosRelease("");
            instructionInfoModel.setCarPackageReleaseVersion("");
            instructionInfoModel.setIsMbos(false);
        }

        if (this.updateSwCalculationServiceClient.isSwCalculationResultAvailable())
        {

            logger.debug("check if progRel/codingRel ecus are available.");
            // This full list goes to the programming, coding, hotline and add-on checks. Only the
            // programming filter narrows it, and that narrowed list alone drives the programming
            // time and motor hint.
            final List<IEcuBl> allEcusWithUpdateCalcResponse = this.updateSwCalculationServiceClient
                .getEcusWithUpdateCalculationResponse();

            // ecus for programming
            final List<IEcuBl> progRelEcusList = collectEcusRelevantForProgramming(
                allEcusWithUpdateCalcResponse);
            instructionInfoModel.setProgRelEcuCount(progRelEcusList.size());

            // programming time
            final String totalProgrammingTime = getTotalProgrammingTime(progRelEcusList);
            instructionInfoModel.setTotalProgrammingTime(totalProgrammingTime);

            // ecus for coding
            final List<IEcuBl> codingRelEcusList = collectEcusRelevantForCoding(
                allEcusWithUpdateCalcResponse);
            instructionInfoModel.setCodingRelEcuCount(codingRelEcusList.size());

            // motor safety hint in progRelEcusList
            instructionInfoModel.setShowMotorHint(detectShowMotorHint(progRelEcusList));

            // hotline relevant ecus
            logEcuIfHotlineRelevantFor(allEcusWithUpdateCalcResponse);


            instructionInfoModel.setNewFWOnAddonAvailable(
                detectFWOnAddOnAvailable(allEcusWithUpdateCalcResponse));
        }
        return instructionInfoModel;
    }


    /**
     * Sums the download minutes of every given ECU and formats the total with the text-block
     * mapper; an empty list formats 0. Each ECU must have a flash data container, because
     * Optional.get() throws NoSuchElementException when it is empty. Example: ECUs with 12.5 and
     * 7.5 minutes give 20.0 minutes handed to the formatter.
     */
    private String getTotalProgrammingTime(final List<IEcuBl> ecus) throws ControlFlowException
    {
        double totalProgrammingTimeMinutes = 0;

        for (IEcuBl ecu : ecus)
        {
            EcuFlashDataContainer flashDataContainer = this
                .getUpdateSwCalculationEcuServiceClient(ecu).getFlashDataContainer().get();
            totalProgrammingTimeMinutes += flashDataContainer.getTotalTimeForDownloadInMinutes();
        }

        final TimeFormatter timeFormatter = new TimeFormatter(
            this.commonServiceClient.getTextBlockMapper());
        final String formattedDuration = timeFormatter.formatDurationFromMinutes(
            totalProgrammingTimeMinutes);
        return formattedDuration;
    }


    /**
     * Keeps, in input order, the ECUs whose calculation client recommends programming. The list
     * comes from the project's own Collections.emptyList() helper and is appended to.
     */
    private List<IEcuBl> collectEcusRelevantForProgramming(
        final List<IEcuBl> allEcusWithUpdateResponse)
    {
        List<IEcuBl> progRelEcusList = Collections.emptyList();
        for (final IEcuBl ecu : allEcusWithUpdateResponse)
        {
            if (this.getUpdateSwCalculationEcuServiceClient(ecu).isProgrammingRecommended())
            {
                progRelEcusList.add(ecu);
            }
        }
        return progRelEcusList;
    }


    /**
     * Coding demand is evaluated only for MBOS vehicles; for any other vehicle the empty list is
     * returned, so the coding count becomes 0. An ECU is included only when hasCodingDemand yields
     * a present true; an absent value and false both leave it out.
     */
    private List<IEcuBl> collectEcusRelevantForCoding(
        final List<IEcuBl> allEcusWithUpdateResponse)
    {
        List<IEcuBl> codingRelEcusList = Collections.emptyList();

        if(!commonServiceClient.isMbos())
        {
            return  codingRelEcusList;
        }

        for (IEcuBl ecu : allEcusWithUpdateResponse)
        {
            String diogenesName = this.getDiogenesName(ecu);
            // The instruction response is fetched again for every ECU, and the demand is looked up
            // by that ECU's Diogenes name.
            ISwUpdateInstructionResponse swUpdateInstructionResponse = this.vuiServiceClient
                .getSwUpdateInstructionResponse();
            ICodingInstructionResponse codingInstResp = swUpdateInstructionResponse
                .getCodingInstResp();

            Optional<Boolean> hasCodingDemandOpt = codingInstResp
                .hasCodingDemand(diogenesName);
            if (hasCodingDemandOpt.isPresent() && hasCodingDemandOpt.get())
            {
                codingRelEcusList.add(ecu);
            }
        }

        return codingRelEcusList;
    }


    /**
     * Returns true at the first ECU whose client reports new firmware via add-on, so later ECUs
     * are not queried. An empty list gives false.
     */
    private boolean detectFWOnAddOnAvailable(final List<IEcuBl> allEcusWithUpdateResponse)
    {
        for (IEcuBl ecu : allEcusWithUpdateResponse)
        {
            boolean isNewFWOnAddonAvailable = this.getUpdateSwCalculationEcuServiceClient(ecu)
                .isNewFWOnAddonAvailable();
            if (isNewFWOnAddonAvailable)
            {
                logger.debug("show new FW via addon available");
                return true;
            }
        }

        return false;
    }


    /**
     * Only programming-relevant ECUs are checked, and the loop stops at the first one whose
     * IbIndiaData asks for the motor safety hint. An empty list gives false.
     */
    private boolean detectShowMotorHint(final List<IEcuBl> progRelEcusList)
        throws ControlFlowException
    {
        boolean showIndicator = false;
        for (final IEcuBl ecu : progRelEcusList)
        {
            IbIndiaData ibIndiaData = this.getCommonEcuServiceClientFor(ecu).getIbIndiaData();
            if (ibIndiaData.isShowMotorSafetyHint())
            {
                logger.debug("show motor hint - required");
                showIndicator = true;
                break;
            }
        }
        return showIndicator;
    }


    /**
     * Only writes logs: a debug line per ECU and a warning for each hotline-relevant one. The
     * model is left unchanged.
     */
    private void logEcuIfHotlineRelevantFor(final List<IEcuBl> allEcusWithVpResponse)
    {
        for (final IEcuBl ecu : allEcusWithVpResponse)
        {
            final String diogenesName = this.getCommonEcuServiceClientFor(ecu).getDiogenesName();
            logger.debug("CHECK: [ecu= " + diogenesName + "/" + this.getCommonEcuServiceClientFor(ecu).getEcuNameLong() + "]");

            final boolean isHotlineRelevant = calcHotlineRelevant(ecu);
            if (isHotlineRelevant)
            {
                logger.warn("Hotline relevant ecu found. ecuName=" + diogenesName);
            }
        }
    }


    /**
     * Any result other than PROG_RECOMMENDED, NO_NEW_FW and DOWNGRADE counts as hotline relevant.
     * Since equals is called on the constants, a null result matches none of them and also counts
     * as relevant. Example: DOWNGRADE matches, so it gives false.
     */
    private boolean calcHotlineRelevant(final IEcuBl ecu)
    {
        final FlashwareUpdateCalculationResult fwUpdateResult = this
            .getUpdateSwCalculationEcuServiceClient(ecu).getFlashwareUpdateCalculationResult();

        final boolean isHotlineRelevant = !((FlashwareUpdateCalculationResult.PROG_RECOMMENDED
            .equals(fwUpdateResult))
            || (FlashwareUpdateCalculationResult.NO_NEW_FW.equals(fwUpdateResult))
            || (FlashwareUpdateCalculationResult.DOWNGRADE.equals(fwUpdateResult)));
        return isHotlineRelevant;
    }


    private IUpdateSwCalculationEcuServiceClient<?> getUpdateSwCalculationEcuServiceClient(
        final IEcuBl ecu)
    {
        return this.updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);
    }


    private ICommonEcuServiceClient getCommonEcuServiceClientFor(final IEcuBl ecu)
    {
        ICommonEcuServiceClient commonEcuServiceClientFor = this.commonServiceClient
            .getCommonEcuServiceClientFor(ecu);
        return commonEcuServiceClientFor;
    }


    private String getDiogenesName(final IEcuBl ecu)
    {
        return this.getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }
}
