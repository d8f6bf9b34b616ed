/*
 * Wraps FBS4 use case 03 as an online call. The constructor fixes fin, snrEzs, aSnrEzs and
 * ezsStatus into a request, execute sends it to the backend service, and getSrvfVal returns the
 * value taken from the response.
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

public class Fbs4Usecase03 extends AbstractAsccUsecase implements OnlineUsecase {

    private static final Usecase usecase = Usecase.FBS4_UC03;

    private final BackendRequestData.IFbs4Usecase03RequestData requestData;
    /**
     * Null until execute succeeds. If the backend call throws, the field is left as it was, so
     * getSrvfVal can return null.
     */
    private String srvfVal;


    public Fbs4Usecase03(final String fin, final String snrEzs, final String aSnrEzs, final String ezsStatus) {
        super();
        this.requestData = AsccRqDataFactory.createFbs4Usecase03RequestData(fin, snrEzs, aSnrEzs, ezsStatus);
    }

    public String getSrvfVal() {
        return srvfVal;
    }

    @Override
    public UsecaseDescription getUsecaseDescription() {
        // Describes this instance using the FBS4_UC03 constant shared by all instances.
        return buildUsecaseDescription(usecase);
    }

    @Override
    public void execute() throws IbAsccException {
        BackendResponseData.IFbs4Usecase03Response response = getAsccBlService().fbs4Usecase03Online(requestData);
        this.srvfVal = response.getSrvfVal();
    }

}
