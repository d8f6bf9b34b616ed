/*
 * Asks the ASCC online service for a diagnostic result of one vehicle. The caller sets fin and
 * diagNr, calls execute, and reads getRespFzgDiag, which stays null until an execute completes.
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
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase09Request;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase09Response;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;

public class Fbs4Usecase9 extends BaseAsccUsecaseModel implements OnlineUsecase {
  private static final Usecase usecase = Usecase.FBS4_UC09;
  private String fin;
  private String diagNr;
  /**
   * Holds the FzgDiag value from the last response that execute stored; setting new inputs does
   * not clear it.
   */
  private String respFzgDiag;

  public void setFin(String fin) {
    this.fin = fin;
  }

  public void setDiagNr(String diagNr) {
    this.diagNr = diagNr;
  }

  public String getRespFzgDiag() {
    return this.respFzgDiag;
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
      // Looked up anew on every execute; an initialization failure surfaces as an E0007
      // IbAsccException carrying the original cause.
      online = ServiceRegistry.INSTANCE.getService(IbAsccService.class).getIbAscc().getOnline();
    } catch (IbAsccOnlineInitializationException e) {
      throw IbAsccExceptionBuilder.byDefinition(usecase, AsccErrorCodeDefinition.E0007)
          .withThrowable(e)
          .build();
    }
    Validated<Fbs4Usecase09Response> response = online.fbs4Usecase09(createRequest());
    // Unwraps the validated response, then the FzgDiag wrapper, and casts the value to String;
    // respFzgDiag is left unchanged if any of these steps throws.
    this.respFzgDiag = (String) response.get().getFzgDiag().get();
  }

  private Fbs4Usecase09Request createRequest() {
    // Only fin and diagNr are sent; neither is checked here, so null values reach the request
    // constructor as they are.
    return new Fbs4Usecase09Request(fin, diagNr);
  }
}
