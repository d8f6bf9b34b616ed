/*
 * Read-only view of one ECU's M-SCN data, filled by the legacy builder through its MScnEcuData
 * implementation. Getters returning Optional may hold no value. The builder sets the backend key
 * identifier, signature and certificate only for secure-coding relevant ECUs.
 */
package com.ixtatia.ib.scn.datacontainer.mscn;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;
import java.util.Optional;

public interface IMScnEcuData {
    String getDiogenesName();

    String getHwPartNumber();

    byte[] getBackendKeyIdentifier();

    IMScnUsedCertificateData getUsedCertificate();

    boolean isCvnMandatory();

    List<IMScnSegmentData> getSegments();

    Optional<Integer> getSegmentsCount();

    Optional<String> getTypeByte();

    List<String> getScnsToWriteInEcu();

    List<IMScnPartData> getParts();

    byte[] getSignature();

    Optional<String> getGroupScn();

    Optional<BackendResponseData.GetMScnResponse.CodingDemandInfo> getCodingDemandInfo();

    Optional<String> getCodingBundleId();

    Optional<String> getCodestringHash();

    /**
     * Optional<Boolean> keeps "not reported" apart from true and false.
     */
    Optional<Boolean> isCodeable();

    Optional<String> getCodingReference();
}
