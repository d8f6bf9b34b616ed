/*
 * Immutable holder for one flashable file of an ECU application in a target-state response. It
 * keeps the file's identifier, its download locations, its flashware type and its size, and
 * returns each of them unchanged through the interface getters.
 * TargetStateEcuApplicationImplBuilder creates one instance for each entry of a source file array.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta.TargetStateEcuApplicationSoftwareFile;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta.TargetStateEcuApplicationSoftwareFileDownloadUrl;

import java.util.List;

public class TargetStateEcuApplicationFlashwareFileImpl implements TargetStateEcuApplicationSoftwareFile {

    private final List<TargetStateEcuApplicationSoftwareFileDownloadUrl> downloadURLs;

    private final String flashwareType;
    private final Long size;

    /**
     * OVERALL ECU-SW-FILE IDENTIFIER (WITHIN Backend)
     */
    private final FileIdentifier fileIdentifier;

    /**
     * Stores the arguments as given, without copying; the download-URL list is kept by reference,
     * so callers see the builder's collected list.
     */
    public TargetStateEcuApplicationFlashwareFileImpl(
            FileIdentifier fileIdentifier,
            List<TargetStateEcuApplicationSoftwareFileDownloadUrl> downloadURLs,
            String flashwareType,
            Long size) {
        this.fileIdentifier = fileIdentifier;
        this.downloadURLs = downloadURLs;
        this.flashwareType = flashwareType;
        this.size = size;
    }

    @Override
    public List<TargetStateEcuApplicationSoftwareFileDownloadUrl> getDownloadURLs() {
        return downloadURLs;
    }

    @Override
    public String getFlashwareType() {
        return flashwareType;
    }

    @Override
    public Long getSize() {
        return size;
    }

    @Override
    public FileIdentifier getFileIdentifier() {
        return fileIdentifier;
    }

    /**
     * Prints only the number of download URLs, not the URLs themselves, and leaves out the file
     * identifier. It calls size() on the list, and the builder in this package passes either an
     * empty list or the filtered, mapped source entries.
     */
    @Override
    public String toString() {
        return "TargetStateEcuApplicationFlashwareFileImpl [#downloadURLs="
                + downloadURLs.size() + ", flashwareType="
                + flashwareType + ", size=" + size + "]";
    }

}
