package com.ixtatia.flashtactic.common.util;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Stores the result of a folder based MD5 check.<br/>
 * Meaning the result of a {@link Md5FolderCheck}.<br/>
 *
 */
public class Md5FolderCheckResult {

  private final List<File> mismatches;

  /**
   * Creates a new {@link Md5FolderCheckResult} instance.<br/>
   * Whenever the provided list of mismatches is null, an empty list will be
   * used.
   * 
   * @param mismatches
   *          the files whose MD5 checksums did not match.
   */
  public Md5FolderCheckResult(List<File> mismatches) {
    // The given list is kept by reference, not copied, so later changes by the caller show up in
    // this result.
    List<File> mismatchesList = mismatches;
    if (mismatches == null) {
      // The replacement empty list is immutable, so callers must not add to the list returned by
      // getMismatches.
      mismatchesList = Collections.emptyList();
    }
    this.mismatches = mismatchesList;
  }

  /**
   * Getter for the list of mismatches.
   * 
   * @return the mismatches
   */
  public List<File> getMismatches() {
    return mismatches;
  }

  /**
   * Returns <code>true</code> whenever the MD5 folder check has mismatches,
   * otherwise <code>false</code>
   * 
   * @return <code>true</code> whenever the MD5 folder check has mismatches,
   *         otherwise <code>false</code>.
   */
  public boolean hasMismatches() {
    // True as soon as at least one file is listed, including when the same file appears twice.
    return mismatches.isEmpty() == false;
  }

  @Override
  public String toString() {
    return "Md5FolderCheckResult [mismatches=" + mismatches + "]";
  }

}
