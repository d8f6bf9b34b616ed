/*
 * Converts one flashware entry of a TargetstateV6 JSON response into the backend
 * TargetStateEcuApplicationFlashwareImpl. build() copies the scalar fields and, only when a
 * flashware-meta block is present, converts its files, each file's download URLs (through
 * TargetStateEcuApplicationSoftwareFileDownloadUrlBuilder) and its remaining meta fields into a
 * TargetStateEcuApplicationFlashwareMetaImpl. The builder holds only the source entry, so build()
 * can be called repeatedly and yields a new object each time.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20240618.TargetstateV6.TargetstateV6Response;
import com.ixtatia.ascc.json.mags.v20240618.TargetstateV6.TargetstateV6Response.EcusArray.ApplicationsArray.FlashwaresArray.FlashwareMeta;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;
import java.util.stream.Collectors;

class TargetStateEcuApplicationFlashwareImplBuilder {

  private final TargetstateV6Response.EcusArray.ApplicationsArray.FlashwaresArray flashWare;

  TargetStateEcuApplicationFlashwareImplBuilder(
    final TargetstateV6Response.EcusArray.ApplicationsArray.FlashwaresArray flashWare) {
    this.flashWare = flashWare;
  }

  TargetStateEcuApplicationFlashwareImpl build() {
    boolean isFlashable = flashWare.getFlashable();
    String flashwareApplicationId = flashWare.getFlashwareApplicationId();
    String version = flashWare.getVersion();
    String ywpVersion = flashWare.getYwpVersion();
    String softwareId = flashWare.getSoftwareId();
    FlashwareMeta flashwareMetaSource = flashWare.getFlashwareMeta();

    // Stays null when the source has no meta block, which the result then exposes as an empty
    // Optional.
    BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationSof.TargetStateEcuApplicationFla flashwareMetaTarget = null;
    if (flashwareMetaSource != null) {
      // When meta is present its file list must not be null, because it is streamed directly.
      List<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationSof.TargetStateEcuApplicationFla.TargetStateEcuApplicationS_2> files = flashwareMetaSource
        .getFiles()
        .stream()
        .map(file -> buildTargetStateEcuApplicationFlashwareFileImpl(file))
        .collect(Collectors.toList());
      // String.replace removes every "A" character, not only a leading one: "A12A3" becomes "123".
      // The part number must be non-null whenever a meta block exists.
      final String softwarePartNumber = flashwareMetaSource.getSoftwarePartNumber().replace("A", "");
      final Integer priority = flashwareMetaSource.getPriority();
      final String flashKey = flashwareMetaSource.getFlashKey();
      final Boolean isNew = flashwareMetaSource.getFlashupdatemodule();
      flashwareMetaTarget = new TargetStateEcuApplicationFlashwareMetaImpl(files, softwarePartNumber, priority, flashKey, isNew);

    }

    return new TargetStateEcuApplicationFlashwareImpl(isFlashable, flashwareApplicationId, version, ywpVersion,
      softwareId, flashwareMetaTarget);
  }

  private TargetStateEcuApplicationFlashwareFileImpl buildTargetStateEcuApplicationFlashwareFileImpl(
    FlashwareMeta.FilesArray file) {
    String flashwareType = file.getFlashwareType();
    String hash256 = file.getHash256();
    String name = file.getName();
    Long size = file.getSize();
    List<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationSof.TargetStateEcuApplicationFla.TargetStateEcuApplicationS_2.TargetStateEcuApplicationS_3> downloadURLs;
    // A missing or empty URL list gives the file an empty list instead of failing, and null
    // entries inside a non-empty list are dropped before conversion, so a list of [null, url]
    // yields one converted URL.
    if (Check.isNullOrEmpty(file.getDownloadURLs())) {
      downloadURLs = Collections.emptyList();
    } else {
      downloadURLs = file.getDownloadURLs().stream().filter(downloadUrl -> downloadUrl != null)
        .map(x -> buildEcuSwDownloadUrl(x)).collect(Collectors.toList());
    }
    return new TargetStateEcuApplicationFlashwareFileImpl(downloadURLs, flashwareType, hash256, name, size);
  }

  private BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationSof.TargetStateEcuApplicationFla.TargetStateEcuApplicationS_2.TargetStateEcuApplicationS_3 buildEcuSwDownloadUrl(
    FlashwareMeta.FilesArray.DownloadURLsArray downloadUrl) {
    return new TargetStateEcuApplicationSoftwareFileDownloadUrlBuilder(downloadUrl).build();
  }


}
