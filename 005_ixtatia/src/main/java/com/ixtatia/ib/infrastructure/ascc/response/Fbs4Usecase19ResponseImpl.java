/*
 * Read-only view over a backend response object. Every getter walks responseBo through its payload
 * to the response data on each call, and nothing is cached. getSchiene gathers up to eight Schiene
 * entries, each wrapped with its 1-based slot number, into a new list.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.fbs4_27.FBS4RespESsetResponseBO;
import com.ixtatia.ascc.json.fbs4_27.SchieneIdUC19;
import com.ixtatia.ib.infrastructure.ascc.wrapper.SchieneExtWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Implementation of {@code Response} for {@code Fbs4Usecase19Request}.
 */
public final class Fbs4Usecase19ResponseImpl extends Response implements BackendResponseData.Fbs4Usecase19Response {
    /**
     * Held by reference and read at call time, so a null payload or null response data makes every
     * getter and toString throw NullPointerException.
     */
    private final FBS4RespESsetResponseBO responseBo;

    /**
     * Creates a response.
     * 
     * @param responseBo the response data from backend
     */
    public Fbs4Usecase19ResponseImpl(final FBS4RespESsetResponseBO responseBo) {
        this.responseBo = responseBo;
    }

    @Override
    public String getFin() {
        return responseBo.getPayload().getResponseData().getFin();
    }

    @Override
    public String getVin() {
        return responseBo.getPayload().getResponseData().getVin();
    }

    @Override
    public String getMws() {
        return responseBo.getPayload().getResponseData().getMws();
    }

    @Override
    public String getRse() {
        return responseBo.getPayload().getResponseData().getRse();
    }

    @Override
    public String getR4C() {
        // The interface spells it R4C, while the backend getter is getR4c; both name the same
        // value.
        return responseBo.getPayload().getResponseData().getR4c();
    }

    @Override
    public String getMcc() {
        return responseBo.getPayload().getResponseData().getMcc();
    }

    @Override
    public List<SchieneExt> getSchiene() {
        // Index starts at 1 and is bumped after each call, so slots 1 to 8 get positions 1 to 8;
        // the last call needs no increment.
        int index = 1;
        final List<SchieneExt> schienen = Lists.newArrayList();
        SchieneIdUC19 schieneId = responseBo.getPayload().getResponseData().getSchieneId1();
        addSchiene(schienen, schieneId, index++);
        schieneId = responseBo.getPayload().getResponseData().getSchieneId2();
        addSchiene(schienen, schieneId, index++);
        schieneId = responseBo.getPayload().getResponseData().getSchieneId3();
        addSchiene(schienen, schieneId, index++);
        schieneId = responseBo.getPayload().getResponseData().getSchieneId4();
        addSchiene(schienen, schieneId, index++);
        schieneId = responseBo.getPayload().getResponseData().getSchieneId5();
        addSchiene(schienen, schieneId, index++);
        schieneId = responseBo.getPayload().getResponseData().getSchieneId6();
        addSchiene(schienen, schieneId, index++);
        schieneId = responseBo.getPayload().getResponseData().getSchieneId7();
        addSchiene(schienen, schieneId, index++);
        schieneId = responseBo.getPayload().getResponseData().getSchieneId8();
        addSchiene(schienen, schieneId, index);

        // A new mutable list is built per call, so a caller's changes never reach later calls.
        return schienen;
    }

    /**
     * Tries to add a {@code SchieneExtWrapper} to the list.
     * 
     * @param schienen the target list
     * @param schieneId the backend object to be added as {@code SchieneExt} to the list
     * @param i the 1-based index of the {@code Schiene}
     */
    private void addSchiene(final List<SchieneExt> schienen, final SchieneIdUC19 schieneId, final int i) {
        // Empty slots are skipped, not added as null, so list position and stored index can
        // differ: if only slots 2 and 5 are set, the list holds two entries carrying indexes 2 and
        // 5.
        if (schieneId == null) {
            return;
        }
        schienen.add(new SchieneExtWrapper(schieneId, i));
    }

    @Override
    public String toString() {
        // Calls getSchiene, so each toString call builds fresh wrappers and walks the payload
        // chain again.
        return "Fbs4Usecase19Response [fin=" + getFin() + ", vin=" + getVin() + ", mws=" + getMws() + ", rse=" + getRse() + ", r4C=" + getR4C() + ", mcc=" + getMcc() + ", schiene=" + getSchiene() + "]";
    }
}
