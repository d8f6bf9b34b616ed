/*
 * Maps the answer of both download start calls; the caller keeps the id to poll the download
 * state.
 */
package com.ixtatia.ib.generated.xus2.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Answer to a download order: the id of the started download.
 */
@JsonPropertyOrder({
  DownloadFileWithRssid200Response.JSON_PROPERTY_DOWNLOADID
})
public class DownloadFileWithRssid200Response {
  public static final String JSON_PROPERTY_DOWNLOADID = "downloadid";
  // No setter exists; Jackson writes the value into this field, which it finds through the
  // annotated getter.
  private Long downloadid;


  public DownloadFileWithRssid200Response() {
  }

  @JsonProperty(JSON_PROPERTY_DOWNLOADID)
  public Long getDownloadid() {
    return downloadid;
  }
}
