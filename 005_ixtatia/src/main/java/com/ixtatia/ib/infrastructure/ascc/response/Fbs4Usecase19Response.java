/*
 * Wraps an FBS4RespESsetResponseBO and exposes its response data through the
 * IFbs4Usecase19Response interface. Every getter reads through getPayload().getResponseData() each
 * time it is called, so no values are copied at construction. A missing payload or response data
 * therefore shows up only when a getter runs, as a NullPointerException. getSchiene collects the
 * eight numbered SchieneIdUC19 slots into a new list, skips the null slots and keeps each slot's
 * number. toString and isValid both work from these getters.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.fbs4_27.FBS4RespESsetResponseBO;
import com.ixtatia.ascc.json.fbs4_27.SchieneIdUC19;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * The response of FBS4 use case 19.
 */
public final class Fbs4Usecase19Response extends Response implements BackendResponseData.IFbs4Usecase19Response {
    /**
     * The wrapped business object, kept by reference; the getters report whatever state it has
     * when they are called.
     */
    private final FBS4RespESsetResponseBO responseBo;

    /**
     * Stores the reference without checks, so a null here fails only on the first getter, toString
     * or getSchiene call.
     */
    public Fbs4Usecase19Response(final FBS4RespESsetResponseBO responseBo) {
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
        return responseBo.getPayload().getResponseData().getR4c();
    }

    @Override
    public String getMcc() {
        return responseBo.getPayload().getResponseData().getMcc();
    }

    @Override
    public List<ISchieneExt> getSchiene() {
        final List<ISchieneExt> schienen = Lists.newArrayList();

        final SchieneIdUC19 s1 = responseBo.getPayload().getResponseData().getSchieneId1();
        addSchiene(schienen, s1, 1);
        final SchieneIdUC19 s2 = responseBo.getPayload().getResponseData().getSchieneId2();
        addSchiene(schienen, s2, 2);
        final SchieneIdUC19 s3 = responseBo.getPayload().getResponseData().getSchieneId3();
        addSchiene(schienen, s3, 3);
        final SchieneIdUC19 s4 = responseBo.getPayload().getResponseData().getSchieneId4();
        addSchiene(schienen, s4, 4);
        final SchieneIdUC19 s5 = responseBo.getPayload().getResponseData().getSchieneId5();
        addSchiene(schienen, s5, 5);
        final SchieneIdUC19 s6 = responseBo.getPayload().getResponseData().getSchieneId6();
        addSchiene(schienen, s6, 6);
        final SchieneIdUC19 s7 = responseBo.getPayload().getResponseData().getSchieneId7();
        addSchiene(schienen, s7, 7);
        final SchieneIdUC19 s8 = responseBo.getPayload().getResponseData().getSchieneId8();
        addSchiene(schienen, s8, 8);

        return schienen;
    }

    /**
     * Passes the 1-based slot number i into SchieneExt, so each entry keeps its original position
     * even when earlier slots were null and skipped.
     */
    private void addSchiene(final List<ISchieneExt> schienen, final SchieneIdUC19 s, final int i) {
        if (s == null) {
            return;
        }
        schienen.add(new SchieneExt(s, i));
    }

    @Override
    public String toString() {
        return new StringBuilder()
        .append("Fbs4Usecase19Response [fin=")
            .append(getFin())
            .append(", vin=").append(getVin())
            .append(", mws=").append(getMws())
            .append(", rse=").append(getRse())
            .append(", r4C=").append(getR4C())
            .append(", mcc=").append(getMcc())
            .append(", schiene=").append(getSchiene())
        .append("]")
        .toString();
    }

    @Override
    public boolean isValid() {
        return Validated.of(this, new ComplexTypeValidator()).isValid();
    }


}
