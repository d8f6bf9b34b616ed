/*
 * Records why ECUs are about to be flashed, and does so only in the PROGRAMMING business case. It
 * takes the ECUs recommended for programming and narrows them to the logging-relevant ones. Any of
 * those with a fingerprint error or in boot mode gets a fixed error text logged to AQUA and drops
 * out. For the ECUs left, unless seamless update is active, it logs the complaints shown, opens
 * the flash-reason dialog and blocks until the user reacts, then logs the chosen symptom. When run
 * returns normally, it has recorded a PASSED result under VP_POST_LOG_FLASH_REASON, and all
 * service and logging access goes through the module context.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpEcuSectionResult;
import com.ixtatia.ib.updatecalculation.vp.gui.flashreason.FlashReasonModel;
import com.ixtatia.ib.updatecalculation.vp.gui.flashreason.FlashReasonMvpBundle;
import com.ixtatia.ib.updatecalculation.vp.gui.flashreason.IFlashReasonPresenter;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.CommonSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Complaint;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.FreeTextSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCommonSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Symptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.TipsSymptom;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Logs the flash reasons.
 */
public class LogFlashReasonModule implements IModule<ModuleResult> {
    /**
     * Reason an ECU is skipped for symptom logging; the context's logErrorToAqua writes the
     * constant's message to AQUA as a FREETXT_SELECTED item for that ECU.
     */
    enum Error {
        BOOTMODE("Keine_Symptomabfrage_wegen_Bootloader"),
        FINGERPRINT("Keine_Symptomabfrage_wegen_Bootloader_aufgrund_Fingerprint");

        private final String message;

        Error(final String message) {
            this.message = message;
        }

        String getMessage() {
            return this.message;
        }
    }

    private static final IBProtocol logger = IBProtocol.getLogger(LogFlashReasonModule.class);

    private final LogFlashReasonModuleContext moduleContext;


    /**
     * Standard Constructor.
     *
     * @param moduleContext
     *            Context for the {@link LogFlashReasonModule}
     */
    public LogFlashReasonModule(final LogFlashReasonModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }


    /**
     * A free-text symptom yields the text the user typed, and every other symptom type yields its
     * identifier; this value becomes the AQUA entry for a selected symptom.
     */
    public static String getAquaValue(CommonSymptom symptom) {

        String r = "";

        if (symptom instanceof FreeTextSymptom) {
            r = symptom.getText();
        } else {
            r = symptom.getIdentifier();
        }

        return r;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
        final IbBusinessCase masterUseCase = this.moduleContext.getProcessBusinessCase();

        // In any other business case nothing is logged and no dialog opens, but the PASSED result
        // below is still recorded.
        if (IbBusinessCase.PROGRAMMING == masterUseCase) {

            final List<IEcuBl> loggingRelevantEcus = getLoggingRelevantEcus();
            // The returned list holds the ECUs that had no error, which are the ones whose flash
            // reasons are then asked for.
            final List<IEcuBl> ecusWithFlashReasons = logErrorEcus(loggingRelevantEcus);

            // If every relevant ECU had an error, or there were none, the dialog is not shown.
            if (!ecusWithFlashReasons.isEmpty()) {
                showGuiWithReasonsForFlashing(ecusWithFlashReasons);
            }
        }
        // The result is PASSED regardless of which branch ran or how many errors were logged.
        final ModuleResult result = new ModuleResult(ModuleResultType.PASSED);
        this.moduleContext.addResult(VpTask.VP_POST_LOG_FLASH_REASON, result);

        return result;
    }



    private List<IEcuBl> getLoggingRelevantEcus() throws ControlFlowException {
        // false leaves disabled ECUs out of the recommended list before it is narrowed to the
        // logging-relevant ones.
        List<IEcuBl> programmingRecommendedEcus = this.moduleContext.getProgrammingRecommendedEcus(false);
        List<IEcuBl> loggingRelevantEcus = this.moduleContext.getLoggingRelevantEcus(programmingRecommendedEcus);

        return loggingRelevantEcus;
    }

    private List<IEcuBl> logErrorEcus(final List<IEcuBl> ecus) throws ControlFlowException {
        final List<IEcuBl> ecusWithoutError = Lists.newArrayList();

        for (final IEcuBl ecu : ecus) {

            // An ECU with an error is logged here and kept out of the returned list; an ECU
            // without one is added in input order.
            final Optional<Error> optionalError = checkForError(ecu);

            if (optionalError.isPresent()) {
                this.moduleContext.logErrorToAqua(ecu, optionalError.get());
            } else {
                ecusWithoutError.add(ecu);
            }
        }
        return ecusWithoutError;
    }

    /**
     * The fingerprint check runs first, so an ECU that has a fingerprint error and is also in boot
     * mode reports FINGERPRINT. If the fingerprint call throws EcuBlServiceException, the
     * exception is only logged and empty is returned, so that ECU is treated as error-free.
     */
    private Optional<Error> checkForError(final IEcuBl ecu) throws ControlFlowException {
        try {
            if (this.moduleContext.hasFingerprintError(ecu)) {
                return Optional.of(Error.FINGERPRINT);

            } else if (this.moduleContext.isInBootmode(ecu)) {
                return Optional.of(Error.BOOTMODE);
            }

        } catch (final EcuBlServiceException ebse) { // NO_UCD
            // Catches the service call errors from fingerprinters, nothing more we can do than to log.
            logger.warn(ebse.getMessage(), ebse);
        }

        return Optional.empty();
    }



    /**
     * In seamless update a single SEAMLESS_UPDATE entry is logged under the context's default ECU
     * name, and no complaints or dialog follow. Otherwise the complaints are logged before the
     * dialog opens, and the selection is read from the model only after the presenter returns.
     */
    private void showGuiWithReasonsForFlashing(final List<IEcuBl> ecusWithFlashReasons) throws ControlFlowException {
        final AquaLoggerInterface aquaLogger = this.moduleContext.getAquaLogger();
        final boolean isSeamlessUpdateActive = this.moduleContext.isSeamlessUpdateActive();

        if (isSeamlessUpdateActive) {
            logger.info("Not showing FlashReasonView because we are in 'Seamless Update'");

            aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_FLASH_REASON,
                    this.moduleContext.getDiogenesName(), AquaItems.SEAMLESS_UPDATE, "Seamless Update");

        } else {
            final List<Complaint> complaints = getCustomerComplaints();
            logComplaintsListToAqua(complaints, aquaLogger);

            final FlashReasonMvpBundle flashReasonMvpBundle = this.moduleContext.createFlashReasonMvpBundle(complaints);
            final IFlashReasonPresenter presenter = flashReasonMvpBundle.getPresenter();
            final FlashReasonModel model = flashReasonMvpBundle.getModel();

            // Blocks until the user reacts, so the model's selected symptom is only meaningful
            // after this call.
            presenter.showAndWaitForGuiReaction();

            final CommonSymptom userSelectedCommonSymptomFromGui = model.getUserSelectedCommonSymptomFromGui();
            logger.debug("Logging user selected symptom to AQUA: " + userSelectedCommonSymptomFromGui);
            logSymptomToAqua(complaints, userSelectedCommonSymptomFromGui, aquaLogger, ecusWithFlashReasons);
        }
    }

    private List<Complaint> getCustomerComplaints() {
        return this.moduleContext.getCustomerComplaints();
    }

    private List<MappedCommonSymptom> getSymptoms(final IEcuBl ecu) {
        final VpEcuSectionResult vpEcuSectionResult = this.moduleContext.getVpEcuSectionResult(ecu);
        return vpEcuSectionResult.getSymptoms();
    }


    private void logComplaintsListToAqua(final List<Complaint> complaints, final AquaLoggerInterface aquaLogger) {
        // Identifiers are joined with a pipe in list order, for example complaints "A" and "B"
        // give the single value "A|B". An empty list writes nothing to AQUA.
        final List<String> identifiers = complaints.stream().map(Complaint::getIdentifier).collect(Collectors.toList());
        if (identifiers.isEmpty()) {
            logger.debug("No complaints to log to AQUA.");
        } else {
            aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_FLASH_REASON,
                    this.moduleContext.getDiogenesName(), AquaItems.COMPLAINTS_SHOWN,
                    Joiner.on('|').join(identifiers));
        }
    }

    private void logSymptomToAqua(final List<Complaint> complaints, final CommonSymptom selectedSymptom,
            final AquaLoggerInterface aquaLogger, List<IEcuBl> ecusWithFlashReasons) {
        // If the selected symptom's identifier equals that of any shown complaint, a single
        // COMPLAINT_SELECTED entry is logged under the default ECU name. Otherwise one entry is
        // logged per matching ECU under that ECU's name, with the item type taken from the
        // symptom's class.
        final boolean selectedSymptomIdentifierMatches = complaints.stream()
                .anyMatch(x -> x.getIdentifier().equals(selectedSymptom.getIdentifier()));
        if (!selectedSymptomIdentifierMatches) {

            List<IEcuBl> ecusForSymptom = getEcusForSymptom(selectedSymptom, ecusWithFlashReasons);
            for (final IEcuBl ecu : ecusForSymptom) {
                aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_FLASH_REASON,
                        this.moduleContext.getDiogenesName(ecu), aquaItemFromCommonSymptom(selectedSymptom),
                        getAquaValue(selectedSymptom));
            }
        } else {
            aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_FLASH_REASON,
                    this.moduleContext.getDiogenesName(), AquaItems.COMPLAINT_SELECTED, getAquaValue(selectedSymptom));
        }
    }

    /**
     * If we select something from 'freeText-Symptom' we assume it is for all ECUs.
     * If we select '...MappedCommonSymptom' only for the ECUs that returned it.
     */
    private List<IEcuBl> getEcusForSymptom(CommonSymptom selectedSymptom, List<IEcuBl> ecusWithFlashReasons) {
        List<IEcuBl> ecusList;

        // A free-text selection applies to every ECU passed in, so no per-ECU symptom lookup is
        // done.
        if (selectedSymptom instanceof FreeTextSymptom) {
            ecusList = ecusWithFlashReasons;
        } else {
            ecusList = getEcusContainingSymptom(selectedSymptom, ecusWithFlashReasons);
        }

        return ecusList;
    }

    private List<IEcuBl> getEcusContainingSymptom(CommonSymptom selectedSymptom, List<IEcuBl> ecusWithFlashReasons) {

        final List<IEcuBl> ecus = new ArrayList<>();

        for (final IEcuBl ecu : ecusWithFlashReasons) {

            final List<MappedCommonSymptom> symptomsList = getSymptoms(ecu);

            // Membership uses equals between the selected symptom and each ECU's mapped symptoms,
            // so an ECU is kept only if its own section result lists an equal symptom.
            if (symptomsList.contains(selectedSymptom)) {
                ecus.add(ecu);
            }
        }
        return ecus;
    }


    /**
     * TipsSymptom is tested before Symptom, so an instance of both maps to TIPSSYMP_SELECTED. A
     * null symptom or any other type gives UNKNOWN.
     */
    private AquaItem aquaItemFromCommonSymptom(final CommonSymptom ibSymp) {
        AquaItem aquaItem = AquaItems.UNKNOWN;

        if (null != ibSymp) {
            if (ibSymp instanceof TipsSymptom) {
                aquaItem = AquaItems.TIPSSYMP_SELECTED;
            } else if (ibSymp instanceof Symptom) {
                aquaItem = AquaItems.SYMP_SELECTED;
            } else if (ibSymp instanceof FreeTextSymptom) {
                aquaItem = AquaItems.FREETXT_SELECTED;
            }
            // else will be an unknown type
        }

        return aquaItem;
    }
}
