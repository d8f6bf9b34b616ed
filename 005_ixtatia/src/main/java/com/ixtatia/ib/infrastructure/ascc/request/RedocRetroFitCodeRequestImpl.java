/*
 * Builds a retrofit-code request for one vehicle from its FIN or VIN and exposes the body's action
 * code, added and deleted code lists and redoc flag to backend code.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.xmlBind.zbl_199.RetrofitCodeRequestBO;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;

public class RedocRetroFitCodeRequestImpl extends RedocBaseRequestWrapper<RetrofitCodeRequestBO> implements BackendRequestData.RedocRetroFitCodeRequestData {

    /**
     * Passes an empty ServiceRequest as the source, so each header section in the new request is a
     * freshly created, empty object.
     */
    private RedocRetroFitCodeRequestImpl(RetrofitCodeRequestBO serviceRequestBO) {
        super(new ServiceRequest<RetrofitCodeRequestBO>(), serviceRequestBO);
    }

    public RedocRetroFitCodeRequestImpl(String vin) {
        this(new RetrofitCodeRequestBO());
        final RetrofitCodeRequestBO requestBo = getRequestBo();
        requestBo.setFinOrVin(vin);
    }

    @Override
    public String getActionCode() {
        return getRequestBo().getActionCode();
    }

    @Override
    public List<String> getAddedCodes() {
        return getRequestBo().getAddedCodes();
    }

    @Override
    public List<String> getDeletedCodes() {
        return getRequestBo().getDeletedCodes();
    }

    @Override
    public boolean isRedocCode() {
        return getRequestBo().isRedocCode();
    }

    @Override
    public void setRedocCode(boolean bool) {
        getRequestBo().setRedocCode(bool);
    }
}
