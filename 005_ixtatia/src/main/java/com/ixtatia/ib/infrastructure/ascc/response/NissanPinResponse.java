/*
 * Holds the vin, prePin and pin strings of one backend answer; the constructor sets them once and
 * they never change. Each value is exposed both raw, through the interface getters, and wrapped in
 * Validated. The vin wrapper carries a FinValidator, while the two pin wrappers are built without
 * a validator argument. isValid checks the object as a whole with ComplexTypeValidator.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.FinValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public final class NissanPinResponse 
       extends Response 
       implements BackendResponseData.INissanPinResponse {

	private final String vin;
	private final String prePin;
	private final String pin;

	public NissanPinResponse(String vin, String prePin, String pin) {
		super();
		this.vin 	= vin;
		this.prePin = prePin;
		this.pin 	= pin;
	}

	@Override
	public String getVin() {
		return this.vin;
	}

	@Override
	public String getPrePin() {
		return this.prePin;
	}

	@Override
	public String getPin() {
		return this.pin;
	}

	public Validated<String> getValidatedVin() {
        return Validated.of(this.vin, new FinValidator());
    }

    public Validated<String> getValidatedPrePin() {
        // Uses the one-argument Validated.of, so no validator is attached here, unlike
        // getValidatedVin; getValidatedPin works the same way.
        return Validated.of(this.prePin);
    }
    
    public Validated<String> getValidatedPin() {
    	return Validated.of(this.pin);
    }

	@Override
	public String toString() {
		return "NissanPinResponse [vin=" + vin + //$NON-NLS-1$
                       ", prePin=" + prePin + //$NON-NLS-1$
                       ", pin=" + pin + //$NON-NLS-1$
                       "]"; //$NON-NLS-1$
	}

    @Override
    public boolean isValid() {
        return Validated.of(this, new ComplexTypeValidator()).isValid();
    }
}
