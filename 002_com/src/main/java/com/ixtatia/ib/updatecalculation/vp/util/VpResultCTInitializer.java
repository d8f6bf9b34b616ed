/*
 * Builds and stores the VP result of every ECU that answered the update calculation, one ECU at a
 * time, with all data access going through the shared VpResultCTInitializerContext. For each ECU
 * it builds the section result from the FinLog, saves it, sets the programming necessity, writes
 * AQUA entries and records a VP_POST_ECU task result. A telematic error marks that task as failed
 * and aborts the loop with VPResultException. If the loop finishes, the total telematic CDs are
 * gathered for PKW where needed, the container is set to VP_RESULT_AVAILABLE and a summary table
 * is logged.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.modules.necessity.INecessityModule;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpEcuSectionResult;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCommonSymptom;
import com.ixtatia.ib.updatecalculation.vp.util.pkw.telematic.IsTelematikCdsHelper;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

/**
 * This class encapsulate the logic to fill in the vp result in to the vp result
 * container.
 *
 */
public class VpResultCTInitializer {

    private static final IBProtocol logger = IBProtocol.getLogger(VpResultCTInitializer.class);

    private final String title;

    private final VpResultCTInitializerContext context;

    public VpResultCTInitializer(VpResultCTInitializerContext context) {
        logger.debug("Creating VpResultContainers...");

        this.context = context;

        // The title is copied once from the context and prefixes every info and error entry
        // written by this class.
        this.title = context.getTitle();
    }

    public void initialize() throws VPResultException, ControlFlowException {

        logger.info(title, "create And Init Vp Result Container for all ecus");
        // Becomes true once any ECU has a telematic flash way while the production group is PKW,
        // and is then never reset within this call.
        boolean totalTelEvalNeccessary = false;

        // A single necessity module serves all ECUs of this run.
        final INecessityModule necessityModule = context.createNecessityModule();

        final List<IEcuBl> ecusWithVpResponse = context.getEcusWithVpResponse();

        for (final IEcuBl ecu : ecusWithVpResponse) {
            // Besides building, this also computes the programming time and may set the telematic
            // error flag that is checked further down.
            final VpEcuSectionResult vpEcuSectionResult = buildVpEcuSectionResult(ecu);
            // doAquaLogging and logMappedVpResults read the result back through the per-ECU
            // service client, not from the local variable, so this save must happen before them.
            context.saveVpResultContainer(ecu, vpEcuSectionResult);

            necessityModule.setProgrammingNecessityForEcuAfterUpdateSwCalculation(ecu);

            doAquaLogging(ecu);

            final boolean isFlashWayTelematic = vpEcuSectionResult.isFlashWayTelematic();
            if (context.isPkw() && isFlashWayTelematic) {
                totalTelEvalNeccessary = true;
            }

            final boolean isTelematicError = vpEcuSectionResult.isTelematicError();
            // The flag is only set in searchForTelematikCds, when a PKW telematic ECU that is
            // recommended for programming yields no CDs.
            if (isTelematicError) {
                final IbError ibError = context.buildTelemeaticIbError();
                final String message = context.buildErrorMessage();

                logger.error(message);

                // ECUs handled earlier keep their successful VP_POST_ECU result and later ECUs are
                // not processed. This ECU is already saved and logged to AQUA, and the container
                // is not marked available.
                context.addTaskResult(VpTask.VP_POST_ECU, ecu, false);
                throw new VPResultException(message, ibError);
            }

            context.addTaskResult(VpTask.VP_POST_ECU, ecu, true);
        }

        // Calculate total TCD only for PKW and if necessary
        calculationDoTelematicCd(totalTelEvalNeccessary);

        final VpResultContainer vpResultContainer = context.getVpResultContainer();
        // This is reached only when no ECU raised a telematic error.
        vpResultContainer.setVpResult(VpResultContainer.VpProcessResult.VP_RESULT_AVAILABLE);

        logMappedVpResults(ecusWithVpResponse);
    }

    /**
     * Writes the VP answer of one ECU to the AQUA server, keyed by its Diogenes name.
     */
    private void doAquaLogging(IEcuBl ecu) throws ControlFlowException {
        final FlashwareUpdateCalculationResult vpResult = context.getVpResult(ecu);

        // Write ErrMsg from VP per ECU to AQUA Server
        // FinLog Tag <ErrMsg>
        Optional<String> vpFinlogErrMsg = context.getVpFinlogErrMsg(ecu);
        // The FinLog error message is written whatever the calculation result is.
        if (vpFinlogErrMsg.isPresent()) {
            final String diogenesName = context.getDiogenesName(ecu);
            // Write FinLog ErrMsg tag to AQUA server
            AquaLoggerInterface aquaLogger = context.getAquaLogger();
            aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_RESP, diogenesName, AquaItems.VP_ERR_MSG,
                    vpFinlogErrMsg.get());
        }
        try {
            // we only write errors to AQUA for NO_NEW_FW if ECU is in unfinished state
            // or has problems with invalid UDS fingerprints
            // TODO check if the invalid Uds fingerprint logic also applies to PKW
            if (vpResult == FlashwareUpdateCalculationResult.NO_NEW_FW
                    && (context.isInUnfinishedState(ecu) || context.hasInvalidUdsFingerprints(ecu))) {
                // For NO_NEW_FW with an unfinished state or invalid fingerprints, ETNE-dependent
                // ECUs get no AQUA entry from this block. For example, a NO_NEW_FW ECU in a normal
                // state goes to the else branch and logs the four standard items.
                if (!context.isEtneDependent(ecu)) {
                    context.logErrorsToAqua(ecu);
                }
            } else {
                final AquaLoggerInterface aquaLogger = context.getAquaLogger();
                final String diogenesName = context.getDiogenesName(ecu);
                aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_RESP, diogenesName, AquaItems.DIOG_NAME,
                        diogenesName);
                aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_RESP, diogenesName, AquaItems.FITTING,
                        context.getFittingFlashware(ecu));
                aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_RESP, diogenesName, AquaItems.NEWFW,
                        context.getNewFlashware(ecu));
                aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_RESP, diogenesName, AquaItems.VP_STATUS,
                        vpResult.getAquaLogName());
            }
        } catch (final EcuContextException e) {
            // The exception may come from the state checks or from logErrorsToAqua; catching it
            // keeps the remaining ECUs in the loop.
            logger.warn("We can not determine the state of the ECU. Therefore no Aqua logging of crc invalid, fingerprint mismatch or bootmode.",
                    e);
        }
    }

    /**
     * @return the result for one ecu
     */
    private VpEcuSectionResult buildVpEcuSectionResult(IEcuBl ecu) throws VPResultException, ControlFlowException {
        final String diogenesName = context.getDiogenesName(ecu);
        logger.info(title, "Program current ECU = " + diogenesName);

        final VpEcuSectionResult vpEcuSectionResult = context.buildVpEcuSectionResult(ecu);

        final EcuFlashDataContainer flashDataContainerEcu = vpEcuSectionResult.getFlashDataContainer();

        // This label appears both in the rate-modules log and in the result line below.
        final String requestSystem = "Single Ecu Request - FinLog";
        context.logRateModulesMethod(ecu, flashDataContainerEcu, requestSystem);

        context.logAuthorProgrammingData(ecu);

        final FlashwareUpdateCalculationResult vpResult = vpEcuSectionResult.getFlashwareUpdateCalculationResult();

        logger.info(title, "VP (" + requestSystem + ") RESULT: " + diogenesName + " - " + vpResult.toString());

        // Telematic CDs and symptoms are looked up only for ECUs with programming recommended.
        if (vpEcuSectionResult.isProgrammingRecommended()) {
            searchForTelematikCds(ecu, vpEcuSectionResult);

            try {
                final List<MappedCommonSymptom> aSymptoms = context.getSymptoms(ecu);
                vpEcuSectionResult.getSymptoms().addAll(aSymptoms);
            } catch (final IOException e) {
                // The symptom list keeps whatever it held before, and the ECU is still processed.
                logger.warn("Display of symptoms is not possible.", e);
            }
        }

        // The programming time is computed for every ECU, whether or not programming is
        // recommended.
        flashDataContainerEcu.calculateAndSetTimeForProgramming();

        return vpEcuSectionResult;
    }

    /**
     * Builds a two-column table: a header row, one row per ECU and an extra row with the new
     * flashware for each PROG_RECOMMENDED ECU. For example, two ECUs with one of them recommended
     * give four rows.
     */
    private void logMappedVpResults(final List<IEcuBl> progRelevantEcus) {
        final List<String[]> table = Lists.newArrayList();
        table.add(new String[]{"ECU", "Mapped VP Result"});
        for (final IEcuBl ecu : progRelevantEcus) {
            final String diogenesName = context.getDiogenesName(ecu);
            final VpEcuSectionResult vpResultContainer = context.getVpEcuSectionResult(ecu);
            table.add(new String[]{diogenesName, vpResultContainer.getFlashwareUpdateCalculationResult().getDescriptionForEventLog()});
            if (vpResultContainer.getFlashwareUpdateCalculationResult() == FlashwareUpdateCalculationResult.PROG_RECOMMENDED) {
                final String newFw = vpResultContainer.getFlashDataContainer().getNewFlashWares().getFwSnrAsStringRun();
                table.add(new String[]{"", "New: " + newFw});
            }
        }
        logger.logInfoTable("<span id=\"mappedVpResultShortcut\">VP Results Mapped</span>", table);
    }

    /**
     * Calculate total telematic CD only for PKW production group and if necessary
     */
    private void calculationDoTelematicCd(boolean totalTelEvalNeccessary) {
        // The PKW check is repeated here, although the flag can only have been set when isPkw was
        // already true.
        if (context.isPkw() && totalTelEvalNeccessary) {
            logger.info(title, "Productiongroup PKW and TCD evaluation necessary...");
            evalTelResultError();
        }
    }

    /**
     * Adds the telematic CDs to a PKW ECU whose flash way is telematic, or flags a telematic error
     * when none are found.
     */
    private void searchForTelematikCds(IEcuBl ecu, VpEcuSectionResult vpEcuSectionResult) {
        // TelematikCds for PKW only
        if (context.isPkw() && vpEcuSectionResult.isFlashWayTelematic()) {
            final List<String> telematicCds = context.evalTelCdsForEcu(ecu, vpEcuSectionResult);

            if (telematicCds.isEmpty()) {
                final String message = "Flashway %s RefNr %s. No Telematic CDs found (no CDI Files found).";
                logger.error(title, String.format(message, context.getNewFlashSwFlashweg(ecu), context.getRefNr(ecu)));
                // Raising this flag makes initialize throw VPResultException for this ECU after it
                // has been saved.
                vpEcuSectionResult.setTelematicError(true);
            } else {
                final String mapTelematikCds = context.getTelematicCdsHelper().mapTelematikCds(telematicCds);
                // The mapped string is stored on the section result, and the raw list is not.
                vpEcuSectionResult.setTelematikCDs(mapTelematikCds);
            }
        }
    }

    private void evalTelResultError() {
        final IsTelematikCdsHelper telematikCdsHelper = context.getTelematicCdsHelper();
        final List<String> totalTelematicCds = telematikCdsHelper.calcTotalTelCDs();
        // An empty total only logs an error and does not abort, unlike an empty per-ECU result.
        if (!totalTelematicCds.isEmpty()) {
            logger.info(title, "Total TCDs: " + telematikCdsHelper.mapTelematikCds(totalTelematicCds));
            // The CDs are appended to the list in the shared result container, so repeated calls
            // add duplicates.
            context.getVpResultContainer().getTotalTelematikCds().addAll(totalTelematicCds);
        } else {
            logger.error(title, "Total TCDs is empty!");
        }
    }
}
