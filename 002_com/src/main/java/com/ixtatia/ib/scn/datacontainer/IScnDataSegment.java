package com.ixtatia.ib.scn.datacontainer;

import java.util.Optional;

public interface IScnDataSegment {

    boolean isValid();

    /**
     * The Optional accessors may be empty. DomainCalculator treats a segment without a number or
     * code as no match.
     */
    Optional<byte[]> getCodeString();

    ScnWriteMethod getType();

    /**
     * Accessor to the data segment number.
     * 
     * @return
     *         the data segment number.
     */
    public Optional<Integer> getSegmentNumber();

    public Optional<String> getLid();

    public Optional<String> getSid();

    public Optional<String> getDid();

}
