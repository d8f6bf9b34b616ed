/*
 * View of one segment: part number, codestring, identifiers and its segment number.
 */
package com.ixtatia.ib.infrastructure.backend.mscn;

interface IMScnSegmentData {

    String getPartNumber();

    String getCodestring();

    String getSid();

    String getDid();

    int getSegmentNumber();

}
