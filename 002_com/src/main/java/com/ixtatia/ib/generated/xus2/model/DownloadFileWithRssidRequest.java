/*
 * Serialized by ApiClient as the JSON body of downloadFileWithRssid; set dest before sending.
 */
package com.ixtatia.ib.generated.xus2.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Download order for a file: the destination path.
 */
@JsonPropertyOrder({
  DownloadFileWithRssidRequest.JSON_PROPERTY_DEST
})
public class DownloadFileWithRssidRequest {
  public static final String JSON_PROPERTY_DEST = "dest";
  // A null dest is still written as "dest":null, since the mapper sets no rule to leave nulls out.
  private String dest;


  public DownloadFileWithRssidRequest() {
  }

  @JsonProperty(JSON_PROPERTY_DEST)
  public String getDest() {
    return dest;
  }

  @JsonProperty(JSON_PROPERTY_DEST)
  public void setDest(String dest) {
    this.dest = dest;
  }
}
