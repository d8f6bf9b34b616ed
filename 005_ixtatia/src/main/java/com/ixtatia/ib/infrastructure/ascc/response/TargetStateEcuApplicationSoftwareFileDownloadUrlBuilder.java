/*
 * Converts one download-URL entry of a TargetstateV7 response into the program's download-URL
 * interface type. It logs a warning when the entry lacks its domain or its URL.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response.EcusArray.SoftwareContainersArray.FlashwareMeta.FilesArray.DownloadURLsArray;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta.TargetStateEcuApplicationSoftwareFileDownloadUrl;

class TargetStateEcuApplicationSoftwareFileDownloadUrlBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(TargetStateEcuApplicationSoftwareFileDownloadUrlBuilder.class);

    private final TargetstateV7.TargetstateV7Response.EcusArray.SoftwareContainersArray.FlashwareMeta.FilesArray.DownloadURLsArray downloadUrl;

    TargetStateEcuApplicationSoftwareFileDownloadUrlBuilder(TargetstateV7.TargetstateV7Response.EcusArray.SoftwareContainersArray.FlashwareMeta.FilesArray.DownloadURLsArray downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Expects a non-null entry; TargetStateEcuApplicationImplBuilder filters out null entries
     * before creating this builder.
     */
    TargetStateEcuApplicationSoftwareFileDownloadUrl build() {

        // Missing data is only logged, not rejected. The object is still built with a null domain
        // or URL, so code using the result must allow for either being null.
        if (downloadUrl.getDomain() == null || downloadUrl.getUrl() == null) {
            logger.warn("Mandatory data missing in TargetstateV7Response$...$DownloadURLsArray: " + downloadUrl);
        }

        String domain = downloadUrl.getDomain();
        String url = downloadUrl.getUrl();

        return new TargetStateEcuApplicationFlashwareFileDownloadUrlImpl(domain, url);
    }

}
