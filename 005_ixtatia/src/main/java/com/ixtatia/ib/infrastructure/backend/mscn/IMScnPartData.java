/*
 * View of one part entry; isCvEqual returns a boxed Boolean, which can be null.
 */
package com.ixtatia.ib.infrastructure.backend.mscn;

interface IMScnPartData {

    String getVariant();

    String getVartab();

    String getPartNumber();

    String getVcdefVartab();

    String getScn();

    Boolean isCvEqual();

}
