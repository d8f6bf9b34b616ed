package com.ixtatia.ib.flash.util;

import asam.d.MCDError;

import com.ixtatia.ib.asam.AccessMediumType;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.errordesc.MCDErrorExtractor;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbXmlBasedErrorCodes;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

import java.util.Optional;

/**
 * 
 * This class is used for interpreting the FlashModulException and creating a
 * corresponding IbError.
 *
 */
public class FlashModulExceptionInterpreter {
    // Logger
    private static final IBProtocol logger = IBProtocol.getLogger(FlashModulExceptionInterpreter.class);

    // FlashModulException
    private final FlashModulException fme;

    // ASAM codes
    static final int ASAM_ERROR_CODE_53273 = 53273;
    static final int ASAM_VENDOR_CODE_22060 = 22060;

    /**
     * Passed as the only argument to the WLAN_FAULT_FREQUENCY text block and never parsed here.
     */
    private static final String FREQUENCY = "2,4GHz";

    private final AccessMediumType multiplexerAccessMediumType;

    /**
     * Both arguments are stored as given. A null exception gives an empty result, but the medium
     * type must not be null once the WLAN check runs.
     */
    public FlashModulExceptionInterpreter(FlashModulException fme, AccessMediumType accessMediumType) {
        this.fme = fme;
        this.multiplexerAccessMediumType = accessMediumType;
    }

    /**
     * The main method for interpreting the exception FlashModulException and
     * creating a corresponding IbError.
     * 
     * @return {@code Optional } of IbError instance.
     */
    public Optional<IbError> interpretFlashModulException() {
        // Stays empty unless the chain holds an MCDError with code 53273 and vendor code 22060,
        // there is no connect and the medium is WLAN.
        Optional<IbError> ibError = Optional.empty();
        if (fme != null) {
            Optional<MCDError> optionalError = MCDErrorExtractor.findMcdErrorInExceptionChain(fme);
            if (optionalError.isPresent()) {
                MCDError mcdError = optionalError.get();
                ibError = interpretMCDError(mcdError);
            }
        }
        return ibError;
    }

    /*
     * Interpreting the MCDError
     */
    private Optional<IbError> interpretMCDError(MCDError mcdError) {
        Optional<IbError> ibError = Optional.empty();

        int code = mcdError.getCode();
        int vendorcode = mcdError.getVendorCode();

        ibError = checkMCDErrorCodes(code, vendorcode);
        return ibError;
    }

    /*
     * Checking the MCDError for specific code and vendor codes
     */
    private Optional<IbError> checkMCDErrorCodes(int code, int vendorcode) {
        Optional<IbError> ibError = Optional.empty();

        switch (code) {
            case ASAM_ERROR_CODE_53273:
                ibError = checkVendorcodeForCode53273(vendorcode);
                break;

            default:
                // No matching ASAM code is found.
                break;
        }

        return ibError;
    }

    /*
     * check the vendorcode in relation to the ASAM failure code 53273
     */
    private Optional<IbError> checkVendorcodeForCode53273(int vendorcode) {
        Optional<IbError> ibError = Optional.empty();

        switch (vendorcode) {
            case ASAM_VENDOR_CODE_22060:
                // Without this condition the matching code pair still yields an empty result.
                if (checkXentryConnectAndWLAN()) {
                    IbError error = createFLASHABORTWLANError(getAffectedDiogenesName());
                    ibError = Optional.of(error);
                }
                break;

            default:
                // No matching ASAM vendorcode is found for code 53273.
                break;
        }

        return ibError;
    }

    /*
     * Checks if the Xentry is not connect and if the medium type is WLAN
     */
    private boolean checkXentryConnectAndWLAN() {
        // The service must be registered. name() is called for the log before the WLAN comparison,
        // so a null medium type throws here.
        DiagnosisPlatformApi diagnosisPlatformApi = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class);
        logger.debug("Xentry connect: " + diagnosisPlatformApi.isXentryConnect() + ", Medium type: "
                + multiplexerAccessMediumType.name());
        if (!diagnosisPlatformApi.isXentryConnect() && AccessMediumType.WLAN.equals(multiplexerAccessMediumType)) {
            return true;
        }
        return false;
    }

    /*
     * Creates an error concerning WLAN problems
     */
    private IbError createFLASHABORTWLANError(String diogenesName) {

        logger.error("Flash abort possibly due to WLAN problems!");
        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
                .getTextBlockMapper();

        IbErrorBuilder builder = IbErrorBuilder.withDefinition(IbXmlBasedErrorCodes.FLASH_ABORT_WLAN);

        // A null name is skipped rather than set on the builder.
        if (diogenesName != null) {
            builder = builder.withDiogenesName(diogenesName);
        }
        IbError error = builder.build();

        String message = textBlockMapper.getText(TBIDs.WLAN_FAULT_FREQUENCY, new String[] { FREQUENCY });
        // The cause text is added to the built error's messages, so it belongs to this instance
        // only.
        error.getErrorCodeDefinition().getErrorCodeMessages().addMessage(ErrorCodeMessageType.CAUSE, message);

        // The WLAN abort is reported without retry and without internal error details.
        error.getErrorWorkflowDefinition().setEnableRetry(false);
        error.getErrorPresentationDefinition().setShowInternalErrorDetails(false);

        return error;
    }

    /*
     * Gets the affected diogenes name of the exception's error
     */
    private String getAffectedDiogenesName() {
        // Null when the exception carries no IbError or that error has no affected diogenes name.
        return fme.getError().flatMap(IbError::getAffectedDiogenesName).orElse(null);
    }
}
