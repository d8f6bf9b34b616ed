/*
 * Getters for one coding segment; the legacy builder fills one per backend segment entry.
 */
package com.ixtatia.ib.scn.datacontainer.mscn;

import java.util.Optional;

public interface IMScnSegmentData {
    boolean isValid();

    Optional<String> getCodestring();

    Optional<String> getSid();

    Optional<String> getDid();

    Optional<Integer> getSegmentNumber();

    Optional<String> getPartNumber();
}
