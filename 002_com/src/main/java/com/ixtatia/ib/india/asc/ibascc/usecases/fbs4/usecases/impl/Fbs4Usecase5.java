/*
 * Runs the FBS4_UC05 use case online. The caller sets fin and resultGardataEnc, calls execute, and
 * then reads two outputs: responseFin and resultGardataDec. execute gets the online interface from
 * the service registry, sends a request built from the two inputs, and copies both values out of
 * the validated response. Unset inputs are sent as null, and both outputs stay null until execute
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
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase05Request;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase05Response;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;

public class Fbs4Usecase5 extends BaseAsccUsecaseModel implements OnlineUsecase {

    private static final Usecase usecase = Usecase.FBS4_UC05;

    private String fin;
    private String resultGardataEnc;

    /**
     * Outputs kept apart from the inputs. responseFin holds the fin returned in the response,
     * separate from the fin that was sent.
     */
    private String responseFin;
    private String resultGardataDec;

    public Fbs4Usecase5() {
    }

    public String getFin() {
        return fin;
    }

    public void setFin(String fin) {
        this.fin = fin;
    }

    public String getResultGardataEnc() {
        return resultGardataEnc;
    }

    public void setResultGardataEnc(String resultGardataEnc) {
        this.resultGardataEnc = resultGardataEnc;
    }

    public String getResponseFin() {
        return responseFin;
    }

    /**
     * Private setters make execute the only writer of the two outputs.
     */
    private void setResponseFin(String responseFin) {
        this.responseFin = responseFin;
    }

    public String getResultGardataDec() {
        return resultGardataDec;
    }

    private void setResultGardataDec(String resultGardataDec) {
        this.resultGardataDec = resultGardataDec;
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

    // exec

    @Override
    public void execute() throws IbAsccException {
        
    	IbAsccOnline asccOnline;
        try {
        	asccOnline = ServiceRegistry.INSTANCE.getService(IbAsccService.class).getIbAscc().getOnline();
        } catch(IbAsccOnlineInitializationException  e) {
        	// An online initialisation failure becomes this use case's E0007 error, with the cause
        	// attached, and no request is made.
        	throw IbAsccExceptionBuilder.byDefinition(usecase, AsccErrorCodeDefinition.E0007)
                    .withThrowable(e).build();
        }

        Validated<Fbs4Usecase05Response> response = asccOnline.fbs4Usecase05(createRequest());
        // The two outputs are written one after the other. If unwrapping the second value fails,
        // responseFin already holds its new value while resultGardataDec keeps the old one.
        setResponseFin(response.get().getFin().get());
        setResultGardataDec(response.get().getResultGardataDec().get());
    }

    private Fbs4Usecase05Request createRequest() {
        // Values come through the getters, in the order fin, then resultGardataEnc.
        return new Fbs4Usecase05Request(
                getFin(),
                getResultGardataEnc());
    }
}
