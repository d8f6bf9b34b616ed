/*
 * Runs one online request for the FBS4_UC01 use case. The caller sets four string inputs, calls
 * execute, and then reads eData. execute gets the online interface from the service registry,
 * builds the request from the stored fields, and stores the unwrapped eData from the validated
 * response. Inputs are not checked here, so any input left unset is sent as null, and getEData
 * returns null until execute has completed.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.impl;

import com.ixtatia.ib.common.services.IbAsccService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.BaseAsccUsecaseModel;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.OnlineUsecase;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.ascc.IbAsccOnline;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.definition.UsecaseDescription;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccOnlineInitializationException;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase01Request;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase01Response;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;

public class Fbs4Usecase1 extends BaseAsccUsecaseModel implements OnlineUsecase {

    /**
     * Shared by every instance, the returned description and the error built in execute; it
     * decides which use case's text and logging id are reported.
     */
    private static final Usecase usecase = Usecase.FBS4_UC01;

    private String fin;
    private String snrKey;
    private String aSnrKey;
    private String kid;

    /**
     * Output only: no setter exists, so execute is its sole writer.
     */
    private String eData;

    public Fbs4Usecase1() {
    }

    public void setFin(String fin) {
        this.fin = fin;
    }

    public void setSnrKey(String snrKey) {
        this.snrKey = snrKey;
    }

    public void setASnrKey(String aSnrKey) {
        this.aSnrKey = aSnrKey;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public String getEData() {
        return eData;
    }

    // config
    @Override
    public UsecaseDescription getUsecaseDescription() {
        // Each call returns a new anonymous description, but every one of them delegates to the
        // same static constant.
        return new UsecaseDescription() {
            public String getDescription() {
                return usecase.getDescription();
            }
            
            public AquaItem getAquaId() {
                return usecase.getAquaLoggingId();
            }

            @Override
            public Usecase getUsecase() {
                return usecase;
            }
        };
    }
    // exec

    @Override
    public void execute() throws IbAsccException {


        IbAsccOnline asccOnline;
        try {
        	asccOnline = ServiceRegistry.INSTANCE.getService(IbAsccService.class).getIbAscc().getOnline();
        } catch(IbAsccOnlineInitializationException  e) {
            throw IbAsccExceptionBuilder.byDefinition(usecase, AsccErrorCodeDefinition.E0007)
                    .withThrowable(e).build();
        }
        
        Validated<Fbs4Usecase01Response> response = asccOnline.fbs4Usecase01(createRequest());
        // eData is written only after the online call and both unwrapping steps have returned; if
        // any of them throws, eData keeps its previous value.
        eData = response.get().getEData().get();
    }

    private Fbs4Usecase01Request createRequest() {
        // Argument order follows the request constructor: fin, snrKey, aSnrKey, kid.
        return new Fbs4Usecase01Request(
                fin,
                snrKey,
                aSnrKey,
                kid);
    }
}
