/*
 * Wraps the server's current time from a service reply, either passed in directly or taken from
 * the bound response object. It validates itself through ComplexTypeValidator.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.xmlBind.asservice.ServertimeResponseBO;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.base.MoreObjects;

import javax.xml.datatype.XMLGregorianCalendar;

public final class GetServertimeResponse extends Response implements BackendResponseData.IGetServertimeResponse {
    private final XMLGregorianCalendar servertime;

    public GetServertimeResponse(XMLGregorianCalendar servertime) {
        super();
        this.servertime = servertime;
    }

    public GetServertimeResponse(ServertimeResponseBO asccSideResponseBO) {
        // Requires a non-null response object, and only its current server time is kept.
        this(asccSideResponseBO.getCurrentServertime());
    }

    @Override
    public XMLGregorianCalendar getServerTime() {
        return servertime;
    }

    @Override
    public String toString() {
        // Uses Guava's toStringHelper, giving output such as
        // GetServertimeResponse{servertime=...}.
        return MoreObjects.toStringHelper(this).add("servertime", servertime).toString();
    }

    @Override
    public boolean isValid() {
        return Validated.of(this, new ComplexTypeValidator()).isValid();
    }
}
