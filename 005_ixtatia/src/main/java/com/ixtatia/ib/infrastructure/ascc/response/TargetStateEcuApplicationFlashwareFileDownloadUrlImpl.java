/*
 * Immutable pair of domain and url implementing the nested download-url interface. Both values are
 * stored as passed, without checks, and the getters return them unchanged.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

class TargetStateEcuApplicationFlashwareFileDownloadUrlImpl implements
        BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta.TargetStateEcuApplicationSoftwareFileDownloadUrl {

    private final String domain;
    private final String url;

    TargetStateEcuApplicationFlashwareFileDownloadUrlImpl(String domain, String url) {
        super();
        this.domain = domain;
        this.url = url;
    }

    public String getDomain() {
        return domain;
    }

    public String getUrl() {
        return url;
    }

}
