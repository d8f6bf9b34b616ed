/*
 * Adapts an XUI reply into the backend interface. The constructor passes session id and creation
 * time to the base class and keeps the whole reply object. Private getters read the VIN, times and
 * XUI block from that object for toString and getEcus. An IbXuiData wrapper is built once from the
 * XUI block, or left null when the block is absent.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v10.POSTXuiResponseBO;
import com.ixtatia.ascc.json.mags.v10.XuiCreateResponse;
import com.ixtatia.ascc.json.mags.v10.XuiCreateResponseEcus;
import com.ixtatia.ib.infrastructure.ascc.response.clones.IbXuiData;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.time.OffsetDateTime;
import java.util.List;

public class GetXUIResponse extends MagsResponseBase implements BackendResponseData.IGetXUIResponse
{
    /**
     * Null when the reply had no XUI block.
     */
    private final IbXuiData xuiData;
    private final POSTXuiResponseBO asccSideResponseBO;

    public GetXUIResponse(POSTXuiResponseBO asccSideResponseBO)
    {
        super(asccSideResponseBO.getSessionId(), asccSideResponseBO.getResponseCreationTime());
        this.asccSideResponseBO = asccSideResponseBO;
        this.xuiData = createXuiData(asccSideResponseBO.getXui());
    }

    /**
     * Reads the ECUs straight from the reply's XUI block, so unlike getXuiData it needs that block
     * to be present.
     */
    @Override
    public List<XuiCreateResponseEcus> getEcus()
    {
        return getXui().getEcus();
    }

    @Override
    public boolean isValid()
    {
        return Validated
                .of(this, new ComplexTypeValidator())
                .isValid();
    }

    @Override
    public String toString()
    {
        return new StringBuilder("GetXUIResponse [")
                .append(super.toString())
                .append(", vin=")
                .append(getVin())
                .append(", creationTime=")
                .append(getCreationTime())
                .append(", requestCreationTime=")
                .append(getRequestCreationTime())
                .append(", xuiData=")
                .append(xuiData)
                .append("]")
                .toString();
    }

    private String getVin()
    {
        return asccSideResponseBO.getVin();
    }

    private OffsetDateTime getCreationTime()
    {
        return asccSideResponseBO.getCreationTime();
    }

    /**
     * The reply supplies the request creation time as a String, unlike the OffsetDateTime creation
     * time.
     */
    private String getRequestCreationTime()
    {
        return asccSideResponseBO.getRequestCreationTime();
    }

    private XuiCreateResponse getXui()
    {
        return asccSideResponseBO.getXui();
    }

    public IbXuiData getXuiData()
    {
        return xuiData;
    }

    private IbXuiData createXuiData(XuiCreateResponse xuiCreateResponse)
    {
        return (xuiCreateResponse != null) ? new IbXuiData(xuiCreateResponse) : null;
    }
}
