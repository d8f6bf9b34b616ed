/*
 * Sends one online backend request built from fin and diagNr, and keeps the single value the reply
 * returns. The constructor builds the request through AsccRqDataFactory. execute passes it to
 * fbs4Usecase09Online and stores the reply's getFzgDiag in respFzgDiag, which getRespFzgDiag
 * returns. Callers must run execute first, or they read null.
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

public class Fbs4Usecase09 extends AbstractAsccUsecase implements OnlineUsecase {
    private static final Usecase usecase = Usecase.FBS4_UC09;
    private final BackendRequestData.IFbs4Usecase09RequestData requestData;
    /**
     * Null until execute succeeds, since no initializer sets it.
     */
    private String respFzgDiag;

    /**
     * Builds the request only; the backend is not contacted until execute.
     */
    public Fbs4Usecase09(String fin, String diagNr) {
        this.requestData = AsccRqDataFactory.createFbs4Usecase09RequestData(fin, diagNr);
    }

    public String getRespFzgDiag() {
        return this.respFzgDiag;
    }

    @Override
    public UsecaseDescription getUsecaseDescription() {
        return buildUsecaseDescription(usecase);
    }

    @Override
    public void execute() throws IbAsccException {
        // If this call throws IbAsccException, the assignment below is skipped and respFzgDiag is
        // left unchanged.
        final BackendResponseData.IFbs4Usecase09Response response = getAsccBlService().fbs4Usecase09Online(requestData);
        this.respFzgDiag = response.getFzgDiag();
    }
}
