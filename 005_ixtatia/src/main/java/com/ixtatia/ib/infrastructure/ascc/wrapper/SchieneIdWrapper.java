/*
 * Exposes a JSON-bound SchieneId record through the use-case-06 response interface. Every code is
 * read straight from the bound object at call time, while the id passed to the constructor is
 * stored separately and never written back.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.json.fbs4_27.SchieneId;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class SchieneIdWrapper implements BackendResponseData.Fbs4Usecase06Response.SchieneId {

    private final SchieneId schieneId;
    private final int id;

    public SchieneIdWrapper(SchieneId schieneId, int id) {
        this.schieneId = schieneId;
        this.id = id;
    }

    /**
     * getNokId and getNoKId both read the same NokId value of the bound record, so either spelling
     * of the interface method gives the same result.
     */
    @Override
    public String getNokId() {
        return this.schieneId.getNokId();
    }

    @Override
    public String getArtKid() {
        return this.schieneId.getArtKid();
    }

    @Override
    public String getAdseKz() {
        return this.schieneId.getAdseKz();
    }

    @Override
    public String getMietKz() {
        return this.schieneId.getMietKz();
    }

    @Override
    public String getNoKId() {
        return this.schieneId.getNokId();
    }

    @Override
    public String getLockKz() {
        return this.schieneId.getLockKz();
    }

    @Override
    public String getSonderKz() {
        return this.schieneId.getSonderKz();
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String toString() {
        // Lists all six codes, NoKId included, but not the id kept by this wrapper.
        return "Schiene [getNoKId()=" + getNoKId() + ", getLockKz()=" + getLockKz() + ", getSonderKz()=" + getSonderKz()
                + ", getArtKid()=" + getArtKid() + ", getAdseKz()=" + getAdseKz() + ", getMietKz()=" + getMietKz() + "]";
    }
}
