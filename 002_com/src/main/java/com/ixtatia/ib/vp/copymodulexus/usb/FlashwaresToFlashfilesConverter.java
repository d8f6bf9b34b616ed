/*
 * Collects the data files stored on disk for a set of flashware entries. For each flashware, the
 * main part of its partnumber is split by SnrParts into three parts, which are joined with "/"
 * into a nested subfolder under the configured base directory. Every file in that folder and its
 * subfolders is listed, and names ending in "txt" are dropped. The remaining files of all
 * flashwares are appended in iteration order into one list.
 */
package com.ixtatia.ib.vp.copymodulexus.usb;

import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.IBaseFlashware;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.vp.copymodulexus.copy.SnrParts;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.Collection;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.TrueFileFilter;

public class FlashwaresToFlashfilesConverter {
	private final String flashfileDir;

	public FlashwaresToFlashfilesConverter(String flashfileDir) {
		this.flashfileDir = flashfileDir;
	}

	public Collection<File> convert(Iterable<IFlashWare> flashwares) {
		Collection<File> filesFromFlashwares = Lists.newArrayList();
		for (IFlashWare flashware : flashwares) {
			filesFromFlashwares.addAll(extractFilesFromFlashware(flashware));
		}
		return filesFromFlashwares;
	}

	private Collection<File> extractFilesFromFlashware(IBaseFlashware flashware) {
		SoftwarePartnumber snr = flashware.getPartnumber();

		SnrParts snrParts = new SnrParts(snr.getMainPart());
		String fbvSubpath = Joiner.on("/").join(snrParts.getPart1(), snrParts.getPart2(), snrParts.getPart3());
		File flashwareDir = new File(flashfileDir, fbvSubpath);

		Collection<File> allFilesInFolder = FileUtils.listFiles(flashwareDir, TrueFileFilter.INSTANCE, TrueFileFilter.INSTANCE);
		// Only the name suffix is checked, so "notes.txt" is removed while a file such as
		// "image.bin" is kept.
		return allFilesInFolder.stream().filter(f -> !f.getName().endsWith("txt")).collect(Collectors.toList());
	}
}
