/*
 * Walks the top-level steps of a built GetPUCResponseImpl and hands each to
 * validatePUCResponsePUC; validate itself does not descend into nested substeps.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetPUCResponse.PUCResponseStep;

import java.util.List;

class PUCResponseValidator {

    private final GetPUCResponseImpl response;

    PUCResponseValidator(GetPUCResponseImpl pucResponseToValidate) {
        this.response = pucResponseToValidate;
    }

    void validate() {
        // Needs a non-null substeps list; the builder sets one before validating.
        List<PUCResponseStep> substeps = this.response.getSubsteps();
        for (PUCResponseStep pucResponsePUC : substeps) {
            validatePUCResponsePUC(pucResponsePUC);
        }
    }

    private void validatePUCResponsePUC(PUCResponseStep pucResponsePUC) {
    }
}
