package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.fbs4_27.FBS4SsetResponseBO;
import com.ixtatia.ascc.json.fbs4_27.ResponseBodyUC06;
import com.ixtatia.ib.infrastructure.ascc.wrapper.SchieneIdWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Implementation of {@code Response} for {@code Fbs4Usecase06Request}.
 */
public final class Fbs4Usecase06ResponseImpl extends Response implements BackendResponseData.Fbs4Usecase06Response {
    /**
     * Only the backend object is kept and nothing is copied at construction; every getter reads
     * through it again on each call.
     */
    private final FBS4SsetResponseBO responseBo;

    /**
     * Creates a response.
     * 
     * @param responseBo the response data from backend
     */
    public Fbs4Usecase06ResponseImpl(final FBS4SsetResponseBO responseBo) {
        this.responseBo = responseBo;
    }

    @Override
    public String getFin() {
        return getResponseData().getFin();
    }

    @Override
    public String getVin() {
        return getResponseData().getVin();
    }

    @Override
    public String getMws() {
        return getResponseData().getMws();
    }

    @Override
    public String getRse() {
        return getResponseData().getRse();
    }

    @Override
    public String getR4c() {
        return getResponseData().getR4c();
    }

    @Override
    public String getMcc() {
        return getResponseData().getMcc();
    }

    @Override
    public String getUwb() {
        return getResponseData().getUwb();
    }

    @Override
    public List<SchieneId> getSchiene() {
        // Slots 1 to 8 are read in order and each keeps its own 1-based position; empty slots are
        // skipped without renumbering, so ids 1, 3 and 8 give a three-element list indexed 1, 3,
        // 8.
        int index = 1;
        final List<SchieneId> schienen = Lists.newArrayList();
        addSchiene(schienen, getResponseData().getSchieneId1(), index++);
        addSchiene(schienen, getResponseData().getSchieneId2(), index++);
        addSchiene(schienen, getResponseData().getSchieneId3(), index++);
        addSchiene(schienen, getResponseData().getSchieneId4(), index++);
        addSchiene(schienen, getResponseData().getSchieneId5(), index++);
        addSchiene(schienen, getResponseData().getSchieneId6(), index++);
        addSchiene(schienen, getResponseData().getSchieneId7(), index++);
        // The last slot passes index without incrementing; it is 8 here.
        addSchiene(schienen, getResponseData().getSchieneId8(), index);
        return schienen;
    }

    /**
     * Tries to add a {@code SchieneIdWrapper} to the list.
     * 
     * @param schienen the target list
     * @param schieneId the backend object to be added as {@code SchieneId} to the list
     * @param i the 1-based index of the {@code Schiene}
     */
    private void addSchiene(final List<SchieneId> schienen, 
            final com.ixtatia.ascc.json.fbs4_27.SchieneId schieneId, final int i) {
        
        // A null slot is left out rather than wrapped, so the list never holds null entries.
        if (schieneId == null) {
            return;
        }
        
        schienen.add(new SchieneIdWrapper(schieneId, i));
    }

    /**
     * Reads the payload from the {@code FBS4SsetResponseBO} object.
     * 
     * @return the payload without the abstraction layering
     */
    private ResponseBodyUC06 getResponseData() {
        // Throws NullPointerException if the payload is null; every getter and toString go through
        // this path.
        return responseBo.getPayload().getResponseData();
    }

    @Override
    public String toString() {
        return "Fbs4Usecase06Response [getFin()=" + getFin() + ", getVin()=" + getVin() + ", getMws()=" 
                + getMws() + ", getRse()=" + getRse() + ", getR4c()=" + getR4c() + ", getMcc()=" + getMcc() 
                + ", getUwb()=" + getUwb() + ", getSchiene()=" + getSchiene() + "]";
    }
}
