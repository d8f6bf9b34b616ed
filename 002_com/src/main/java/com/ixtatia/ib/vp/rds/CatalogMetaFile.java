/*
 * Records which zipped catalogue is current by keeping its name in current-catalog.txt inside a
 * catalogue directory. The constructor creates the directory if needed and leaves dir null when it
 * is null or cannot be created. writeCatalogueName stores a name, getZippedCatalogueName reads it
 * back, and zippedCatalogFileExists checks that the named zip is in the same directory. Read and
 * write failures are logged and become empty or false results instead of exceptions.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

class CatalogMetaFile {
    private static final IBProtocol logger = IBProtocol.getLogger(CatalogMetaFile.class);
    private final File dir;

    public CatalogMetaFile(File dir) {
        if (dir == null) {
            this.dir = null;
        } else if (!dir.exists()) {
            if (!dir.mkdirs()) {
                logger.warn("Could not create: " + dir);
                this.dir = null;
            } else {
                this.dir = dir;
            }
        } else {
            this.dir = dir;
        }
    }

    private File getCurrentCatalogueTxtFile() {
        File file = new File(dir, "current-catalog.txt");
        return file;
    }

    public boolean metafileIsMissing() {
        return !getCurrentCatalogueTxtFile().exists();
    }

    public boolean zippedCatalogFileExists() {
        // A missing metafile, an empty one, a read failure or a named zip that is absent all yield
        // false.
        if (metafileIsMissing()) {
            return false;
        } else {
            return getZippedCatalogueName()
                    .map(name -> {
                        File zippedCatalogue = new File(this.dir, name);
                        return zippedCatalogue.exists();
                    })
                    .orElse(false);
        }
    }

    public Optional<String> getZippedCatalogueName() {
        File currentCatalogueTxtFile = getCurrentCatalogueTxtFile();
        if (!currentCatalogueTxtFile.exists()) {
            return Optional.empty();
        }
        return getZippedCatalogueName(currentCatalogueTxtFile);
    }

    private Optional<String> getZippedCatalogueName(File currentCatalogueTxtFile) {
        // Only the first line counts and it is trimmed, so surrounding spaces and a trailing
        // newline are ignored. An empty file yields empty.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(currentCatalogueTxtFile), StandardCharsets.UTF_8))) {
            String line = in.readLine();
            return (line == null) ? Optional.empty() : Optional.of(line.trim());
        } catch (IOException e) {
            logger.warn("Could not read catalogue name. Return Optional.empty()", e);
            return Optional.empty();
        }
    }

    public void writeCatalogueName(String catalogueName) {
        // Existence is checked again because the directory could have been removed after the
        // constructor checked it.
        if (dir == null || !dir.exists()) {
            logger.warn("Could not write current catalogue because the catalogue directory does not exist.");
            return;
        }

        File currentCatalogTxtFile = getCurrentCatalogueTxtFile();
        // Opened with append false, so the file holds only this name, written without a line
        // break.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(currentCatalogTxtFile, false), StandardCharsets.UTF_8)) {
            out.write(catalogueName);
        } catch (IOException | RuntimeException e) {
            logger.warn("Could not write current catalogue name to: " + currentCatalogTxtFile, e);
        }
    }
}
