/*
 * Wraps a download location, a domain plus a URL, from the version-7 target-state response for the
 * backend interface, and accepts either the DTL or the SAPRIV download entry type. Both public
 * constructors pass the two values to the private constructor, and the getters wrap them in
 * Optional so that a missing value reads as empty.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse;

import java.util.Optional;

class TargetStateEcuDtlDownloadUrlImpl
        implements GetTargetStateResponse.TargetStateEcu.TargetStateEcuDownloadUrl
{
    private final String domain;
    private final String url;

    private TargetStateEcuDtlDownloadUrlImpl(String domain, String url) {
        this.domain = domain;
        this.url = url;
    }

    public TargetStateEcuDtlDownloadUrlImpl(TargetstateV7Response.EcusArray.Dtl.DownloadURLsArray wrappedObject) {
        this(wrappedObject.getDomain(), wrappedObject.getUrl());
    }

    public TargetStateEcuDtlDownloadUrlImpl(TargetstateV7Response.EcusArray.SaprivsArray.DownloadURLsArray wrappedObject) {
        this(wrappedObject.getDomain(), wrappedObject.getUrl());
    }

    /**
     * Optional.ofNullable turns a null domain into Optional.empty() instead of returning null.
     */
    @Override
    public Optional<String> getDomain() {
        return Optional.ofNullable(domain);
    }

    @Override
    public Optional<String> getUrl() {
        return Optional.ofNullable(url);
    }

    @Override
    public String toString() {
        return "TargetStateEcuDtlDownloadUrlImpl [domain=" + domain + ", url=" + url + "]";
    }
}
