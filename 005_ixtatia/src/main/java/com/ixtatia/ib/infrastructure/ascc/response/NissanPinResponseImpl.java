/*
 * Immutable holder of three strings, vin, prePin and pin, taken at construction and returned
 * unchanged by the getters. The client data inherited from Response is its only other state.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public final class NissanPinResponseImpl extends Response implements BackendResponseData.NissanPinResponse {
    
    private final String vin;
    private final String prePin;
    private final String pin;

    /**
     * Arguments are stored as given, nulls included, with no format checks.
     */
    public NissanPinResponseImpl(String vin, String prePin, String pin) {
        super();
        this.vin = vin;
        this.prePin = prePin;
        this.pin = pin;
    }

    /** 
     * {@inheritDoc} 
     */
    public String getVin() {
        return vin;
    }

    /** 
     * {@inheritDoc} 
     */
    public String getPrePin() {
        return prePin;
    }

    /** 
     * {@inheritDoc} 
     */
    public String getPin() {
        return pin;
    }

	@Override
	public String toString() {
		return "NissanPinResponse [vin=" + vin + ", prePin=" + prePin + ", pin=" + pin + "]";
	}
    

}
