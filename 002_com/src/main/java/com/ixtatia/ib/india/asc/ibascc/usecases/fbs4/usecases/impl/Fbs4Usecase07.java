/*
 * Sends one online backend request built from fin, snrEzs, snrComp and adrComp, and keeps the
 * single value the reply returns. The constructor builds the request through AsccRqDataFactory.
 * execute passes it to fbs4Usecase07Online and stores the reply's getNeutComp in neutComp, which
 * getNeutComp returns.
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

public class Fbs4Usecase07 extends AbstractAsccUsecase implements OnlineUsecase {
    private static final Usecase usecase = Usecase.FBS4_UC07;
    private final BackendRequestData.IFbs4Usecase07RequestData requestData;
    /**
     * Has no initializer, so it stays null until execute completes; this differs from the
     * empty-string defaults in Fbs4Usecase06.
     */
    private String neutComp;

    /**
     * The four arguments go to the factory in the order received; nothing is sent until execute.
     */
    public Fbs4Usecase07(String fin, String snrEzs, String snrComp, String adrComp) {
        this.requestData = AsccRqDataFactory.createFbs4Usecase07RequestData(fin, snrEzs, snrComp, adrComp);
    }

    public String getNeutComp() {
        return this.neutComp;
    }

    @Override
    public UsecaseDescription getUsecaseDescription() {
        return buildUsecaseDescription(usecase);
    }

    @Override
    public void execute() throws IbAsccException {
        // If this call throws IbAsccException, the assignment below is skipped and neutComp keeps
        // its prior value, which is null on a first call.
        final BackendResponseData.IFbs4Usecase07Response response = getAsccBlService().fbs4Usecase07Online(requestData);
        this.neutComp = response.getNeutComp();
    }
}
