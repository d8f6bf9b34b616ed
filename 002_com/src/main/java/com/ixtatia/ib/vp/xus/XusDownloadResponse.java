/*
 * Mutable per-file record of one download's state: the name and FBV status fixed at construction,
 * plus status, progress, error, size, checksum, URI, speed and time estimates set as updates
 * arrive. Status and error state are exposed as Optionals, and isDownloaded becomes true only
 * through downloadSuccessful.
 */
package com.ixtatia.ib.vp.xus;

import com.google.common.base.Strings;

import java.net.URI;
import java.util.Optional;

public class XusDownloadResponse {


  private final String filename;
  private final FbvStatus notInFbv;

  /**
   * Status, estimated time and error state stay null until set; the status and error getters wrap
   * them in Optional.
   */
  private Status status;
  private Long estimatedTimeInSeconds;
  private int progress;
  private String errorState;
  private long sizeInByte;
  private String md5checksum = "";
  private URI uri;
  private long estimatedDownloadSpeedInBytePerSecond;
  private boolean isDownloaded;

  public XusDownloadResponse(String filename, FbvStatus notInFbv) {
    this.filename = filename;
    this.notInFbv = notInFbv;
    this.uri = null;
  }

  public Optional<Status> getStatus() {
    return Optional.ofNullable(status);
  }

  public String getFilename() {
    return filename;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

  /**
   * A null or empty value is ignored, so an earlier error state is kept.
   */
  public void setErrorState(String errorState) {
    if(Strings.isNullOrEmpty(errorState)) {
      return;
    }
    this.errorState = errorState;
  }

  public void setSizeInByte(long sizeInByte) {
    this.sizeInByte = sizeInByte;
  }

  /**
   * Null or empty is ignored, keeping the previous checksum, or the initial empty string if none
   * was set.
   */
  public void setMd5checksum(String md5checksum) {
    if(Strings.isNullOrEmpty(md5checksum)) {
      return;
    }
    this.md5checksum = md5checksum;
  }

  public void setUri(URI url){
    uri = url;
  }

  public void setEstimatedDownloadSpeedInBytePerSecond(long estimatedDownloadSpeedInBytePerSecond) {
    this.estimatedDownloadSpeedInBytePerSecond = estimatedDownloadSpeedInBytePerSecond;
  }

  public Long getEstimatedTimeInSeconds() {
    return estimatedTimeInSeconds;
  }

  /**
   * Long.MAX_VALUE is stored as 0, so an estimate reported as Long.MAX_VALUE reads back as 0.
   */
  public void setEstimatedTimeInSeconds(Long estimatedTimeInSeconds) {
    if(estimatedTimeInSeconds == Long.MAX_VALUE){
      this.estimatedTimeInSeconds = 0L;
    } else {
    this.estimatedTimeInSeconds = estimatedTimeInSeconds;
    }
  }

  public int getProgress() {
    return progress;
  }

  public Optional<String> getErrorState() {
    return Optional.ofNullable(errorState);
  }

  public long getSizeInByte() {
    return sizeInByte;
  }

  public String getMd5checksum() {
    return md5checksum;
  }

  public URI getUri() {
    return uri;
  }

  public long getEstimatedDownloadSpeedInBytePerSecond() {
    return estimatedDownloadSpeedInBytePerSecond;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

  /**
   * The only place isDownloaded is set; nothing resets it to false.
   */
  public void downloadSuccessful(){
    isDownloaded = true;
  }

  public boolean isDownloaded(){
    return isDownloaded;
  }

  @Override
  public String toString() {
    return "RdsDownloadResponse [filename=" + filename + ", notInFbv=" + notInFbv + ", status=" + status
        + ", estimatedTimeInSeconds=" + estimatedTimeInSeconds + ", progress=" + progress + ", errorState="
        + errorState + ", sizeInByte=" + sizeInByte + ", md5checksum=" + md5checksum + ", uri=" + uri
        + ", estimatedDownloadSpeed=" + estimatedDownloadSpeedInBytePerSecond + ", isDownloaded=" + isDownloaded + "]";
  }



}
