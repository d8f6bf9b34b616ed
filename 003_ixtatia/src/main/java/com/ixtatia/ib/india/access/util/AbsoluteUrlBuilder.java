package com.ixtatia.ib.india.access.util;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.node.IndiaFile;
import com.ixtatia.ib.india.access.node.IndiaFolder;

/**
 * The {@code AbsoluteUrlBuilder} provides dedicated {@linkplain #build(IndiaFile, IndiaElement) method} to access India nodes
 * by absolute path.
 *
 */
final class AbsoluteUrlBuilder {

  /**
   * Joins folder ids, e.g. folders a, b and node n give "a/b/n".
   */
  private static final String INDIA_URL_FOLDER_SEPARATOR = "/";

  /**
   * Separates the file part from the folder path.
   */
  private static final String INDIA_URL_FILE_SEPARATOR = "#";

  /**
   * Lower-cased data format name behind a dot, e.g. a format named ABC gives ".abc".
   */
  private static final String INDIA_RUNTIME_FILE_ENDING = "." + FuSoKoCommon.getDataFormat().name().toLowerCase();

  /**
   * @param indiaFile optional indiaFile is used with provided node but can be null, i.e. project file is assumed
   * to be the top parent folder's parent file.
   */
  public static String build(final IndiaFile indiaFile, final IndiaElement indiaNode) {
    String absoluteUrl = indiaNode.getId();
    IndiaFolder folder = indiaNode.getParentFolder();
    // The break keeps folder on the topmost folder instead of null, so the fallback below can
    // still ask it for its file.
    while (folder != null) {
      IndiaFolder parentFolder = folder.getParentFolder();
      absoluteUrl = folder.getId() + INDIA_URL_FOLDER_SEPARATOR + absoluteUrl;
      if (parentFolder == null) {
        break;
      }
      folder = parentFolder;
    }

    // An explicit file wins. With file "proj" the result is "proj" + ending + "#a/b/n". Without
    // any file, only the bare folder path is returned.
    if (indiaFile != null) {
      absoluteUrl = indiaFile.getFilepath() + INDIA_RUNTIME_FILE_ENDING
          + INDIA_URL_FILE_SEPARATOR + absoluteUrl;
    } else if (folder != null) {
      IndiaFile parentFile = folder.getParentFile();
      if (parentFile != null) {
        absoluteUrl = parentFile.getFilepath() + INDIA_RUNTIME_FILE_ENDING
            + INDIA_URL_FILE_SEPARATOR + absoluteUrl;
      }
    }
    return absoluteUrl;
  }

  private AbsoluteUrlBuilder() {
  }
}
