/*
 * Accepts a backend response state only when it is non-null and its state code is 0; otherwise
 * validate returns false, and a nonzero code is written into validationMessage.
 */
package com.ixtatia.ib.common.services.backend.validation;

import com.ixtatia.ib.common.validation.impl.NotNullValidator;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;

class ResponseStateValidator extends NotNullValidator<BackendCommons.ResponseState> {

	public ResponseStateValidator() {
		super("backend response state");
	}

	@Override
	public boolean validate(final BackendCommons.ResponseState asccResponseState) {
		// null check
		if (!super.validate(asccResponseState)) {
			return false;
		}

		// response state check
		if (asccResponseState.getState() == 0) {
			return true;
		} else {
			// For example, state 3 gives "ASCC response state is 3".
			validationMessage = "ASCC response state is " + asccResponseState.getState();
			return false;
		}
	}
}
