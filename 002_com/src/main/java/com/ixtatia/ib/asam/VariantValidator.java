/*
 * Rejects an active ECU variant name that is null or equals "NO_VARIANT_IDENTIFIED". On rejection
 * it raises an exception whose message names the server binary document data type and the current
 * ECU, both read from the context.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Validates whether the active ECU variant name identifies a usable variant.
 *
 */
class VariantValidator {

    private static final IBProtocol logger = IBProtocol.getLogger(VariantValidator.class);
    private final VariantValidatorContext context;

    public VariantValidator(final VariantValidatorContext context) {
        this.context = context;
    }

    @SuppressWarnings("nls")
    public void validate(final String activeVariantName) throws AsamAccessException, ControlFlowException {
        logger.debug("Checking variant: " + activeVariantName);
        // The comparison is exact and case-sensitive, so "no_variant_identified" counts as valid.
        final boolean isVariantValid = activeVariantName != null
                && !"NO_VARIANT_IDENTIFIED".equals(activeVariantName);

        if (!isVariantValid) {
            // The context is queried only on failure, and a ControlFlowException from
            // getCurrentEcuName propagates instead of the variant error.
            final String errorMessage = "Could not identify a usable ecu variant - please check your "
                    + context.getServerBinaryDocumentDataType() + " documentation data for ecu="
                    + context.getCurrentEcuName();
            logger.error(errorMessage);
            final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ASAM_ERROR_VARIANTDETECTION_ECU)
                    .withProcessName("IB.Central.Check.Ecu").build();
            throw new AsamAccessInvalidVariantException(errorMessage, ibError);
        }

        logger.debug("EcuVariant: '" + activeVariantName + "' is found to be valid.");
    }
}
