package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.vp.xus.service.XusWS;
import com.ixtatia.ib.vp.xus.service.XusWebServiceException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Objects;

/**
 * Creates the JSON string that is required for Akamai API based file downloads from RDS.
 */
public class FlashInfoJson {

  static final IBProtocol logger =  IBProtocol.getLogger(FlashInfoJson.class);

  public String createRdsJsonFrom(Collection<RdsDownloadResponse> downloadedToRds) {
    // A null collection gives an empty string rather than JSON, whereas createXusJsonFrom gives
    // {"flash-info":{}} for null input.
    if (downloadedToRds == null) {
      logger.debug("[JSON] downloadedToRds was null");
      return "";
    }

    JsonObject flashInfo = new JsonObject();
    // An empty collection still gives {"flash-info":{}}. Entries are keyed by file name, so a
    // later response with the same name replaces the earlier entry in the map.
    for (final RdsDownloadResponse id : downloadedToRds) {
      JsonObject fileInfoXFromY = new JsonObject();
      fileInfoXFromY.addProperty("url", id.getUri().toString());
      fileInfoXFromY.addProperty("md5", id.getMd5checksum());
      fileInfoXFromY.addProperty("totalSize", id.getSizeInByte());
      logger.debug(String.format("[JSON] adding entry with with content from downloadResponse (getUri, getMd5checksum, getSizeInByte): %s", id));
      flashInfo.add(id.getFilename(), fileInfoXFromY);
    }
    return flashInfoToJsonString(flashInfo);
  }

  /**
   * Creates the JSON for downloading flash files from XUS / Diogenes
   * @param downloadedToXus the files for which a download URL was obtained and for which the download was started.
   * @param xus used to get the host / URL to the flash file that will be downloaded from Diogenes
   */
  public String createXusJsonFrom(Collection<ID> downloadedToXus, XusWS xus) throws XusWebServiceException {
    JsonObject flashInfo = new JsonObject();

    if (downloadedToXus == null) {
      logger.debug("[JSON] no 'downloadedToXus' data.");
      return flashInfoToJsonString(flashInfo);
    }

    String host = new RdsHostService().getHost(xus);
    String hostWithProtocol = String.format("http://%s", host);

    for (ID id : downloadedToXus) {
      JsonObject fileInfoXFromY = new JsonObject();
      fileInfoXFromY.addProperty("url", hostWithProtocol + id.getPath());
      // XUS entries carry no checksum, so md5 is written as an empty string.
      fileInfoXFromY.addProperty("md5", "");
      fileInfoXFromY.addProperty("totalSize", id.getFilesize());
      flashInfo.add(id.getNameWithExtension(), fileInfoXFromY);
    }
    return flashInfoToJsonString(flashInfo);
  }

  private String flashInfoToJsonString(JsonObject flashInfo) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.add("flash-info", flashInfo);
    String jsonString = new Gson().toJson(jsonObject);
    logger.info("Generated FlashInfo JSON String: " + StringUtils.removeLineBreaks(jsonString));
    return jsonString;
  }

  /**
   * equals and hashCode compare all four fields null-safely, so two IDs with the same values act
   * as the same key in sets and maps.
   */
  public static class ID {

    private final String path;
    private final String nameWithExtension;
    private final Long filesize;
    private final String diogenesName;

    public ID( Long filesize, String path, String nameWithExtension, String diogenesName) {
      this.path = path;
      this.nameWithExtension = nameWithExtension;
      this.filesize = filesize;
      this.diogenesName = diogenesName;
    }

    public String getPath() {
      return path;
    }

    public String getNameWithExtension() {
      return nameWithExtension;
    }

    public Long getFilesize() {
      return filesize;
    }

    public String getDiogenesName() {
      return diogenesName;
    }

    @Override
    public int hashCode() {
      return Objects.hash(diogenesName, filesize, nameWithExtension, path);
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj)
        return true;
      if (obj == null)
        return false;
      if (getClass() != obj.getClass())
        return false;
      ID other = (ID) obj;
      if (Objects.equals(diogenesName, other.diogenesName) && Objects.equals(filesize, other.filesize) && Objects.equals(nameWithExtension, other.nameWithExtension)
          && Objects.equals(path, other.path))
        return true;
      return false;
    }

    @Override
    public String toString() {
      return "ID [path=" + path + ", nameWithExtension=" + nameWithExtension + ", filesize=" + filesize + ", diogenesName=" + diogenesName + "]";
    }

  }
}
