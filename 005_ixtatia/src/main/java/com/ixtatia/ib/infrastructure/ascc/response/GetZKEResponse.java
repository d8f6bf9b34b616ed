/*
 * Copies a ZKE reply into plain fields for the backend interface. The constructor replaces absent
 * optional parts with defaults: an empty skid request string when there is no request block, and
 * false when the whitelist flag is null. All other fields are copied as received. toString shows
 * both skid values, and isValid checks the whole object.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.xmlBind.zke.v200.GetZkeResponseBO;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public final class GetZKEResponse extends Response implements BackendResponseData.IGetZKEResponse
{
    private final String version;
    private final boolean whitelist;
    private final String vin;
    /**
     * Skid taken from the request echoed back in the reply, as opposed to skid, which is the
     * reply's own value.
     */
    private final String skidRequest;
    private final String skid;
    private final String zksnr;

    public GetZKEResponse(GetZkeResponseBO asccSideResponseBO)
    {
        this.zksnr = asccSideResponseBO.getZksnr();
        // The request block is optional; without it the field becomes "" rather than null.
        if (asccSideResponseBO.getRequest() != null) {
            this.skidRequest = asccSideResponseBO.getRequest().getSkid();
        } else {
            this.skidRequest = "";
        }
        this.skid = asccSideResponseBO.getSkid();
        this.version = asccSideResponseBO.getVersion();
        this.vin = asccSideResponseBO.getVin();
        // The flag is a boxed Boolean that may be null. Checking first avoids a
        // NullPointerException on unboxing, and null is treated as false.
        if (asccSideResponseBO.isWhitelist() != null) {
            this.whitelist = asccSideResponseBO.isWhitelist();
        } else {
            this.whitelist = false;
        }
    }

    @Override
    public String getVersion()
    {
        return version;
    }

    @Override
    public boolean isWhitelist()
    {
        return whitelist;
    }

    @Override
    public String getVin()
    {
        return vin;
    }

    @Override
    public String getSkid()
    {
        return skid;
    }

    @Override
    public String getZksnr()
    {
        return zksnr;
    }

    @Override
    public String getSkidRequest()
    {
        return skidRequest;
    }

    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder("GetZKEResponse [vin=");
        builder.append(vin);
        // Prints the reply skid and the request skid under these labels, not under the field
        // names.
        builder.append(", BkSKIdResponse=");
        builder.append(skid);
        builder.append(", BkSKIdRequest=");
        builder.append(skidRequest);
        builder.append(", version=");
        builder.append(version);
        builder.append(", zksnr=");
        builder.append(zksnr);
        builder.append(", whitelist=");
        builder.append(whitelist);
        builder.append("]");
        return builder.toString();
    }

    @Override
    public boolean isValid()
    {
        return Validated
                .of(this, new ComplexTypeValidator())
                .isValid();
    }
}
