/*
 * Carries the FIN, VIN and PIN of a radio code reply as plain strings set once in the constructor.
 * It offers a validated view of each and validates the whole object through ComplexTypeValidator.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.FinValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public final class GetRadioCodeResponse extends Response implements BackendResponseData.IGetRadioCodeResponse {
    private final String fin;
    private final String vin;
    private final String pin;

    /**
     * Stores the values as given, with no null or format checks; those checks belong to the
     * getValidated methods and isValid.
     */
    public GetRadioCodeResponse(String fin, String vin, String pin) {
        super();
        this.fin = fin;
        this.vin = vin;
        this.pin = pin;
    }

    @Override
    public String getFin() {
        return fin;
    }

    @Override
    public String getVin() {
        return vin;
    }

    @Override
    public String getPin() {
        return pin;
    }

    public Validated<String> getValidatedFin() {
        return Validated.of(fin, new FinValidator());
    }

    public Validated<String> getValidatedVin() {
        // The VIN is checked with FinValidator, the same rule applied to the FIN.
        return Validated.of(vin, new FinValidator());
    }

    public Validated<String> getValidatedPin() {
        // Unlike the FIN and VIN, the PIN is wrapped without an explicit validator.
        return Validated.of(pin);
    }

    @Override
    public boolean isValid() {
        return Validated.of(this, new ComplexTypeValidator()).isValid();
    }
}
