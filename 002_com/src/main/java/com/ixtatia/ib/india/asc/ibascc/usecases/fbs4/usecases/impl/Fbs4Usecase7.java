/*
 * Runs one ASCC online call that takes a FIN and three further values and returns one result
 * string. A caller sets fin, snrEzs, snrComp and adrComp, calls execute, then reads getNeutComp.
 * execute looks up the online service, sends a request built from the four inputs and stores the
 * result's neutComp value.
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
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase07Request;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase07Response;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;

public class Fbs4Usecase7 extends BaseAsccUsecaseModel implements OnlineUsecase {
  private static final Usecase usecase = Usecase.FBS4_UC07;
  /**
   * Inputs start as null, unlike the empty-string defaults in Fbs4Usecase6, so an unset input
   * reaches the request builder as null.
   */
  private String fin;
  private String snrEzs;
  private String snrComp;
  private String adrComp;
  private String neutComp;

  public String getFin() {
    return fin;
  }

  public void setFin(String fin) {
    this.fin = fin;
  }

  public void setSnrEzs(String snrEzs) {
    this.snrEzs = snrEzs;
  }

  public void setSnrComp(String snrComp) {
    this.snrComp = snrComp;
  }

  public void setAdrComp(String adrComp) {
    this.adrComp = adrComp;
  }

  public String getNeutComp() {
    return neutComp;
  }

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
    IbAsccOnline online;
    try {
      online = ServiceRegistry.INSTANCE.getService(IbAsccService.class).getIbAscc().getOnline();
    } catch (IbAsccOnlineInitializationException e) {
      throw IbAsccExceptionBuilder.byDefinition(usecase, AsccErrorCodeDefinition.E0007)
          .withThrowable(e)
          .build();
    }
    Validated<Fbs4Usecase07Response> response = online.fbs4Usecase07(createRequest());
    // The value from the neutComp wrapper is cast to String; a value of another type fails here
    // with ClassCastException before neutComp changes.
    this.neutComp = (String) response.get().getNeutComp().get();
  }

  private Fbs4Usecase07Request createRequest() {
    // fin, snrEzs and adrComp go to the builder call itself, while snrComp is added through its
    // own withSnrComp step.
    return Fbs4Usecase07Request.builder(fin, snrEzs, adrComp).withSnrComp(snrComp).build();
  }
}
