/*
 * Adapts a VUI reply into the backend interface. It keeps only the session id and the response
 * creation time in the base class, and exposes the creation time under the interface's
 * getOffsetDateTime name.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v10.POSTVuiResponseBO;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.time.OffsetDateTime;

public final class GetVUIResponse extends MagsResponseBase implements BackendResponseData.IGetVUIResponse
{
    public GetVUIResponse(POSTVuiResponseBO asccSideResponseBO)
    {
        super(asccSideResponseBO.getSessionId(), asccSideResponseBO.getResponseCreationTime());
    }

    @Override
    public String getSessionId()
    {
        return super.getSessionId();
    }

    /**
     * Returns the same value as getResponseCreationTime, under the name the backend interface
     * expects.
     */
    @Override
    public OffsetDateTime getOffsetDateTime()
    {
        return super.getResponseCreationTime();
    }

    @Override
    public boolean isValid()
    {
        return Validated
                .of(this, new ComplexTypeValidator())
                .isValid();
    }
}
