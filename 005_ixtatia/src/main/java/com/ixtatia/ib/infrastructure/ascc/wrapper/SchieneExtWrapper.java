/*
 * Exposes a JSON-bound SchieneIdUC19 record through the use-case-19 SchieneExt response interface,
 * reading each code straight from the bound object at call time. The numeric id is not taken from
 * that object; it is supplied by whoever builds the wrapper and kept alongside it.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.json.fbs4_27.SchieneIdUC19;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class SchieneExtWrapper implements BackendResponseData.Fbs4Usecase19Response.SchieneExt {

    private final SchieneIdUC19 schieneExtType;
    private final int id;

    public SchieneExtWrapper(SchieneIdUC19 schieneExtType, int id) {
        this.schieneExtType = schieneExtType;
        this.id = id;
    }

    @Override
    public String getNoKId() {
        return this.schieneExtType.getNokid();
    }

    @Override
    public String getLockKz() {
        return this.schieneExtType.getLockKz();
    }

    @Override
    public String getSonderKz() {
        return this.schieneExtType.getSonderKz();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getArtKId() {
        return this.schieneExtType.getArtKid();
    }

    @Override
    public String getAdseKz() {
        return this.schieneExtType.getAdseKz();
    }

    @Override
    public String getMietKz() {
        return this.schieneExtType.getMietKz();
    }

    @Override
    public String toString() {
        // The text covers only the ArtKId, AdseKz and MietKz values. The id and the NoKId, LockKz
        // and SonderKz values are left out, so two records can print alike.
        return "SchieneExt [getArtKId()=" + getArtKId() + ", getAdseKZ()=" + getAdseKz() + ", getMietKZ()=" + getMietKz()
                + "]";
    }
}
