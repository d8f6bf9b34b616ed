/*
 * Maps one software container of a TargetstateV7 response onto the interface types used by the
 * rest of the program. build reads the container's scalar fields and calls createFlashwareMeta.
 * That method maps each source file through buildTargetStateEcuApplicationFlashwareFileImpl, which
 * hands each non-null download URL to TargetStateEcuApplicationSoftwareFileDownloadUrlBuilder. The
 * diogenesname given to the constructor is not stored on the application; it only ends up in the
 * FileIdentifier of every file built here.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response.EcusArray.SoftwareContainersArray;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response.EcusArray.SoftwareContainersArray.FlashwareMeta;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response.EcusArray.SoftwareContainersArray.FlashwareMeta.FilesArray;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response.EcusArray.SoftwareContainersArray.FlashwareMeta.FilesArray.DownloadURLsArray;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta.TargetStateEcuApplicationSoftwareFile;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta.TargetStateEcuApplicationSoftwareFileDownloadUrl;

import java.util.List;
import java.util.stream.Collectors;

class TargetStateEcuApplicationImplBuilder {

    private final TargetstateV7.TargetstateV7Response.EcusArray.SoftwareContainersArray softwareContainer;
    /**
     * Passed unchanged as the last FileIdentifier argument for each file, and used nowhere else in
     * this class.
     */
    private final String diogenesname;

    TargetStateEcuApplicationImplBuilder(String diogenesname, TargetstateV7.TargetstateV7Response.EcusArray.SoftwareContainersArray sc) {
        this.diogenesname = diogenesname;
        this.softwareContainer = sc;
    }

    public TargetStateEcuApplicationImpl build() {
        String softwareContainerId = softwareContainer.getSoftwareContainerId();
        String hwCompatible = softwareContainer.getHwCompatible();
        String version = softwareContainer.getVersion();
        boolean isFlashable = softwareContainer.getFlashable();
        String softwareId = softwareContainer.getSoftwareId();
        String ywpVersion = softwareContainer.getYwpVersion();
        // Null is an expected result here: it means the container has no flashware metadata, and
        // TargetStateEcuApplicationImpl then exposes an empty Optional.
        TargetStateEcuApplicationFlashwareMeta nullableFlashwareMeta = createFlashwareMeta();
        return new TargetStateEcuApplicationImpl(softwareContainerId, hwCompatible, version, isFlashable,
                softwareId, ywpVersion, nullableFlashwareMeta);
    }

    private TargetStateEcuApplicationFlashwareMeta createFlashwareMeta() {
        TargetstateV7.TargetstateV7Response.EcusArray.SoftwareContainersArray.FlashwareMeta flashwareMetaSource = softwareContainer.getFlashwareMeta();
        // A container without flashware metadata yields null, not an empty metadata object.
        if (flashwareMetaSource == null) {
            return null;
        }

        // Each source file becomes one file object; source order is kept because the sequential
        // stream is collected into a list.
        List<TargetStateEcuApplicationSoftwareFile> files = flashwareMetaSource.getFiles()
                .stream().map(file -> buildTargetStateEcuApplicationFlashwareFileImpl(file))
                .collect(Collectors.toList());

        // String.replace drops every 'A', not only a leading one: "A2223A" becomes "2223" and
        // "B1A2" becomes "B12".
        String softwarePartNumber = flashwareMetaSource.getSoftwarePartNumber().replace("A", "");

        String flashKey = flashwareMetaSource.getFlashKey();
        Integer priority = flashwareMetaSource.getPriority();

        // The source's flashupdatemodule flag is exposed as isNew on the metadata.
        Boolean isNew = flashwareMetaSource.getFlashupdatemodule();
        // Argument order follows the metadata constructor, which takes priority before flashKey.
        return new TargetStateEcuApplicationFlashwareMetaImpl(files, softwarePartNumber, priority, flashKey, isNew);
    }

    private TargetStateEcuApplicationFlashwareFileImpl buildTargetStateEcuApplicationFlashwareFileImpl(
            TargetstateV7.TargetstateV7Response.EcusArray.SoftwareContainersArray.FlashwareMeta.FilesArray file) {
        String flashwareType = file.getFlashwareType();
        // hash256 and name are not kept on the file object directly; they reach it only through
        // the FileIdentifier built below.
        String hash256 = file.getHash256();
        String name = file.getName();
        Long size = file.getSize();

        final List<TargetStateEcuApplicationSoftwareFileDownloadUrl> downloadURLs;

        // A missing or empty source list gives an empty list, so the file object always receives a
        // list and never null.
        if (Check.isNullOrEmpty(file.getDownloadURLs())) {
            downloadURLs = Collections.emptyList();
        } else {
            // Null entries are dropped before mapping, so the URL builder never receives null. For
            // example, three source entries of which one is null yield a list of two.
            downloadURLs = file.getDownloadURLs().stream().filter(downloadUrl -> downloadUrl != null)
                    .map(
                            x -> buildEcuSwDownloadUrl(x))
                    .collect(Collectors.toList());
        }

        // The identifier combines the file's own name and hash with the container's software id
        // and the builder's diogenesname. Identifiers built for files of two different containers
        // therefore differ in their software-id part.
        FileIdentifier fileIdentifier = new FileIdentifier(name,
                                                           hash256,
                                                           softwareContainer.getSoftwareId(),
                                                           diogenesname);

        return new TargetStateEcuApplicationFlashwareFileImpl(
                fileIdentifier,
                downloadURLs,
                flashwareType,
                size);
    }

    /**
     * A new URL builder is created for each entry; it logs entries that lack a domain or URL but
     * does not reject them.
     */
    private TargetStateEcuApplicationSoftwareFileDownloadUrl buildEcuSwDownloadUrl(
            TargetstateV7.TargetstateV7Response.EcusArray.SoftwareContainersArray.FlashwareMeta.FilesArray.DownloadURLsArray downloadUrl) {
        return new TargetStateEcuApplicationSoftwareFileDownloadUrlBuilder(downloadUrl).build();
    }

}
