/*
 * Sends one online backend request built from fin, adrComp and dokNr, and keeps the single value
 * the reply returns. The constructor builds the request through AsccRqDataFactory. execute passes
 * it to fbs4Usecase10Online and stores the reply's getFzgDok in respFzgDok, which getRespFzgDok
 * returns. Callers must run execute before reading it.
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

public class Fbs4Usecase10 extends AbstractAsccUsecase implements OnlineUsecase {
    private static final Usecase usecase = Usecase.FBS4_UC10;
    private final BackendRequestData.IFbs4Usecase10RequestData requestData;
    /**
     * Null until execute succeeds, since no initializer sets it.
     */
    private String respFzgDok;

    /**
     * The three arguments go to the factory in the order received; nothing is sent here.
     */
    public Fbs4Usecase10(String fin, String adrComp, String dokNr) {
        this.requestData = AsccRqDataFactory.createFbs4Usecase10RequestData(fin, adrComp, dokNr);
    }

    public String getRespFzgDok() {
        return this.respFzgDok;
    }

    @Override
    public UsecaseDescription getUsecaseDescription() {
        return buildUsecaseDescription(usecase);
    }

    @Override
    public void execute() throws IbAsccException {
        // An IbAsccException from this call skips the assignment below, so respFzgDok keeps its
        // prior value.
        final BackendResponseData.IFbs4Usecase10Response response = getAsccBlService().fbs4Usecase10Online(requestData);
        this.respFzgDok = response.getFzgDok();
    }
}
