/*
 * Immobilizer-code variant of RedocResponse that adds only a validated view of the backend
 * response state and a labelled toString. All of its data comes from the inherited
 * getBackendInformation.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.AsccResponseStateValidator;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;

public class RedocImmobilizerCodeResponse
       extends RedocResponse {

    /**
     * Builds a new wrapper with a fresh AsccResponseStateValidator on each call; nothing is
     * cached.
     */
    public Validated<BackendCommons.IResponseState> getResponseState() {
        return Validated.of(this.getBackendInformation().getResponseState(), new AsccResponseStateValidator());
    }

    @Override
    public String toString() {
        return "RedocImmobilizerCodeResponse [] " //$NON-NLS-1$
               + super.toString();
    }

}
