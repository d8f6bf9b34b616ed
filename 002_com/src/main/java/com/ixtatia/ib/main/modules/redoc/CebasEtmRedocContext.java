/*
 * Supplies CebasEtmRedoc with everything it reads: the shared ECU redoc context, the ETM data
 * fetched through the Cebas service client, the DiogenesName, the validation result and the
 * configured root CA certificate SK id. It holds no state beyond the three constructor values, and
 * each lookup is a fresh delegated call.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.cebas.secoc.SecOcEtmRedocData;
import com.ixtatia.ib.common.redoc.EcuRedocContext;
import com.ixtatia.ib.common.redoc.IEcuRedocContext;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.CebasEtmRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class CebasEtmRedocContext {

    private final ICommonServiceClient commonServiceClient;
    private final EcuRedocContext ecuRedocContext;
    /**
     * May be null; getEtmRootCACertificateSkId turns null into an empty Optional, which makes
     * CebasEtmRedoc skip the ECU with a debug log.
     */
    private final String etmRootCACertificateSkId;

    public CebasEtmRedocContext(ICommonServiceClient commonServiceClient,
                                EcuRedocContext ecuRedocContext,
                                String etmRootCACertificateSkId) {
        this.commonServiceClient = commonServiceClient;
        this.ecuRedocContext = ecuRedocContext;
        this.etmRootCACertificateSkId = etmRootCACertificateSkId;
    }

    public IEcuRedocContext getRedocUtil() {
        return ecuRedocContext;
    }

    Optional<SecOcEtmRedocData> getEtmRedocDataFor(IEcuBl ecu) {
        // The Cebas service client is optional. When it is absent, the method returns an empty
        // Optional instead of failing, so the caller treats the ECU as having no ETM data.
        Optional<ICebasServiceClient> optCebasServiceClient = commonServiceClient.getCebasServiceClient();
        if (optCebasServiceClient.isPresent()) {
            ICebasServiceClient cebasServiceClient = optCebasServiceClient.get();
            return cebasServiceClient.getCebasEcuServiceClientFor(ecu).getEtmRedocDataFor();
        }
        return Optional.empty();
    }

    String getDiogenesNameForRedoc(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
        return ecuRedocContext.getDiogenesNameForRedoc(ecu);
    }

    RedocumentationValidationDataContainer validate(CebasEtmRedocData cebasEtmRedocData){
        // The validator is taken from the shared ECU redoc context on each call rather than being
        // stored in this class.
        RedocumentationDataValidator dataValidator = ecuRedocContext.getRedocDataValidator();
        return dataValidator.validate(cebasEtmRedocData);
    }

    public Optional<String> getEtmRootCACertificateSkId() {
        return Optional.ofNullable(etmRootCACertificateSkId);
    }
}
