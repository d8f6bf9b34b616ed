/*
 * Holds one catalogue record: the name, hash and size of a flash file and of the zip that carries
 * it, each filled through its setter, in this package by the SAX handler. Two helpers classify the
 * record from its name and hashes, and equality, hash code and the text form all cover the same
 * six fields.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.Objects;

public class CatalogueEntry {

  private static final IBProtocol logger = IBProtocol.getLogger(CatalogueEntry.class);

  private String flashfileEDLSName;
  private String flashfileHash;
  private long filesize;
  private String zipFilename;
  private String zipfileHash;
  private long zipFilesize;

  public String getFlashFileEdlsName() {
    return flashfileEDLSName;
  }

  public void setFlashFileEdlsName(String flashFileEDLSName) {
    this.flashfileEDLSName = flashFileEDLSName;
  }


  public String getFlashFileHashValue() {
    return flashfileHash;
  }

  public void setFlashFileHashValue(String flashFileHashValue) {
    this.flashfileHash = flashFileHashValue;
  }


  public long getFilesize() {
    return filesize;
  }

  public void setFilesize(long filesize) {
    this.filesize = filesize;
  }

  public String getZipFilename() {
    return zipFilename;
  }

  public void setZipFilename(String zipFilename) {
    this.zipFilename = zipFilename;
  }

  public String getZipHashvalue() {
    return zipfileHash;
  }

  public void setZipHashvalue(String zipHashvalue) {
    this.zipfileHash = zipHashvalue;
  }

  public long getZipFilesize() {
    return zipFilesize;
  }

  public void setZipFilesize(long zipFilesize) {
    this.zipFilesize = zipFilesize;
  }

  /**
   * Lowercases the name and tests for the suffixes "cff", "smr-f" or "odx-f", so "ABC.CFF" and
   * "x.Odx-F" both match. The name must be non-null or the call throws.
   */
  public boolean isMainFlashfile() {
    return getFlashFileEdlsName().toLowerCase().endsWith("cff")
        || getFlashFileEdlsName().toLowerCase().endsWith("smr-f")
        || getFlashFileEdlsName().toLowerCase().endsWith("odx-f");
  }

  public boolean isUnzippedFile() {
    logger.debug(String.format("RDS zipped file test infos: Filename=%s / Zipname=%s / Filehash=%s / Ziphash=%s",
                        flashfileEDLSName, zipFilename, flashfileHash, zipfileHash));
    // True only when the zip name equals the flash file name and the zip hash equals the flash
    // file hash, both ignoring case, so the entry names its own file as its archive. A null zip
    // value gives false, but the flash file name and hash must be non-null.
    return flashfileEDLSName.equalsIgnoreCase(zipFilename) && flashfileHash.equalsIgnoreCase(zipfileHash);
  }

  @Override
  public int hashCode() {
    // Uses the same six fields as equals, so equal entries hash alike, which the HashSet in
    // CatalogueSearch relies on to drop duplicates.
    return
        Objects.hash(filesize, flashfileEDLSName, flashfileHash, zipFilename, zipFilesize, zipfileHash);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Comparing exact classes means an instance of a subclass never equals a plain CatalogueEntry.
    if (getClass() != obj.getClass()) {
      return false;
    }
    CatalogueEntry other = (CatalogueEntry) obj;
    return filesize == other.filesize && Objects.equals(flashfileEDLSName, other.flashfileEDLSName) && Objects.equals(
        flashfileHash, other.flashfileHash) && Objects.equals(zipFilename, other.zipFilename) && zipFilesize == other.zipFilesize
                                                              && Objects.equals(zipfileHash, other.zipfileHash);
  }


  @Override
  public String toString() {
    return "CatalogueEntry [flashFileEdlsName=" + flashfileEDLSName + ", flashfileHash=" + flashfileHash + ", filesize=" + filesize
               + ", zipFilename=" + zipFilename + ", zipfileHash=" + zipfileHash + ", zipFilesize=" + zipFilesize + "]";
  }




}
