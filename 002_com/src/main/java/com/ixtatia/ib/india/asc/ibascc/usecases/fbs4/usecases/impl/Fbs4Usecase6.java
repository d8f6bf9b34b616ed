/*
 * Queries the ASCC online service for one vehicle and holds the answer as plain strings. A caller
 * sets the request FIN, calls execute, and then reads the results through the getters. execute
 * fetches the online service from the service registry, sends a request built from that FIN and
 * copies the validated response into the fields. The response supplies seven vehicle-level values
 * and a list of Schiene entries, each of which fills one of eight numbered groups of six fields.
 * Until execute has copied a response in, every getter returns the empty-string default.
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
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase06Request;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase06Response;
import com.ixtatia.ib.infrastructure.ascc.response.Schiene;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;

public class Fbs4Usecase6 extends BaseAsccUsecaseModel implements OnlineUsecase {

  /**
   * Single constant that tags wrapped errors in execute and answers every method of the
   * description from getUsecaseDescription.
   */
  private static final Usecase usecase = Usecase.FBS4_UC06;
  /**
   * Sole request input, initialised to the empty string rather than null, so execute sends an
   * empty FIN if setRequestFin was never called.
   */
  private String requestFin = "";
  /**
   * Filled from the response's own FIN, not copied from requestFin, so the two values can differ.
   */
  private String responseFin = "";
  private String vin = "";
  private String mcc = "";
  private String mws = "";
  private String r4c = "";
  private String rse = "";
  private String uwb = "";
  /**
   * Slot 1 of eight parallel groups. artKidN, adseKzN, mietKzN, noKidN, lockKzN and sonderKzN for
   * N = 1..8 are filled only by a Schiene entry whose id is N. They keep their previous value,
   * initially the empty string, when a response has no such entry.
   */
  private String artKid1 = "";
  private String adseKz1 = "";
  private String mietKz1 = "";
  private String noKid1 = "";
  private String lockKz1 = "";
  private String sonderKz1 = "";
  private String artKid2 = "";
  private String adseKz2 = "";
  private String mietKz2 = "";
  private String noKid2 = "";
  private String lockKz2 = "";
  private String sonderKz2 = "";
  private String artKid3 = "";
  private String adseKz3 = "";
  private String mietKz3 = "";
  private String noKid3 = "";
  private String lockKz3 = "";
  private String sonderKz3 = "";
  private String artKid4 = "";
  private String adseKz4 = "";
  private String mietKz4 = "";
  private String noKid4 = "";
  private String lockKz4 = "";
  private String sonderKz4 = "";
  private String artKid5 = "";
  private String adseKz5 = "";
  private String mietKz5 = "";
  private String noKid5 = "";
  private String lockKz5 = "";
  private String sonderKz5 = "";
  private String artKid6 = "";
  private String adseKz6 = "";
  private String mietKz6 = "";
  private String noKid6 = "";
  private String lockKz6 = "";
  private String sonderKz6 = "";
  private String artKid7 = "";
  private String adseKz7 = "";
  private String mietKz7 = "";
  private String noKid7 = "";
  private String lockKz7 = "";
  private String sonderKz7 = "";
  private String artKid8 = "";
  private String adseKz8 = "";
  private String mietKz8 = "";
  private String noKid8 = "";
  private String lockKz8 = "";
  private String sonderKz8 = "";

  /**
   * Read only by createRequest, so changing it after execute leaves the stored results as they are
   * until execute runs again.
   */
  public void setRequestFin(String requestFin) {
    this.requestFin = requestFin;
  }

  public String getResponseFin() {
    return responseFin;
  }

  public String getVin() {
    return vin;
  }

  public String getMCC() {
    return mcc;
  }

  public String getMws() {
    return mws;
  }

  public String getR4C() {
    return r4c;
  }

  public String getRSE() {
    return rse;
  }

  public String getUWB() {
    return uwb;
  }

  /**
   * Each slot getter returns the field as transferResultToThis last wrote it; a slot absent from
   * every response so far yields the empty string.
   */
  public String getArtKid1() {
    return artKid1;
  }

  public String getAdseKz1() {
    return adseKz1;
  }

  public String getMietKz1() {
    return mietKz1;
  }

  public String getNoKid1() {
    return noKid1;
  }

  public String getLockKz1() {
    return lockKz1;
  }

  public String getSonderKz1() {
    return sonderKz1;
  }

  public String getArtKid2() {
    return artKid2;
  }

  public String getAdseKz2() {
    return adseKz2;
  }

  public String getMietKz2() {
    return mietKz2;
  }

  public String getNoKid2() {
    return noKid2;
  }

  public String getLockKz2() {
    return lockKz2;
  }

  public String getSonderKz2() {
    return sonderKz2;
  }

  public String getArtKid3() {
    return artKid3;
  }

  public String getAdseKz3() {
    return adseKz3;
  }

  public String getMietKz3() {
    return mietKz3;
  }

  public String getNoKid3() {
    return noKid3;
  }

  public String getLockKz3() {
    return lockKz3;
  }

  public String getSonderKz3() {
    return sonderKz3;
  }

  public String getArtKid4() {
    return artKid4;
  }

  public String getAdseKz4() {
    return adseKz4;
  }

  public String getMietKz4() {
    return mietKz4;
  }

  public String getNoKid4() {
    return noKid4;
  }

  public String getLockKz4() {
    return lockKz4;
  }

  public String getSonderKz4() {
    return sonderKz4;
  }

  public String getArtKid5() {
    return artKid5;
  }

  public String getAdseKz5() {
    return adseKz5;
  }

  public String getMietKz5() {
    return mietKz5;
  }

  public String getNoKid5() {
    return noKid5;
  }

  public String getLockKz5() {
    return lockKz5;
  }

  public String getSonderKz5() {
    return sonderKz5;
  }

  public String getArtKid6() {
    return artKid6;
  }

  public String getAdseKz6() {
    return adseKz6;
  }

  public String getMietKz6() {
    return mietKz6;
  }

  public String getNoKid6() {
    return noKid6;
  }

  public String getLockKz6() {
    return lockKz6;
  }

  public String getSonderKz6() {
    return sonderKz6;
  }

  public String getArtKid7() {
    return artKid7;
  }

  public String getAdseKz7() {
    return adseKz7;
  }

  public String getMietKz7() {
    return mietKz7;
  }

  public String getNoKid7() {
    return noKid7;
  }

  public String getLockKz7() {
    return lockKz7;
  }

  public String getSonderKz7() {
    return sonderKz7;
  }

  public String getArtKid8() {
    return artKid8;
  }

  public String getAdseKz8() {
    return adseKz8;
  }

  public String getMietKz8() {
    return mietKz8;
  }

  public String getNoKid8() {
    return noKid8;
  }

  public String getLockKz8() {
    return lockKz8;
  }

  public String getSonderKz8() {
    return sonderKz8;
  }

  /**
   * Overwrites the seven vehicle-level fields unconditionally, then the six fields of each slot
   * named by a Schiene entry. Slot fields are not cleared first: if one response carries ids 1 and
   * 2 and a later one on the same instance carries only id 1, slot 2 still holds the earlier
   * values. When two entries share an id, the later one in iteration order wins.
   */
  private void transferResultToThis(Fbs4Usecase06Response response) {
    responseFin = response.getFin();
    mcc = response.getMcc();
    mws = response.getMws();
    r4c = response.getR4c();
    rse = response.getRse();
    vin = response.getVin();
    uwb = response.getUwb();

    // Each Schiene entry carries its slot number (1..8); other ids are ignored.
    for (Schiene schiene : response.getSchiene()) {
      // For example, an entry with id 3 writes artKid3 through sonderKz3 and leaves the other
      // seven groups untouched; each case ends in break, so one entry never spills into the next
      // slot.
      switch (schiene.getId()) {
        case 1:
          artKid1 = schiene.getArtKid();
          adseKz1 = schiene.getAdseKz();
          mietKz1 = schiene.getMietKz();
          noKid1 = schiene.getNoKId();
          lockKz1 = schiene.getLockKz();
          sonderKz1 = schiene.getSonderKz();
          break;
        case 2:
          artKid2 = schiene.getArtKid();
          adseKz2 = schiene.getAdseKz();
          mietKz2 = schiene.getMietKz();
          noKid2 = schiene.getNoKId();
          lockKz2 = schiene.getLockKz();
          sonderKz2 = schiene.getSonderKz();
          break;
        case 3:
          artKid3 = schiene.getArtKid();
          adseKz3 = schiene.getAdseKz();
          mietKz3 = schiene.getMietKz();
          noKid3 = schiene.getNoKId();
          lockKz3 = schiene.getLockKz();
          sonderKz3 = schiene.getSonderKz();
          break;
        case 4:
          artKid4 = schiene.getArtKid();
          adseKz4 = schiene.getAdseKz();
          mietKz4 = schiene.getMietKz();
          noKid4 = schiene.getNoKId();
          lockKz4 = schiene.getLockKz();
          sonderKz4 = schiene.getSonderKz();
          break;
        case 5:
          artKid5 = schiene.getArtKid();
          adseKz5 = schiene.getAdseKz();
          mietKz5 = schiene.getMietKz();
          noKid5 = schiene.getNoKId();
          lockKz5 = schiene.getLockKz();
          sonderKz5 = schiene.getSonderKz();
          break;
        case 6:
          artKid6 = schiene.getArtKid();
          adseKz6 = schiene.getAdseKz();
          mietKz6 = schiene.getMietKz();
          noKid6 = schiene.getNoKId();
          lockKz6 = schiene.getLockKz();
          sonderKz6 = schiene.getSonderKz();
          break;
        case 7:
          artKid7 = schiene.getArtKid();
          adseKz7 = schiene.getAdseKz();
          mietKz7 = schiene.getMietKz();
          noKid7 = schiene.getNoKId();
          lockKz7 = schiene.getLockKz();
          sonderKz7 = schiene.getSonderKz();
          break;
        case 8:
          artKid8 = schiene.getArtKid();
          adseKz8 = schiene.getAdseKz();
          mietKz8 = schiene.getMietKz();
          noKid8 = schiene.getNoKId();
          lockKz8 = schiene.getLockKz();
          sonderKz8 = schiene.getSonderKz();
          break;
      }
    }
  }

  /**
   * Builds a fresh anonymous description on each call; its three methods all delegate to the
   * static usecase constant, so every instance reports the same description, logging item and
   * usecase.
   */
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

  /**
   * Two steps in fixed order: obtain the online service, then send the request and copy the
   * result. Nothing is stored if either step throws before transferResultToThis runs.
   */
  @Override
  public void execute() throws IbAsccException {
    IbAsccOnline online;
    try {
      // Looked up on every call rather than cached, so each execute uses whatever online service
      // the registry chain returns at that moment.
      online = ServiceRegistry.INSTANCE.getService(IbAsccService.class).getIbAscc().getOnline();
    } catch (IbAsccOnlineInitializationException e) {
      // An initialization failure of the online service is rethrown as an IbAsccException with
      // definition E0007 for this usecase, carrying the original exception.
      throw IbAsccExceptionBuilder.byDefinition(usecase, AsccErrorCodeDefinition.E0007)
          .withThrowable(e)
          .build();
    }
    // The request is built from requestFin at this point; exceptions from the service call are not
    // caught and leave execute unchanged.
    Validated<Fbs4Usecase06Response> response = online.fbs4Usecase06(createRequest());
    // The fields change only if unwrapping the validated response returns.
    transferResultToThis(response.get());
  }

  private Fbs4Usecase06Request createRequest() {
    return new Fbs4Usecase06Request(requestFin);
  }
}
