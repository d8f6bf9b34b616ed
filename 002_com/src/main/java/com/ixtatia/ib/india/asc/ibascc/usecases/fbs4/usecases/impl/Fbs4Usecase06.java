/*
 * Runs one backend call for the vehicle given by fin and keeps the reply as flat string fields
 * that callers read through getters. The constructor only builds the request. execute sends it
 * through the service from getAsccBlService and passes the reply to transferResultToThis. That
 * method copies seven header values, then spreads the reply's list entries over eight numbered
 * slots by each entry's id. Callers must run execute before the getters hold reply data; until
 * then every getter returns an empty string.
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

/**
 * The reply fields below are written only by transferResultToThis, which only execute calls, so
 * the getters show whatever the last successful execute stored.
 */
public class Fbs4Usecase06 extends AbstractAsccUsecase implements OnlineUsecase {
    /**
     * Shared by every instance; getUsecaseDescription passes it to buildUsecaseDescription, so all
     * Fbs4Usecase06 objects describe themselves through the same constant.
     */
    private static final Usecase usecase = Usecase.FBS4_UC06;
    /**
     * Built once in the constructor and final, so repeated execute calls send the same request for
     * the same fin.
     */
    private final BackendRequestData.IFbs4Usecase06RequestData requestData;
    /**
     * Holds the fin that the reply reports. The fin given to the constructor has no field of its
     * own; it is only passed to the factory.
     */
    private String responseFin = "";
    /**
     * The header fields start as empty strings, so no getter returns null before execute. After
     * execute they hold whatever the reply's getters returned.
     */
    private String vin = "";
    private String mcc = "";
    private String mws = "";
    private String r4c = "";
    private String rse = "";
    private String uwb = "";
    /**
     * Eight numbered slots of six values each, filled from reply entries whose id is 1 to 8. A
     * slot keeps its previous value, at first an empty string, when no entry carries its number.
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
     * Only builds the request through the factory; no backend call happens until execute.
     */
    public Fbs4Usecase06(String fin) {
        this.requestData = AsccRqDataFactory.createFbs4Usecase06RequestData(fin);
    }

    /**
     * Comes from the reply's getFin, not from the constructor argument.
     */
    public String getResponseFin() {
        return this.responseFin;
    }

    public String getVin() {
        return this.vin;
    }

    public String getMCC() {
        return this.mcc;
    }

    public String getMws() {
        return this.mws;
    }

    public String getR4C() {
        return this.r4c;
    }

    public String getRSE() {
        return this.rse;
    }

    public String getUWB() {
        return this.uwb;
    }

    /**
     * A slot getter returns an empty string for a slot the reply did not fill, so an empty value
     * cannot tell a missing entry apart from an entry whose value was empty.
     */
    public String getArtKid1() {
        return this.artKid1;
    }

    public String getAdseKz1() {
        return this.adseKz1;
    }

    public String getMietKz1() {
        return this.mietKz1;
    }

    public String getNoKid1() {
        return this.noKid1;
    }

    public String getLockKz1() {
        return this.lockKz1;
    }

    public String getSonderKz1() {
        return this.sonderKz1;
    }

    public String getArtKid2() {
        return this.artKid2;
    }

    public String getAdseKz2() {
        return this.adseKz2;
    }

    public String getMietKz2() {
        return this.mietKz2;
    }

    public String getNoKid2() {
        return this.noKid2;
    }

    public String getLockKz2() {
        return this.lockKz2;
    }

    public String getSonderKz2() {
        return this.sonderKz2;
    }

    public String getArtKid3() {
        return this.artKid3;
    }

    public String getAdseKz3() {
        return this.adseKz3;
    }

    public String getMietKz3() {
        return this.mietKz3;
    }

    public String getNoKid3() {
        return this.noKid3;
    }

    public String getLockKz3() {
        return this.lockKz3;
    }

    public String getSonderKz3() {
        return this.sonderKz3;
    }

    public String getArtKid4() {
        return this.artKid4;
    }

    public String getAdseKz4() {
        return this.adseKz4;
    }

    public String getMietKz4() {
        return this.mietKz4;
    }

    public String getNoKid4() {
        return this.noKid4;
    }

    public String getLockKz4() {
        return this.lockKz4;
    }

    public String getSonderKz4() {
        return this.sonderKz4;
    }

    public String getArtKid5() {
        return this.artKid5;
    }

    public String getAdseKz5() {
        return this.adseKz5;
    }

    public String getMietKz5() {
        return this.mietKz5;
    }

    public String getNoKid5() {
        return this.noKid5;
    }

    public String getLockKz5() {
        return this.lockKz5;
    }

    public String getSonderKz5() {
        return this.sonderKz5;
    }

    public String getArtKid6() {
        return this.artKid6;
    }

    public String getAdseKz6() {
        return this.adseKz6;
    }

    public String getMietKz6() {
        return this.mietKz6;
    }

    public String getNoKid6() {
        return this.noKid6;
    }

    public String getLockKz6() {
        return this.lockKz6;
    }

    public String getSonderKz6() {
        return this.sonderKz6;
    }

    public String getArtKid7() {
        return this.artKid7;
    }

    public String getAdseKz7() {
        return this.adseKz7;
    }

    public String getMietKz7() {
        return this.mietKz7;
    }

    public String getNoKid7() {
        return this.noKid7;
    }

    public String getLockKz7() {
        return this.lockKz7;
    }

    public String getSonderKz7() {
        return this.sonderKz7;
    }

    public String getArtKid8() {
        return this.artKid8;
    }

    public String getAdseKz8() {
        return this.adseKz8;
    }

    public String getMietKz8() {
        return this.mietKz8;
    }

    public String getNoKid8() {
        return this.noKid8;
    }

    public String getLockKz8() {
        return this.lockKz8;
    }

    public String getSonderKz8() {
        return this.sonderKz8;
    }

    /**
     * Runs only after fbs4Usecase06Online has returned. A failed call therefore never reaches this
     * method and leaves every field as it was.
     */
    private void transferResultToThis(BackendResponseData.IFbs4Usecase06Response response) {
        this.responseFin = response.getFin();
        this.mcc = response.getMcc();
        this.mws = response.getMws();
        this.r4c = response.getR4c();
        this.rse = response.getRse();
        this.vin = response.getVin();
        this.uwb = response.getUwb();
        // Entries are applied in the order getSchiene yields them. If two entries share an id, the
        // later one overwrites the earlier one's six values.
        for (BackendResponseData.IFbs4Usecase06Response.ISchiene schiene : response.getSchiene()) {
            // Dispatches on the entry id with no default branch, so an id outside 1 to 8, such as
            // 0 or 9, is skipped and fills no slot.
            switch(schiene.getId()) {
                // Example: an entry with id 1 sets artKid1 through sonderKz1 from its six getters.
                // The value for noKid1 comes from getNoKId.
                case 1:
                    this.artKid1 = schiene.getArtKid();
                    this.adseKz1 = schiene.getAdseKz();
                    this.mietKz1 = schiene.getMietKz();
                    this.noKid1 = schiene.getNoKId();
                    this.lockKz1 = schiene.getLockKz();
                    this.sonderKz1 = schiene.getSonderKz();
                    break;
                case 2:
                    this.artKid2 = schiene.getArtKid();
                    this.adseKz2 = schiene.getAdseKz();
                    this.mietKz2 = schiene.getMietKz();
                    this.noKid2 = schiene.getNoKId();
                    this.lockKz2 = schiene.getLockKz();
                    this.sonderKz2 = schiene.getSonderKz();
                    break;
                case 3:
                    this.artKid3 = schiene.getArtKid();
                    this.adseKz3 = schiene.getAdseKz();
                    this.mietKz3 = schiene.getMietKz();
                    this.noKid3 = schiene.getNoKId();
                    this.lockKz3 = schiene.getLockKz();
                    this.sonderKz3 = schiene.getSonderKz();
                    break;
                case 4:
                    this.artKid4 = schiene.getArtKid();
                    this.adseKz4 = schiene.getAdseKz();
                    this.mietKz4 = schiene.getMietKz();
                    this.noKid4 = schiene.getNoKId();
                    this.lockKz4 = schiene.getLockKz();
                    this.sonderKz4 = schiene.getSonderKz();
                    break;
                case 5:
                    this.artKid5 = schiene.getArtKid();
                    this.adseKz5 = schiene.getAdseKz();
                    this.mietKz5 = schiene.getMietKz();
                    this.noKid5 = schiene.getNoKId();
                    this.lockKz5 = schiene.getLockKz();
                    this.sonderKz5 = schiene.getSonderKz();
                    break;
                case 6:
                    this.artKid6 = schiene.getArtKid();
                    this.adseKz6 = schiene.getAdseKz();
                    this.mietKz6 = schiene.getMietKz();
                    this.noKid6 = schiene.getNoKId();
                    this.lockKz6 = schiene.getLockKz();
                    this.sonderKz6 = schiene.getSonderKz();
                    break;
                case 7:
                    this.artKid7 = schiene.getArtKid();
                    this.adseKz7 = schiene.getAdseKz();
                    this.mietKz7 = schiene.getMietKz();
                    this.noKid7 = schiene.getNoKId();
                    this.lockKz7 = schiene.getLockKz();
                    this.sonderKz7 = schiene.getSonderKz();
                    break;
                // This last branch needs no break because nothing follows it in the switch.
                case 8:
                    this.artKid8 = schiene.getArtKid();
                    this.adseKz8 = schiene.getAdseKz();
                    this.mietKz8 = schiene.getMietKz();
                    this.noKid8 = schiene.getNoKId();
                    this.lockKz8 = schiene.getLockKz();
                    this.sonderKz8 = schiene.getSonderKz();
            }
        }
    }

    @Override
    public UsecaseDescription getUsecaseDescription() {
        // Built from the shared FBS4_UC06 constant on each call; the result is not kept in a
        // field.
        return buildUsecaseDescription(usecase);
    }

    @Override
    public void execute() throws IbAsccException {
        // If this call throws IbAsccException, execute exits before transferResultToThis runs, so
        // the getters still show earlier values.
        final BackendResponseData.IFbs4Usecase06Response response = getAsccBlService().fbs4Usecase06Online(requestData);
        // Slots are not cleared before copying. Running execute twice on one instance therefore
        // keeps first-reply values in any slot whose id the second reply lacks.
        transferResultToThis(response);
    }
}
