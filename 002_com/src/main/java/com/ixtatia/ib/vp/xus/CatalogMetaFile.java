/*
 * Tracks which zipped catalogue is current through current-catalog.txt in a directory: the first
 * line of that file names the zip, and zippedCatalogFileExists checks that the named zip exists
 * next to it. The constructor creates the directory when needed and stores a null dir when the
 * argument is null or the directory cannot be created. Read failures give an empty Optional and
 * write failures are only logged, so no method here throws on I/O errors.
 */
package com.ixtatia.ib.vp.xus;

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

	public CatalogMetaFile(final File dir) {
		if (dir == null) {
			this.dir = null;
		} else if(!dir.exists()) {
			if(!dir.mkdirs()) {
				logger.warn(new StringBuilder("Could not create: ").append(dir).toString());
				this.dir = null;
			} else {
				this.dir = dir;
			}
		} else {
			this.dir = dir;
		}
	}

	private File getCurrentCatalogueTxtFile() {
		final File file = new File(dir, "current-catalog.txt");
		return file;
	}

	public boolean metafileIsMissing() {
		return ! getCurrentCatalogueTxtFile().exists();
	}
	
	public boolean zippedCatalogFileExists() {
		// Without the metafile there is no name to look up, so the zip counts as absent.
		if (metafileIsMissing()){
			return false;
		}
		
		return getZippedCatalogueName().map(name -> {
			final File zippedCatalogue = new File(dir, name);
			return zippedCatalogue.exists();
		}).orElse(false);
	}

	public Optional<String> getZippedCatalogueName() {
		final File currentCatalogueTxtFile = getCurrentCatalogueTxtFile();		
		if (! currentCatalogueTxtFile.exists()){
			return Optional.empty();
		}
		return getZippedCatalogueName(currentCatalogueTxtFile);
	}
	
	private Optional<String> getZippedCatalogueName(final File currentCatalogueTxtFile) {
		try (final BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(currentCatalogueTxtFile), StandardCharsets.UTF_8))) {
			final String line = r.readLine();
			if (line == null) {
				return Optional.empty();
			} else {
				// Only the first line is used, trimmed. An empty file gives an empty Optional, but
				// a blank first line gives Optional.of("").
				return Optional.of(line.trim());
			}
		} catch (IOException e) {
			logger.warn("Could not read catalogue name. Return Optional.empty()");
			return Optional.empty();
		}
	}

	public void writeCatalogueName(final String catalogueName) {
		// The directory is checked again at write time, so a null or since-removed directory skips
		// the write with only a warning.
		if (dir == null || !dir.exists()) {
			logger.warn("Could not write current catalogue because the catalogue directory does not exist.");
			return;
		}
		
		final File currentCatalogTxtFile = getCurrentCatalogueTxtFile();
		// false truncates the file, so the new name replaces the old one; no newline is written,
		// which matches the reader taking only the first line.
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(currentCatalogTxtFile, false), StandardCharsets.UTF_8)){
			writer.write(catalogueName);
		} catch (IOException | RuntimeException e) {
			logger.warn(new StringBuilder("Could not write current catalogue name to: ").append(currentCatalogTxtFile).toString(), e);
		}
	}
}
