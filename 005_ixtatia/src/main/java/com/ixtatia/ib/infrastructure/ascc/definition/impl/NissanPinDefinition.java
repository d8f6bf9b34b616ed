/*
 * Builds the request for the NISSAN_PIN use case from the request data and converts the reply into
 * a response object holding the VIN, pre-PIN and PIN. While it fills the request, it logs each
 * non-null field at debug level. It also collects those fields into a table that is logged under
 * the definition's description.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.asservice_nissan_004.NissanPINRequestBO;
import com.ixtatia.ascc.xmlBind.asservice_nissan_004.NissanPINResponseBO;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.NissanPinResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.ArrayList;
import java.util.List;

public final class NissanPinDefinition
        extends BaseUsecaseDescription<NissanPINRequestBO, NissanPINResponseBO, NissanPinResponseImpl> {

    private static final IBProtocol logger = IBProtocol.getLogger(NissanPinDefinition.class);

    private static final Usecase usecase = Usecase.NISSAN_PIN;

    private final BackendRequestData.NissanPinRequestData requestData;

    /**
     * Initializes a new Definition object for usecase {@link Usecase#NISSAN_PIN}
     * .
     * 
     * @param requestData
     *            current request data
     */
    public NissanPinDefinition(final BackendRequestData.NissanPinRequestData requestData) {
        super(usecase, requestData);
        this.requestData = requestData;
    }

    @Override
    public NissanPINRequestBO createRqBusinessObject() {
        // VIN, pre-PIN and action code are always copied, even when null, and only logged when
        // present. Business type and version are copied only when non-null, so otherwise the
        // request object keeps its own defaults.
        NissanPINRequestBO serviceRequestBO = new NissanPINRequestBO();
        List<String[]> logTable = new ArrayList<>();

        logger.debug("Request content (specific):");
        // The first table row is a header. One row follows for each field that is present, so with
        // only VIN set the table has two rows.
        logTable.add(new String[] { "<i>Request content</i>", "<i>(specific)</i>" });

        // VIN
        String vin = requestData.getVin();
        serviceRequestBO.setVin(vin);
        if (vin != null) {
            logger.debug(" -Vin: " + vin);
            logTable.add(new String[] { "Vin", vin });
        }

        // PrePIN
        String prePIN = requestData.getPrePin();
        serviceRequestBO.setPrePIN(prePIN);
        if (prePIN != null) {
            logger.debug(" -PrePIN: " + prePIN);
            logTable.add(new String[] { "PrePIN", prePIN });
        }

        // ActionCode
        String actionCode = requestData.getActionCode();
        serviceRequestBO.setActionCode(actionCode);
        if (actionCode != null) {
            logger.debug(" -ActionCode: " + actionCode);
            logTable.add(new String[] { "ActionCode", actionCode });
        }

        // BusinessType
        String businessType = requestData.getBusinessType();
        if (businessType != null) {
            serviceRequestBO.setBusinessType(businessType);
            logger.debug(" -BusinessType: " + businessType);
            logTable.add(new String[] { "BusinessType", businessType });
        }

        // Version
        String version = requestData.getVersion();
        if (version != null) {
            serviceRequestBO.setVersion(version);
            logger.debug(" -Version: " + version);
            logTable.add(new String[] { "Version", version });
        }

        // The table is logged once, after all fields are handled, so it shows exactly the non-null
        // values copied above.
        logger.logInfoTable(getDescription(), logTable);

        return serviceRequestBO;
    }

    @Override
    public NissanPinResponseImpl transferResponseData(ServiceResponse<NissanPINResponseBO> asccResponse) {
        NissanPINResponseBO asccResponseBo = asccResponse.getServiceResponseBO();
        // The three values are passed through unchanged from the reply's business object.
        return new NissanPinResponseImpl(asccResponseBo.getVin(), asccResponseBo.getPrePIN(), asccResponseBo.getPIN());
    }

}
