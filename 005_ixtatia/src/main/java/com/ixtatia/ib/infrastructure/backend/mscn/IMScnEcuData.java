/*
 * Package-private read-only view of one ECU entry: identifiers, used certificate, segments, parts,
 * SCNs to write in the ECU and a signature.
 */
package com.ixtatia.ib.infrastructure.backend.mscn;

import java.util.List;

interface IMScnEcuData {

    String getDiogenesName();

    String getHwPartNumber();

    /**
     * Returned as raw bytes, unlike the string identifiers above.
     */
    byte[] getBackendKeyIdentifier();

    IMScnUsedCertificateData getUsedCertificate();

    /**
     * true if cvn signature check is needed, otherwise false
     */
    boolean isCvnMandatory();

    List<IMScnSegmentData> getSegments();

    int getSegmentsCount();

    String getTypeByte();

    List<String> getScnsToWriteInEcu();

    List<IMScnPartData> getParts();

    byte[] getSignature();

    String getGroupScn();

}
