/*
 * Wraps FBS4 use case 05 as an online call. The constructor builds a request from fin and
 * resultGardataEnc, and execute sends it to the backend service and keeps two response values, the
 * fin and resultGardataDec, for the getters.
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

public class Fbs4Usecase05 extends AbstractAsccUsecase implements OnlineUsecase {

    private static final Usecase usecase = Usecase.FBS4_UC05;

    private final BackendRequestData.IFbs4Usecase05RequestData requestData;

    /**
     * Both fields stay null until execute succeeds, and they are set together from the same
     * response. responseFin holds the fin as the response returns it, kept separate from the
     * request's fin.
     */
    private String responseFin;
    private String resultGardataDec;


    public Fbs4Usecase05(String fin, String resultGardataEnc) {
        requestData = AsccRqDataFactory.createFbs4Usecase05RequestData(fin, resultGardataEnc);
    }

    public String getResponseFin() {
        return responseFin;
    }

    public String getResultGardataDec() {
        return resultGardataDec;
    }

    @Override
    public UsecaseDescription getUsecaseDescription() {
        // Describes this instance using the FBS4_UC05 constant shared by all instances.
        return buildUsecaseDescription(usecase);
    }

    @Override
    public void execute() throws IbAsccException {
        final BackendResponseData.IFbs4Usecase05Response response = getAsccBlService().fbs4Usecase05Online(requestData);
        this.responseFin = response.getFin();
        this.resultGardataDec = response.getResultGardataDec();

    }

}
