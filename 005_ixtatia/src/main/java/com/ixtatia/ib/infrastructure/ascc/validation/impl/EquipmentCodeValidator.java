/*
 * Checks an equipment code entry from a vehicle info response: the entry must be non-null, and its
 * code string must pass the rule applied by the single-argument Validated.of.
 */
package com.ixtatia.ib.infrastructure.ascc.validation.impl;

import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class EquipmentCodeValidator
        extends NotNullValidator<BackendResponseData.IGetVehicleInfoResponse.IEquipmentCode> {

    @Override
    public boolean isValid(final BackendResponseData.IGetVehicleInfoResponse.IEquipmentCode objectToValidate) {
        final boolean isNotNull = super.isValid(objectToValidate);
        if (!isNotNull) {
            return false;
        }

        final Validated<String> validatedCode = Validated.of(objectToValidate.getCode());
        if (!validatedCode.isValid()) {
            // The nested cause is embedded in the message, with "unknown" used when the wrapped
            // validation supplies no message.
            validationMessage = String.format("Equipment code is not valid. Cause: %s",
                    validatedCode.getValidationMessage().orElse("unknown"));
        }

        return validatedCode.isValid();
    }
}
