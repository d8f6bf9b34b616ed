/*
 * Maps the answer of getDownloadState from JSON; ApiClient ignores properties not listed here. All
 * fields are boxed types, so a property missing from the answer stays null, and unboxing such a
 * getter result, e.g. into an int, throws NullPointerException.
 */
package com.ixtatia.ib.generated.xus2.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * State of a download to the FBV: size, progress, speed, remaining time and the state and status code of the download.
 */
@JsonPropertyOrder({
  // Fixes the order of the properties only when an instance is serialized; reading accepts any
  // order.
  DownloadInfo.JSON_PROPERTY_RSSID,
  DownloadInfo.JSON_PROPERTY_DEST,
  DownloadInfo.JSON_PROPERTY_FILESIZE,
  DownloadInfo.JSON_PROPERTY_DOWNLOADED,
  DownloadInfo.JSON_PROPERTY_PROGRESS,
  DownloadInfo.JSON_PROPERTY_STATE,
  DownloadInfo.JSON_PROPERTY_REMAININGTIME,
  DownloadInfo.JSON_PROPERTY_ESTREMAININGTOCOMP,
  DownloadInfo.JSON_PROPERTY_SPEED,
  DownloadInfo.JSON_PROPERTY_CODE
})
public class DownloadInfo {
  public static final String JSON_PROPERTY_RSSID = "rssid";
  private String rssid;

  public static final String JSON_PROPERTY_DEST = "dest";
  private String dest;

  public static final String JSON_PROPERTY_FILESIZE = "filesize";
  // Long, like downloaded and speed, so values above 2147483647 fit.
  private Long filesize;

  public static final String JSON_PROPERTY_DOWNLOADED = "downloaded";
  private Long downloaded;

  public static final String JSON_PROPERTY_PROGRESS = "progress";
  private Integer progress;

  public static final String JSON_PROPERTY_STATE = "state";
  private Integer state;

  public static final String JSON_PROPERTY_REMAININGTIME = "remainingtime";
  private Integer remainingtime;

  public static final String JSON_PROPERTY_ESTREMAININGTOCOMP = "estRemainingToComp";
  private Integer estRemainingToComp;

  public static final String JSON_PROPERTY_SPEED = "speed";
  private Long speed;

  public static final String JSON_PROPERTY_CODE = "code";
  // The code property of the answer body, unrelated to the HTTP status that ApiException carries.
  private Integer code;


  // The no-argument constructor lets Jackson create the instance before filling the fields.
  public DownloadInfo() {
  }

  // Only downloaded has a setter; Jackson writes the other properties straight into their fields,
  // which it finds through the annotated getters.
  @JsonProperty(JSON_PROPERTY_RSSID)
  public String getRssid() {
    return rssid;
  }

  @JsonProperty(JSON_PROPERTY_DEST)
  public String getDest() {
    return dest;
  }

  @JsonProperty(JSON_PROPERTY_FILESIZE)
  public Long getFilesize() {
    return filesize;
  }

  @JsonProperty(JSON_PROPERTY_DOWNLOADED)
  public Long getDownloaded() {
    return downloaded;
  }

  // The one setter; it only changes this object, so a caller may overwrite downloaded locally.
  @JsonProperty(JSON_PROPERTY_DOWNLOADED)
  public void setDownloaded(Long downloaded) {
    this.downloaded = downloaded;
  }

  @JsonProperty(JSON_PROPERTY_PROGRESS)
  public Integer getProgress() {
    return progress;
  }

  @JsonProperty(JSON_PROPERTY_STATE)
  public Integer getState() {
    return state;
  }

  @JsonProperty(JSON_PROPERTY_REMAININGTIME)
  public Integer getRemainingtime() {
    return remainingtime;
  }

  @JsonProperty(JSON_PROPERTY_ESTREMAININGTOCOMP)
  public Integer getEstRemainingToComp() {
    return estRemainingToComp;
  }

  @JsonProperty(JSON_PROPERTY_SPEED)
  public Long getSpeed() {
    return speed;
  }

  @JsonProperty(JSON_PROPERTY_CODE)
  public Integer getCode() {
    return code;
  }
}
