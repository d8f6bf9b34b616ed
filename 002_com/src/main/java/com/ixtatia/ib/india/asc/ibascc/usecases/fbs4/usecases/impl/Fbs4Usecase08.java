/*
 * Sends one online backend request built from fin, enDisKidsMask and enDisKidsAct, and keeps the
 * single value the reply returns. The constructor builds the request through AsccRqDataFactory.
 * execute passes it to fbs4Usecase08Online and stores the reply's getEnDisKids in enDisKids, which
 * getEnDisKids returns.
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

public class Fbs4Usecase08 extends AbstractAsccUsecase implements OnlineUsecase {
    private static final Usecase usecase = Usecase.FBS4_UC08;
    private final BackendRequestData.IFbs4Usecase08RequestData requestData;
    /**
     * Has no initializer, so getEnDisKids returns null until execute succeeds.
     */
    private String enDisKids;

    /**
     * Mask and act are passed to the factory in that order after fin; no backend call happens
     * here.
     */
    public Fbs4Usecase08(String fin, String enDisKidsMask, String enDisKidsAct) {
        this.requestData = AsccRqDataFactory.createFbs4Usecase08RequestData(fin, enDisKidsMask, enDisKidsAct);
    }

    public String getEnDisKids() {
        return this.enDisKids;
    }

    @Override
    public UsecaseDescription getUsecaseDescription() {
        return buildUsecaseDescription(usecase);
    }

    @Override
    public void execute() throws IbAsccException {
        // An IbAsccException from this call skips the assignment below, so enDisKids keeps its
        // prior value.
        final BackendResponseData.IFbs4Usecase08Response response = getAsccBlService().fbs4Usecase08Online(requestData);
        this.enDisKids = response.getEnDisKids();
    }
}
