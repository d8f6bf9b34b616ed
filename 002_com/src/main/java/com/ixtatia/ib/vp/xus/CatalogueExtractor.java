/*
 * Copies the first entry listed inside a zipped catalogue, read through TrueZIP's TFile, into a
 * temporary .xml file that is deleted on JVM exit, and returns that file. An empty archive, or one
 * whose contents can't be listed, raises IOException.
 */
package com.ixtatia.ib.vp.xus;

import de.schlichtherle.truezip.file.TFile;

import java.io.File;
import java.io.IOException;

enum CatalogueExtractor {
    ;

    public static File extractTempCatalogFromZip(final File zippedCatalogue) throws IOException {
        File tempCatalogue;
        TFile zipedCatalogue = new TFile(zippedCatalogue);
        TFile[] content = zipedCatalogue.listFiles();
        if (content == null || content.length < 1) {
            throw new IOException("Could not find downloaded catalogueFile in zip: " + zippedCatalogue);
        }
        TFile catFile = content[0];
        tempCatalogue = File.createTempFile("temp-rds-catalogue", ".xml");
        tempCatalogue.deleteOnExit();
        catFile.cp(tempCatalogue);
        return tempCatalogue;
    }
}
