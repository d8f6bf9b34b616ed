/*
 * Adapts a backend GetZKEResponse to IZKEData by forwarding each getter to the same-named accessor
 * of the wrapped response. It is marked deprecated.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Represents the information needed during certificate replacement
 * 
 */
@Deprecated
class ZKEDataAsccContext implements IZKEData {

    /**
     * Stored as given and never replaced; if it is null, every getter throws NullPointerException.
     */
    private final BackendResponseData.GetZKEResponse data;

    public ZKEDataAsccContext(final BackendResponseData.GetZKEResponse data) {
        super();
        this.data = data;
    }

    @Override
    public String getSkid() {
        return data.getSkid();
    }

    @Override
    public String getVin() {
        return data.getVin();
    }

    @Override
    public String getSkidRequest() {
        return data.getSkidRequest();
    }

    @Override
    public String getVersion() {
        return data.getVersion();
    }

    @Override
    public boolean isWhitelist() {
        return data.isWhitelist();
    }

    @Override
    public String getZksnr() {
        return data.getZksnr();
    }

}
