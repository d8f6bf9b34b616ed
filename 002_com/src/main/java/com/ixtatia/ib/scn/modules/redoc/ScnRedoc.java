/*
 * Builds the SCN redocumentation record for one ECU and adds it to the request builder once the
 * ECU's SCN result is a success. process gates on shouldRedocScn, then validateAndAddToRedoc calls
 * buildScnData, which collects SCN numbers from backend target data, a CVN (coding data first, ECU
 * read as fallback) and a RefC read from the ECU. The record is then validated. Invalid keys are
 * reported to the base class and aqualogged, and an invalid CVN may be zeroed. Only an invalid
 * DiogenesName stops the record from being added, and every other path marks the ECU as succeeded
 * for the SCN use case.
 */
package com.ixtatia.ib.scn.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.redoc.IEcuRedocContext;
import com.ixtatia.ib.common.redoc.RedocDataProcessorBase;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.ScnData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationRequestKey;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnNumberData;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Redoc processor for ScnData.
 *
 */
public class ScnRedoc extends RedocDataProcessorBase {
    private static final IBProtocol logger = IBProtocol.getLogger(ScnRedoc.class);
    /**
     * Passed to the base class and used as the key for every flag this class reads or sets on the
     * ECU redoc context.
     */
    private static final RedocUseCase scnRedocUseCase = RedocUseCase.SCN;
    /**
     * Taken from the SCN context in the constructor, so both fields work on the same underlying
     * ECU redoc context.
     */
    private final IEcuRedocContext ecuRedocContext;
    private final ScnRedocContext scnRedocContext;

    public ScnRedoc(ScnRedocContext redocContext) {
        super(scnRedocUseCase);
        this.ecuRedocContext = redocContext.getEcuRedocContext();
        this.scnRedocContext = redocContext;
    }
    
    /**
     * EcuContextException is caught and only logged, so the method returns normally without adding
     * anything, while ControlFlowException and EcuBlServiceException reach the caller.
     */
    @Override
    public void process(IEcuBl ecu, RedocEcuRequestBuilder redocEcuRequestBuilder)
            throws ControlFlowException, EcuBlServiceException {
        try {
            if (shouldRedocScn(ecu)) {
                validateAndAddToRedoc(ecu, redocEcuRequestBuilder);
            } else {
                logger.warn(String.format("skipped ScnData redocumentation for Ecu %s - %s  shouldRedocScn=false ", 
                		ecuRedocContext.getDiogenesNameForRedoc(ecu), scnRedocUseCase.name()));
            }
        } catch (EcuContextException e) {
            logger.error("No redocumentation without EcuContext.", e);
        }
    }

    /**
     * Absent optionals become null fields in ScnData, so a missing SCN list, RefC or CVN is
     * carried as null rather than failing the build.
     */
    private ScnData buildScnData(IEcuBl ecu) throws ControlFlowException, EcuContextException, EcuBlServiceException {
        String diogenesNameForRedoc = ecuRedocContext.getDiogenesNameForRedoc(ecu);
        Optional<List<String>> scn = processScn(ecu);
        // May trigger a CVN read from the ECU when CVN is relevant, even if coding data already
        // holds a CVN.
        Optional<String> cvn = processCvn(ecu);
        Optional<String> refc = getRefcFromEcu(ecu);
        // Relevance is evaluated here again; it is also evaluated inside processCvn and again
        // later in handleInvalidCvn.
        boolean enabledAndCvnRelevant = scnRedocContext.isEnabledAndCvnRelevant(ecu);
        return new ScnData(diogenesNameForRedoc, scn.orElse(null), refc.orElse(null), cvn.orElse(null),
                enabledAndCvnRelevant);
    }

    /**
     * The ScnData built here is the same object later added to the builder, so CVN zeroing done in
     * the invalid branch changes what is documented.
     */
    private void validateAndAddToRedoc(IEcuBl ecu, RedocEcuRequestBuilder redocEcuRequestBuilder)
            throws ControlFlowException, EcuContextException, EcuBlServiceException {
        ScnData scnData = buildScnData(ecu);
        final String diogenesName = scnData.getDiogenesName();

        RedocumentationDataValidator dataValidator = ecuRedocContext.getRedocDataValidator();
        RedocumentationValidationDataContainer validatedScnData = dataValidator.validate(scnData);

        if (!validatedScnData.isValid()) {
            super.setInvalidRedocData(validatedScnData);
            // log the validation status
            validatedScnData.logStatus();
            // do the aqualogging
            if (ecuRedocContext.hasInvalidRedocDataFor(ecu, scnRedocUseCase)) {
                ecuRedocContext.logSkipAbnormalityLoggingInvalidRedocData(diogenesName, scnRedocUseCase);
            } else {
                // Scn processing
                if (validatedScnData.getInvalidRedocDefinedRequestKeys().contains(RedocumentationRequestKey.SCN)) {
                    validatedScnData.doAqualogInvalidData4RequestKey(RedocumentationRequestKey.SCN,
                            AquaDiagFunction.ASC, AquaProcessStep.DOCUMENT_VEHICLEDATA);
                }
                // Cvn processing
                if (validatedScnData.getInvalidRedocDefinedRequestKeys().contains(RedocumentationRequestKey.CVN)) {
                    handleInvalidCvn(ecu, scnData, validatedScnData, diogenesName);
                }
                // check diogenesname for validity
                if (validatedScnData.containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey.DIOGENESNAME)) {
                    logInvalidDiogenesNameToAqua(validatedScnData, diogenesName);
                    this.ecuRedocContext.setIdenfifiedInvalidRedocDataFor(ecu, scnRedocUseCase);
                    return;
                }
            }
        }
        // Reached both for valid data and for invalid data whose DiogenesName key is not invalid.
        logger.debug("ScnRedoc has valid data which are now added to redocumentation data.");
        redocEcuRequestBuilder.scnData(scnData);
        this.ecuRedocContext.setRedocumentationSucceededFor(ecu, scnRedocUseCase);
        logger.info(String.format("ScnRedoc has valid data which was added to redocumentation data. for Ecu %s - %s",
                scnData.getDiogenesName(), scnRedocUseCase.name()));
    }

    /**
     * The abnormality entry gets an empty third text and the name with a "DiogenesName=" prefix,
     * for example "DiogenesName=ABC" for the name ABC.
     */
    private void logInvalidDiogenesNameToAqua(RedocumentationValidationDataContainer validatedScnData,
            final String diogenesName) {
        final String prefixDiogenesName = "DiogenesName=";
        validatedScnData.doAqualogAbnormality4RequestKey(RedocumentationRequestKey.DIOGENESNAME, AquaDiagFunction.ASC,
                AquaProcessStep.DOCUMENT_VEHICLEDATA, "", prefixDiogenesName + diogenesName);
        logger.error("Skipping redocumentation because of an invalid diogenesname: " + diogenesName);
    }

    /**
     * Does nothing unless CVN is relevant for the ECU. Otherwise it records a "CvnMissing"
     * abnormality only if a CVN read was made earlier, always raises a support-package event, and
     * then decides on zeroing.
     */
    private void handleInvalidCvn(IEcuBl ecu, ScnData scnData, RedocumentationValidationDataContainer validatedScnData,
            final String diogenesName) throws ControlFlowException {
        if (scnRedocContext.isEnabledAndCvnRelevant(ecu)) {
            if (readInfoWasCalledBefore(ecu)) {
                validatedScnData.doAqualogAbnormality4RequestKey(RedocumentationRequestKey.CVN, AquaDiagFunction.ASC,
                        AquaProcessStep.DOCUMENT_VEHICLEDATA, diogenesName, "CvnMissing");
            }
            handleAutomaticSupportPackageCreation(ecu);
            doCvnZeroingIfNecessary(scnData, validatedScnData);
        }
    }

    private boolean readInfoWasCalledBefore(IEcuBl ecu) {
        boolean readInfoWasCalledBefore = ecuRedocContext.wasReadCvnCalled(ecu);
        return readInfoWasCalledBefore;
    }

    /**
     * Zeroing depends on the SCN key, not the CVN key. With an invalid CVN and a valid SCN, the
     * CVN becomes zeros; if the SCN also failed validation, the CVN stays as read.
     */
    private void doCvnZeroingIfNecessary(ScnData scnData, RedocumentationValidationDataContainer validatedScnData) {
        if (validatedScnData.getValidValidationData4Key(RedocumentationRequestKey.SCN).isPresent()) {
            logger.info("Set cvn to 00000000 for ecu = " + scnData.getDiogenesName());
            scnData.zeroCvn();
        } else {
            logger.info("Leave cvn unchanged for ecu = " + scnData.getDiogenesName() + ", scn number is not valid");
        }
    }

    /**
     * Passes the backend result through unchanged: a present list stays present, and an absent one
     * becomes empty.
     */
    private Optional<List<String>> processScn(IEcuBl ecu) throws ControlFlowException {
        Optional<List<String>> scnNumbersFromBackend = getScnNumbersFromBackend(ecu);
        List<String> scnList = null;
        if(scnNumbersFromBackend.isPresent()){
            scnList=scnNumbersFromBackend.get();
        }
        return Optional.ofNullable(scnList);
    }

    /**
     * True only when a result exists and its type is SUCCESS; a missing result or any other type
     * skips SCN redocumentation.
     */
    private boolean shouldRedocScn(IEcuBl ecu) throws ControlFlowException {
        Optional<IbResult> scnResult = scnRedocContext.getScnResult(ecu);
        if (scnResult.isPresent()) {
            if (scnResult.get().getType() == IbResultType.SUCCESS) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * An empty SCN list is treated like missing target data, so both cases leave ScnData with a
     * null SCN field.
     */
    private Optional<List<String>> getScnNumbersFromBackend(IEcuBl ecu) {
        List<String> scnNumbers = null;
        Optional<IScnData> targetScnDataFromBackend = scnRedocContext.getTargetScnDataFromBackend(ecu);
        if (targetScnDataFromBackend.isPresent()) {
            IScnNumberData scnNumberData = targetScnDataFromBackend.get().getScnNumberData();
            if (scnNumberData.getScnNumberForRedoc().size() > 0) {
                scnNumbers = scnNumberData.getScnNumberForRedoc();
            } else {
                logger.warn("Scn number list for redoc is empty. Return empty scn from dialog.");
            }
        }
        return Optional.ofNullable(scnNumbers);
    }

    /**
     * The data-model CVN wins. If coding data holds a CVN, the ECU value is discarded; if the
     * container or its CVN is null, the ECU value is used. If both are absent, the result is
     * empty.
     */
    private Optional<String> processCvn(IEcuBl ecu) throws ControlFlowException, EcuContextException {
        String cvnFromEcu = getCvnFromEcu(ecu).orElse(null);
        String cvn = getCvnFromDataModel(ecu).orElse(cvnFromEcu);
        return Optional.ofNullable(cvn);
    }

    /**
     * A null coding data container yields an empty result instead of an exception.
     */
    private Optional<String> getCvnFromDataModel(IEcuBl ecu) {
        EcuCodingDataContainer scnEcuCodingData = this.scnRedocContext.getEcuCodingDataContainer(ecu);
        String cvn = null;
        if (scnEcuCodingData != null) {
            cvn = scnEcuCodingData.getCvn();
        }
        return Optional.ofNullable(cvn);
    }

    /**
     * Skips the ECU read entirely when CVN is not relevant, so no ECU communication happens for
     * such ECUs.
     */
    private Optional<String> getCvnFromEcu(IEcuBl ecu) throws ControlFlowException, EcuContextException {
        if (scnRedocContext.isEnabledAndCvnRelevant(ecu)) {
            return scnRedocContext.readCvnNumberFromEcu(ecu);
        }
        return Optional.empty();
    }

    /**
     * Reads the RefC from the ECU if its presence state is normal.
     *
     * @param ecu
     *            The ECU.
     * @return RefC or empty optional if none was read
     * @throws ControlFlowException
     *             Exception thrown if execution of the current workflow should be
     *             stopped.
     */
    private Optional<String> getRefcFromEcu(IEcuBl ecu) throws ControlFlowException {
        if (ecuRedocContext.isPresenceStateNormal(ecu)) {
            return scnRedocContext.readRefcFromEcu(ecu);
        }
        return Optional.empty();
    }

    /**
     * The event carries the ASCC module and the name from getDiogenesName, which is not the
     * getDiogenesNameForRedoc value used elsewhere in this class.
     */
    private void handleAutomaticSupportPackageCreation(IEcuBl ecu) {
        ServiceRegistry.INSTANCE.getService(SupportToolPackageService.class)
                .collectCreationEvent(new SupportToolPackageService.CreationEvent(SupportToolPackageService.Module.ASCC,
                        ecuRedocContext.getDiogenesName(ecu)));
    }
}
