/*
 * Wraps FBS4 use case 01 as an online call. The constructor builds a request from fin, snrKey,
 * aSnrKey and kid; execute sends it to the backend service; getEData then exposes the returned
 * value.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.impl;

import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.AbstractAsccUsecase;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.OnlineUsecase;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.definition.UsecaseDescription;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class Fbs4Usecase01 extends AbstractAsccUsecase implements OnlineUsecase {

    private static final Usecase usecase = Usecase.FBS4_UC01;
    private final BackendRequestData.IFbs4Usecase01RequestData requestData;
    /**
     * Stays null until execute completes. A failing execute leaves it unchanged, so getEData
     * returns null until a call succeeds.
     */
    private String responseData;


    public Fbs4Usecase01(String fin, String snrKey, String aSnrKey, String kid) {
        this.requestData = AsccRqDataFactory.createFbs4Usecase01RequestData(fin, snrKey, aSnrKey, kid);
    }

    public String getEData() {
        return responseData;
    }

    @Override
    public  UsecaseDescription getUsecaseDescription() {
        // Describes this instance using the FBS4_UC01 constant shared by all instances.
        return buildUsecaseDescription(usecase);
    }

    @Override
    public void execute() throws IbAsccException {
        final BackendResponseData.IFbs4Usecase01Response response = getAsccBlService().fbs4Usecase01Online(requestData);
        this.responseData = response.getEData();
    }
}
