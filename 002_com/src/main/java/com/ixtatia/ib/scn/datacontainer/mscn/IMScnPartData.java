/*
 * Getters for one part entry. All are optional except the CV-equal flag, which is a boxed Boolean.
 */
package com.ixtatia.ib.scn.datacontainer.mscn;

import java.util.Optional;

public interface IMScnPartData {
    Optional<String> getPartNumber();

    Optional<String> getScn();

    Optional<String> getVartab();

    Optional<String> getVariant();

    Optional<String> getVcdefVartab();

    Boolean isCvEqual();
}
