/*
 * Pairs an all-downloaded flag with the catalogue entries requested for download, and looks up the
 * MD5 and SHA-256 hashes of a content file by name. It searches each entry's DObject content
 * files.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.updatecalculation.vp.xus.service.DObject;

import java.util.Collection;
import java.util.Objects;
import java.util.Optional;

public class XusDownloadResultWithFileHashes {

  private final boolean downloadedAll;
  private final Collection<CatalogueEntry> catalogEntriesForDownload;


  public XusDownloadResultWithFileHashes(boolean downloadedAll, Collection<CatalogueEntry> catalogEntriesForDownload) {
    this.downloadedAll = downloadedAll;
    this.catalogEntriesForDownload = catalogEntriesForDownload;
  }

  public boolean downloadedAll() {
    return downloadedAll;
  }

  public Collection<CatalogueEntry> getCatalogEntriesForDownload() {
    return catalogEntriesForDownload;
  }

  /**
   * Walks entries in collection order, skipping absent DObjects, null content lists, null contents
   * and contents without a name; the first name equal to filename ignoring case wins. The FileHash
   * carries the given filename, not the content's spelling, so a query for A.BIN matching a.bin
   * returns A.BIN. filename must be non-null.
   */
  public Optional<FileHash> getHashForFilename(String filename) {
    return catalogEntriesForDownload.stream()
        .map(CatalogueEntry::getDObject)
        .filter(Optional::isPresent)
        .map(Optional::get)
        .map(DObject::getContentFiles)
        .filter(Objects::nonNull)
        .flatMap(Collection::stream)
        .filter(Objects::nonNull)
        .filter(content -> content.getContentFileName() != null && content.getContentFileName().toLowerCase().equals(filename.toLowerCase()))
        .map(content -> new FileHash(filename, content.getContentFileMd5(), content.getContentFileSha256()))
        .findFirst();
  }

  @Override
  public String toString() {
    return "XusDownloadResultWithFileHashes [downloadedAll=" + downloadedAll + ", catalogEntriesForDownload="
        + catalogEntriesForDownload + "]";
  }



  /**
   * Immutable holder of one file's name and its MD5 and SHA-256 values as given by the catalogue
   * content.
   */
  public static class FileHash {
    private final String filename;
    private final String contentFileMd5;
    private final String contentFileSha256;

    public FileHash(String filename, String contentFileMd5, String contentFileSha256) {
      this.filename = filename;
      this.contentFileMd5 = contentFileMd5;
      this.contentFileSha256 = contentFileSha256;
    }
    public String getFilename() {
      return filename;
    }
    public String getContentFileMd5() {
      return contentFileMd5;
    }
    public String getContentFileSha256() {
      return contentFileSha256;
    }
    @Override
    public String toString() {
      return "FileHash [filename=" + filename + ", contentFileMd5=" + contentFileMd5 + ", contentFileSha256="
          + contentFileSha256 + "]";
    }

    

  }

}
