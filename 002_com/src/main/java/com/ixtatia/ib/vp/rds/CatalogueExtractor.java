package com.ixtatia.ib.vp.rds;

import de.schlichtherle.truezip.file.TFile;

import java.io.File;
import java.io.IOException;

/**
 * Extract the catalogue file from a zip file.
 */
enum CatalogueExtractor {

  /**
   * Has no constants; the enum only holds the static method.
   */
  ;
  
  /**
   * Create a temporary catalog file from a zipped catalog file.
   * 
   * @param zippedCatalogue the zipped catalog file
   * @return the temporary catalog file
   * @throws IOException
   */
  public static File extractTempCatalogFromZip(File zippedCatalogue) throws IOException {
    TFile zipedCatalogue = new TFile(zippedCatalogue);
    TFile[] content = zipedCatalogue.listFiles();
    if (content != null && content.length >= 1) {
      // Only the first listed zip member is used; any others are ignored. The temp copy is deleted
      // when the JVM exits.
      TFile catFile = content[0];

      File tempCatalogue = File.createTempFile("temp-rds-catalogue", ".xml");
      tempCatalogue.deleteOnExit();
      catFile.cp(tempCatalogue);
      return tempCatalogue;
    }
    throw new IOException("Could not find downloaded catalogueFile in zip: " + zippedCatalogue);
  }
  
  
}
