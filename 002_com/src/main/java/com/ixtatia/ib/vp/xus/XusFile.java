/*
 * Holds one file requested from XUS: its identifier, whether it is already in the FBV, and an
 * estimated time and status used only in toString.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.model.FileIdentifier;

import java.util.Objects;

public class XusFile {
  
  private final FileIdentifier fileIdentifier;
  /**
   * Stays Long.MAX_VALUE until setEstimatedTime is called, and toString prints it as is.
   */
  private long estimatedTime = Long.MAX_VALUE;
  private Status state;
  private final boolean downloaded;

  private final boolean isInFbv;

  private XusFile(FileIdentifier fileIdentifier, FbvStatus fbvStatus) {
    this.fileIdentifier = fileIdentifier;
    this.downloaded = false;
    
    this.isInFbv = fbvStatus == FbvStatus.IN_FBV;
  }

  public XusFile(final FileIdentifier fileIdentifier, final boolean isInFbv) {
    this(fileIdentifier, isInFbv ? FbvStatus.IN_FBV : FbvStatus.NOT_IN_FBV);
  }
  
  public FileIdentifier getFileIdentifier() {
    return fileIdentifier;
  }
  
  void setEstimatedTime(Long estimatedTime) {
    this.estimatedTime = estimatedTime;
  }
  
  public void setState(Status state) {
    this.state = state;
  }
  
  public boolean isInFbv() {
    return isInFbv;
  }

  /**
   * Equality and hash use only the identifier, so two XusFiles with the same identifier but
   * different isInFbv or state are equal, and a HashSet keeps just one. getClass makes subclass
   * instances unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || !Objects.equals(getClass(), o.getClass())) return false;
    XusFile rdsFile = (XusFile)o;
    return fileIdentifier.equals(rdsFile.getFileIdentifier());
  }
  
  @Override
  public int hashCode() {
    return fileIdentifier.hashCode();
  }

  @Override
  public String toString() {
    return "XusFile [filename=" + fileIdentifier + ",estimatedTime=" + getEstimatedTimeString() + ",state=" + state
        + ",isInFbv=" + isInFbv
        + ",downloaded=" + downloaded
        + "]";
  }

  private String getEstimatedTimeString() {
    String estimatedTimeForString;
    // A null state, before any setState call, also shows the time; only COMPLETE and ERROR show
    // '-'.
    if (state != Status.COMPLETE && state != Status.ERROR) {
      estimatedTimeForString = Long.toString(estimatedTime);
    } else {
      estimatedTimeForString = "-";
    }
    return estimatedTimeForString;
  }
}
