/*
 * Sends a FIN, a mask string and an action value to the ASCC online service and keeps the returned
 * enDisKids string. Callers set the three inputs, call execute, then read getEnDisKids, which is
 * null until execute has stored a result.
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
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase08Request;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase08Response;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;

public class Fbs4Usecase8 extends BaseAsccUsecaseModel implements OnlineUsecase {
  private static final Usecase usecase = Usecase.FBS4_UC08;
  private String fin;
  private String enDisKidsMask;
  /**
   * Typed with the request class's own EnDisKidsAct, so only its defined constants or null can be
   * set.
   */
  private Fbs4Usecase08Request.EnDisKidsAct enDisKidsAct;
  private String enDisKids;

  public void setFin(String fin) {
    this.fin = fin;
  }

  public void setEnDisKidsMask(String enDisKidsMask) {
    this.enDisKidsMask = enDisKidsMask;
  }

  public void setEnDisKidsAct(Fbs4Usecase08Request.EnDisKidsAct enDisKidsAct) {
    this.enDisKidsAct = enDisKidsAct;
  }

  public String getEnDisKids() {
    return enDisKids;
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

    // The service lookup and the E0007 wrapping of initialization failures follow the same pattern
    // as the other usecases here; the request is built only after the lookup succeeds.
    IbAsccOnline online;
    try {
      online = ServiceRegistry.INSTANCE.getService(IbAsccService.class).getIbAscc().getOnline();
    } catch (IbAsccOnlineInitializationException e) {
      throw IbAsccExceptionBuilder.byDefinition(usecase, AsccErrorCodeDefinition.E0007)
          .withThrowable(e)
          .build();
    }
    Validated<Fbs4Usecase08Response> response = online.fbs4Usecase08(createRequest());
    // The response's enDisKids wrapper is unwrapped and cast to String; the field is assigned only
    // if both get calls and the cast succeed.
    this.enDisKids = (String) response.get().getEnDisKids().get();
  }

  private Fbs4Usecase08Request createRequest() {
    // Passes the three inputs positionally as fin, mask, action; null inputs go to the constructor
    // as they are.
    return new Fbs4Usecase08Request(fin, enDisKidsMask, enDisKidsAct);
  }
}
