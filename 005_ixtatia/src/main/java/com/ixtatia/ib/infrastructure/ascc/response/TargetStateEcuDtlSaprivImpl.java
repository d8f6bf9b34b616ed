/*
 * Holds the file description of an ECU's DTL, or of one of its SAPRIV entries, from the version-7
 * target-state response, so one class serves both backend interfaces. Each public constructor
 * wraps the source's download URLs as TargetStateEcuDtlDownloadUrlImpl objects, builds a
 * FileIdentifier from the name and SHA-256 hash, and copies the remaining values. The SAPRIV
 * source supplies no signature or version, so those stay null. Getters expose the nullable values
 * through Optional.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDownloadUrl;

import java.util.List;
import java.util.Optional;

class TargetStateEcuDtlSaprivImpl implements GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl,
        GetTargetStateResponse.TargetStateEcu.TargetStateEcuSapriv
{
    private final List<TargetStateEcuDownloadUrl> downloadURLs;
    private final String signature;
    private final Integer size;
    private final String version;
    /**
     * Both constructors assign a new FileIdentifier here, so getFileIdentifier never returns an
     * empty Optional.
     */
    private final FileIdentifier fileIdentifier;

    public TargetStateEcuDtlSaprivImpl(TargetstateV7Response.EcusArray.Dtl wrappedObject) {
        this.downloadURLs = wrapDtlUrls(wrappedObject);
        this.fileIdentifier = new FileIdentifier(wrappedObject.getName(), wrappedObject.getHash256());
        this.signature = wrappedObject.getSignature();
        this.size = wrappedObject.getSize();
        this.version = wrappedObject.getVersion();
    }

    /**
     * Returns Collections.emptyList() at once when the source list is null or empty. Otherwise it
     * wraps each entry, in source order, as a TargetStateEcuDtlDownloadUrlImpl, adds it to the
     * list obtained from Collections.emptyList(), and returns that list.
     */
    private List<TargetStateEcuDownloadUrl> wrapDtlUrls(TargetstateV7Response.EcusArray.Dtl dtl) {
        if (Check.isNullOrEmpty(dtl.getDownloadURLs())) {
            return Collections.emptyList();
        }

        List<TargetStateEcuDownloadUrl> wrappedUrls = Collections.emptyList();
        for (TargetstateV7Response.EcusArray.Dtl.DownloadURLsArray d : dtl.getDownloadURLs()) {
            wrappedUrls.add(new TargetStateEcuDtlDownloadUrlImpl(d));
        }
        return wrappedUrls;
    }

    public TargetStateEcuDtlSaprivImpl(TargetstateV7Response.EcusArray.SaprivsArray wrappedObject) {
        this.downloadURLs = wrapSaprivUrls(wrappedObject);
        this.fileIdentifier = new FileIdentifier(wrappedObject.getName(), wrappedObject.getHash256());
        // Null here makes getSignature and getVersion return Optional.empty() for objects built
        // from a SAPRIV entry.
        this.signature = null;
        this.size = wrappedObject.getSize();
        this.version = null;
    }

    /**
     * Follows the same steps as wrapDtlUrls, but over the SAPRIV download entry type.
     */
    private List<TargetStateEcuDownloadUrl> wrapSaprivUrls(TargetstateV7Response.EcusArray.SaprivsArray sapriv) {
        if (Check.isNullOrEmpty(sapriv.getDownloadURLs())) {
            return Collections.emptyList();
        }

        List<TargetStateEcuDownloadUrl> wrappedUrls = Collections.emptyList();
        for (TargetstateV7Response.EcusArray.SaprivsArray.DownloadURLsArray d : sapriv.getDownloadURLs()) {
            wrappedUrls.add(new TargetStateEcuDtlDownloadUrlImpl(d));
        }
        return wrappedUrls;
    }

    @Override
    public List<TargetStateEcuDownloadUrl> getDownloadURLs() {
        return downloadURLs;
    }

    @Override
    public Optional<String> getSignature() {
        return Optional.ofNullable(signature);
    }

    @Override
    public Optional<Integer> getSize() {
        return Optional.ofNullable(size);
    }

    @Override
    public Optional<String> getVersion() {
        return Optional.ofNullable(version);
    }

    @Override
    public Optional<FileIdentifier> getFileIdentifier() {
        return Optional.ofNullable(fileIdentifier);
    }

    /**
     * Leaves out downloadURLs; each of those entries has its own toString.
     */
    @Override
    public String toString() {
        return "TargetStateEcuDtlSaprivImpl [signature=" + signature + ", size=" + size + ", version=" + version
                + ", fileIdentifier=" + fileIdentifier + "]";
    }
}
