package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Response for usecase '10-Enabl-MWS'.
 * 
 */
public final class Fbs4Usecase14Response extends Response implements BackendResponseData.IFbs4Usecase14Response {

	private final String enDisMws;

	/**
	 * Creates a new instance with the given {@code enDisMws}.
	 * 
	 * @param enDisMws service necessity or information.
	 */
	public Fbs4Usecase14Response(String enDisMws) {
		this.enDisMws = enDisMws;
	}

	/**
	 * Service necessity or information.
	 * 
	 * @return the service necessity or information.
	 */
	@Override
	public String getEnDisMws() {
		return enDisMws;
	}

	/**
	 * Returns the {@code enDisMws} using validation capabilities.
	 * 
	 * @return the {@code enDisMws} wrapped in a validated element.
	 */
	public Validated<String> getValidatedEnDisMws() {
		// Each call creates a new wrapper around the same string.
		return Validated.of(enDisMws);
	}

	@Override
	public String toString() {
		return new StringBuilder("Fbs4Usecase14Response [enDisMws=").append(enDisMws).append("]").toString();
	}

	/**
	 * Indicates whether the response is valid.
	 *
	 * @return {@code true} if the response is valid.
	 */
	@Override
	public boolean isValid() {
		// Validates this whole response through ComplexTypeValidator, whereas getValidatedEnDisMws
		// only wraps the single string. A new validator is created on every call.
		return Validated.of(this, new ComplexTypeValidator()).isValid();
	}
}
