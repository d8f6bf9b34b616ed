/*
 * Builds the redoc vehicle-info request for the IMMOBILIZER_REDOC use case with key identifiers
 * instead of an immobilizer code. Each non-null identifier in the request data gets a usage chosen
 * by its position in the list. The request is built first and then logged, together with the
 * identifiers that were actually created. As with the code variant, the service reply is not read:
 * the response is a fresh one with state 0.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.immobilizer.KeyIdeUsageType;
import com.ixtatia.ascc.xmlBind.zbl_199.DoRedocVehicleExtendedInfoRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_199.DoRedocVehicleExtendedInfoResponseBO;
import com.ixtatia.ascc.xmlBind.zbl_199.EnumRoutingType;
import com.ixtatia.ascc.xmlBind.zbl_199.ImmobilizerCodeType;
import com.ixtatia.ascc.xmlBind.zbl_199.KeyIdentifierType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.infrastructure.ascc.definition.RedocUsecaseDefinition;
import com.ixtatia.ib.infrastructure.ascc.response.RedocImmobilizerKeyIDEResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.wrapper.ResponseStateWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.ArrayList;
import java.util.List;

public final class RedocImmobilizerKeyIDEDefinition extends
        BaseUsecaseDescription<DoRedocVehicleExtendedInfoRequestBO, DoRedocVehicleExtendedInfoResponseBO, RedocImmobilizerKeyIDEResponseImpl>
        implements RedocUsecaseDefinition<DoRedocVehicleExtendedInfoResponseBO, RedocImmobilizerKeyIDEResponseImpl> {
    /**
     * Used as the initial capacity of the identifier list.
     */
    private static final int KEY_ID_COUNT = 4;
    private static final IBProtocol logger = IBProtocol.getLogger(RedocImmobilizerKeyIDEDefinition.class);

    private static final Usecase usecase = Usecase.IMMOBILIZER_REDOC;

    private final BackendRequestData.RedocImmobilizerKeyIDERequestData requestData;

    /**
     * Initializes a new Definition object for usecase
     * {@link Usecase#IMMOBILIZER_REDOC}.
     * 
     * @param requestData
     *            current request data
     */
    public RedocImmobilizerKeyIDEDefinition(final BackendRequestData.RedocImmobilizerKeyIDERequestData requestData) {
        super(usecase, requestData);
        this.requestData = requestData;
    }

    @Override
    public DoRedocVehicleExtendedInfoRequestBO createRqBusinessObject() {

        DoRedocVehicleExtendedInfoRequestBO doVehicleInfoRequestBO = new DoRedocVehicleExtendedInfoRequestBO();
        doVehicleInfoRequestBO.setFinOrVin(this.requestData.getVin());
        doVehicleInfoRequestBO.setCategory(this.requestData.getCategory());
        doVehicleInfoRequestBO.setSeries(this.requestData.getSeries());

        ImmobilizerCodeType value = new ImmobilizerCodeType();
        // Identifiers are created once and reused both for the request and for logging, so the log
        // shows exactly what was sent.
        List<KeyIdentifierType> keyIDs = createKeyIdentifiers();
        for (KeyIdentifierType keyIdeType : keyIDs) {
            value.getKeyIdentifier().add(keyIdeType);
        }

        doVehicleInfoRequestBO.setImmobilizer(value);
        doVehicleInfoRequestBO.setVersion("1.9.9");
        doVehicleInfoRequestBO.setRoutingType(EnumRoutingType.CAR);

        logRequestData(keyIDs);

        return doVehicleInfoRequestBO;
    }

    /**
     * Returns an empty list when no identifiers are given. Null entries are skipped but still use
     * up their position. For example, ["A", null, "C"] yields two identifiers, with the usages of
     * constants 0 and 2.
     */
    private List<KeyIdentifierType> createKeyIdentifiers() {

        List<KeyIdentifierType> keyIDs = new ArrayList<>(KEY_ID_COUNT);

        List<String> givenKeyIDs = this.requestData.getKeyIDE();

        if (Check.isNotEmpty(givenKeyIDs)) {
            for (int i = 0; i < givenKeyIDs.size(); i++) {

                if (givenKeyIDs.get(i) != null) {

                    KeyIdentifierType newKeyIde = new KeyIdentifierType();
                    newKeyIde.setIdentifier(givenKeyIDs.get(i));
                    // The list index picks the usage constant, so the given list may be no longer
                    // than the number of KeyIdeUsageType constants.
                    newKeyIde.setUsage(KeyIdeUsageType.values()[i].value());
                    keyIDs.add(newKeyIde);
                }
            }
        }
        return keyIDs;
    }

    /**
     * Produces one text with an entry per identifier, shaped like "(Key#0 - Key Identifier:A - Key
     * Usage:u)". This text is logged at debug level and as a two-row table titled with the use
     * case name.
     */
    private void logRequestData(List<KeyIdentifierType> keyIDs) {

        StringBuffer keyIdeLogging = new StringBuffer("");

        logOptionalRequestFields(this.requestData);

        if (keyIDs != null) {

            // The counter follows positions in the built list, not the original input. In the
            // ["A", null, "C"] example, "C" is logged as Key#1.
            int i = 0;

            for (KeyIdentifierType keyIdeType : keyIDs) {

                String keyIdentifier = keyIdeType.getIdentifier();
                String keyUsage = keyIdeType.getUsage();

                if (keyIdentifier != null && keyUsage != null) {

                    keyIdeLogging.append("(Key#");
                    keyIdeLogging.append(i);
                    keyIdeLogging.append(" - Key Identifier:");
                    keyIdeLogging.append(keyIdentifier);
                    keyIdeLogging.append(" - Key Usage:");
                    keyIdeLogging.append(keyUsage);
                    keyIdeLogging.append(")");
                }

                // The counter advances even for entries skipped because the identifier or usage is
                // null, so the numbering stays aligned with the list.
                i++;
            }
        }

        // With no identifiers to log, the table shows "N/A" instead of an empty cell.
        if (keyIdeLogging.toString().isEmpty()) {
            keyIdeLogging.append("N/A");
        }

        List<String[]> logTable = new ArrayList<>();

        logger.debug("Request content (specific):");
        logTable.add(new String[] { "<i>Request content</i>", "<i>(specific)</i>" });

        logger.debug(" -KeyIDE(s): " + keyIdeLogging);
        logTable.add(new String[] { "KeyIDE(s)", keyIdeLogging.toString() });

        String title = usecase.toString();
        logger.logInfoTable(title, logTable);
    }

    private void logOptionalRequestFields(final BackendRequestData.RedocImmobilizerKeyIDERequestData payload) {

        if (payload.getVin() != null) {
            logger.debug(" -Vin: " + payload.getVin());
        }

        if (payload.getCategory() != null) {
            logger.debug(" -Category: " + payload.getCategory());
        }

        if (payload.getSeries() != null) {
            logger.debug(" -Series: " + payload.getSeries());
        }
    }

    @Override
    public RedocImmobilizerKeyIDEResponseImpl transferResponseData(
            ServiceResponse<DoRedocVehicleExtendedInfoResponseBO> asccResponse) {
        // The reply is ignored and replaced by a new response with state 0.
        return createNewResponse();
    }

    @Override
    public RedocImmobilizerKeyIDEResponseImpl createNewResponse() {
        RedocImmobilizerKeyIDEResponseImpl response = new RedocImmobilizerKeyIDEResponseImpl();
        ResponseStateWrapper asccResponseState = new ResponseStateWrapper();
        asccResponseState.setState(0);

        response.getReponseClientData().setResponseState(asccResponseState);
        return response;
    }

}
