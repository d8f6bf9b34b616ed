/*
 * Adds an ECU's ETM data, its root CA certificate SK id and its ETM public key, to the
 * redocumentation request under the CEBAS_ETM use case. process first checks the ECU presence
 * state. validateAndAddToRedoc then fetches the ETM data through CebasEtmRedocContext, builds a
 * CebasEtmRedocData and validates it. On success it hands the data to the RedocEcuRequestBuilder
 * and marks the ECU as redocumented. The context is the only source of the redoc util, the SK id,
 * the DiogenesName and the validator, so all shared state is reached through it.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.cebas.secoc.SecOcEtmRedocData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.redoc.IEcuRedocContext;
import com.ixtatia.ib.common.redoc.RedocDataProcessorBase;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.CebasEtmRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationRequestKey;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Adds the ETM root CA certificate SK id and the ETM public key of an ECU to the redocumentation
 * data, if both are present and the data passes validation.
 */
public class CebasEtmRedoc extends RedocDataProcessorBase {

    private static final IBProtocol logger = IBProtocol.getLogger(CebasEtmRedoc.class);

    /**
     * Use case passed to the base class and used for every invalid-data and success flag this
     * class sets or reads.
     */
    private static final RedocUseCase cebasRedocUseCase = RedocUseCase.CEBAS_ETM;

    private final CebasEtmRedocContext cebasEtmRedocContext;

    public CebasEtmRedoc(CebasEtmRedocContext cebasEtmRedocContext) {
        super(cebasRedocUseCase);
        this.cebasEtmRedocContext = cebasEtmRedocContext;
    }

    @Override
    public void process(IEcuBl ecu, RedocEcuRequestBuilder redocEcuRequestBuilder) throws ControlFlowException, EcuBlServiceException {
        // ECUs whose presence state is not normal are skipped with only an info log, and nothing
        // is added to the builder.
        IEcuRedocContext ecuRedocContext = cebasEtmRedocContext.getRedocUtil();
        if (ecuRedocContext.isPresenceStateNormal(ecu)) {
            validateAndAddToRedoc(ecu, redocEcuRequestBuilder);
        } else {
            logger.info("Ecu is not enabled. Nothing to redoc.");
        }
    }

    private void validateAndAddToRedoc(IEcuBl ecu, RedocEcuRequestBuilder redocEcuRequestBuilder)
        throws ControlFlowException, EcuBlServiceException {

        Optional<SecOcEtmRedocData> secOcEtmRedocData = getEtmRedocDataFor(ecu);

        // Both values are needed: the SK id fills the certificate chain id slot and the public key
        // comes from the ETM data. If either is absent, the else branch only logs at debug level.
        if (secOcEtmRedocData.isPresent() && cebasEtmRedocContext.getEtmRootCACertificateSkId().isPresent()) {

            String subjectPublicKey = secOcEtmRedocData.get().getTmEcuPublicKey();

            CebasEtmRedocData cebasEtmRedocData = createCebasRedocData(ecu, cebasEtmRedocContext.getEtmRootCACertificateSkId().get(), subjectPublicKey);
            IEcuRedocContext ecuRedocContext = cebasEtmRedocContext.getRedocUtil();
            RedocumentationValidationDataContainer validatedCebasEtmRedocData = cebasEtmRedocContext.validate(cebasEtmRedocData);

            // This first check gates only the abnormality logging, and the later check with true
            // decides whether the data is added. The data can therefore still be added after this
            // branch, unless the DiogenesName is the invalid key.
            if (validatedCebasEtmRedocData.checkValidationData(false)) {
                validatedCebasEtmRedocData.logStatus();

                // If this ECU and use case already carry the invalid-data flag, only a skip
                // message is logged, so the invalid data is not logged to Aqualog a second time.
                if (ecuRedocContext.hasInvalidRedocDataFor(ecu, cebasRedocUseCase)) {
                    ecuRedocContext.logSkipAbnormalityLoggingInvalidRedocData(ecuRedocContext.getDiogenesNameForRedoc(ecu), cebasRedocUseCase);
                } else {
                    validatedCebasEtmRedocData.doAqualogInvalidData(AquaDiagFunction.ASC,
                        AquaProcessStep.DOCUMENT_VEHICLEDATA, cebasEtmRedocData.getDiogenesName());

                    // An invalid DiogenesName is the one case that stops processing. The
                    // abnormality is logged, the ECU is flagged for this use case, and the method
                    // returns before the data can be added.
                    if (validatedCebasEtmRedocData.containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey.DIOGENESNAME)) {
                        String diogenesName = cebasEtmRedocData.getDiogenesName();
                        validatedCebasEtmRedocData.doAqualogAbnormality4RequestKey(RedocumentationRequestKey.DIOGENESNAME,
                            AquaDiagFunction.ASC, AquaProcessStep.DOCUMENT_VEHICLEDATA, "", "DiogenesName=" + diogenesName);
                        logger.error("Skipping redocumentation because of an invalid diogenesname: " + diogenesName);
                        ecuRedocContext.setIdenfifiedInvalidRedocDataFor(ecu, cebasRedocUseCase);
                        return;
                    }
                }
            }

            if (validatedCebasEtmRedocData.checkValidationData(true)) {
                logger.debug("CebasRedocEtm has valid data which are now added to redocumentation data.");
                // Adding the data and flagging success happen together, and only after the
                // validation check with true passes.
                redocEcuRequestBuilder.cebasEtmRedocData(cebasEtmRedocData);
                ecuRedocContext.setRedocumentationSucceededFor(ecu, cebasRedocUseCase);
                logger.info(String.format("CebasRedocEtm has valid data which was added to redocumentation data. for Ecu %s - %s",
                    ecuRedocContext.getDiogenesNameForRedoc(ecu), cebasRedocUseCase.name()));
            }
        } else {
            logger.debug("etmCertificateChainId and etmPublicKey not present");
        }
    }

    private Optional<SecOcEtmRedocData> getEtmRedocDataFor(IEcuBl ecu) {
        return cebasEtmRedocContext.getEtmRedocDataFor(ecu);
    }

    private CebasEtmRedocData createCebasRedocData(IEcuBl ecu, String etmCertificateChainId, String etmPublicKey) throws
        ControlFlowException, EcuBlServiceException {

        // The DiogenesName comes from the context, which delegates to the shared ECU redoc context
        // and may throw the ControlFlowException or EcuBlServiceException declared here.
        String diogenesName = cebasEtmRedocContext.getDiogenesNameForRedoc(ecu);
        return new CebasEtmRedocData(diogenesName, etmCertificateChainId, etmPublicKey);
    }
}
