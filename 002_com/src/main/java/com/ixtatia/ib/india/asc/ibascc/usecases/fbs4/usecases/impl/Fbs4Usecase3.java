/*
 * Runs the FBS4_UC03 use case, online only. The caller sets fin, snrEzs, aSnrEzs and ezsStatus,
 * calls execute, and then reads srvfVal. execute fetches the online interface from the service
 * registry, sends a request built through the public getters, and stores the unwrapped srvfVal
 * from the validated response. Unset inputs are sent as null, and srvfVal stays null until execute
 * succeeds.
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
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase03Request;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase03Response;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;

public class Fbs4Usecase3 extends BaseAsccUsecaseModel implements OnlineUsecase {

    private static final Usecase usecase = Usecase.FBS4_UC03;

    private String fin;
    private String snrEzs;
    private String aSnrEzs;
    private String ezsStatus;

    /**
     * Output only: its setter is private, so execute is its sole writer, using the server
     * response.
     */
    private String srvfVal;

    public Fbs4Usecase3() {
    }

    public String getFin() {
        return fin;
    }

    public void setFin(String fin) {
        this.fin = fin;
    }

    public String getSnrEzs() {
        return snrEzs;
    }

    public void setSnrEzs(String snrEzs) {
        this.snrEzs = snrEzs;
    }

    public String getASnrEzs() {
        return aSnrEzs;
    }

    public void setASnrEzs(String aSnrEzs) {
        this.aSnrEzs = aSnrEzs;
    }

    public String getEzsStatus() {
        return ezsStatus;
    }

    public void setEzsStatus(String ezsStatus) {
        this.ezsStatus = ezsStatus;
    }

    public String getSrvfVal() {
        return srvfVal;
    }

    /**
     * Private, so code outside this class cannot set the result.
     */
    private void setSrvfVal(String srvfVal) {
        this.srvfVal = srvfVal;
    }

    // config
    @Override
    public UsecaseDescription getUsecaseDescription() {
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

    @Override
    public void execute() throws IbAsccException {

        IbAsccOnline asccOnline;
        try {
        	asccOnline = ServiceRegistry.INSTANCE.getService(IbAsccService.class).getIbAscc().getOnline();
        } catch(IbAsccOnlineInitializationException  e) {
            // An online initialisation failure becomes this use case's E0007 error, carrying the
            // original exception as its cause; no request is sent in that case.
            throw IbAsccExceptionBuilder.byDefinition(usecase, AsccErrorCodeDefinition.E0007)
                    .withThrowable(e).build();
        }
        
        Validated<Fbs4Usecase03Response> response = asccOnline.fbs4Usecase03(createRequest());
        // srvfVal changes only once the online call and both unwrapping steps return; on failure
        // the previous value stays.
        setSrvfVal(response.get().getSrvfVal().get());
    }
    
    private Fbs4Usecase03Request createRequest() {
        // The public getters, not the fields, feed the request, so a subclass that overrides them
        // changes what is sent. The order is fin, snrEzs, aSnrEzs, ezsStatus.
        return new Fbs4Usecase03Request(
                getFin(),
                getSnrEzs(),
                getASnrEzs(),
                getEzsStatus());
    }
}
