/*
 * Turns flashwares into the files to copy: each flashware's part number selects a folder under the
 * base directory, and that folder's files are gathered into one list, minus names ending in txt.
 */
package com.ixtatia.ib.vp.copymodulerds.usb;

import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.IBaseFlashware;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.vp.copymodulerds.copy.SnrParts;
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

    /**
     * Keeps the order of the input and does not remove duplicates, so a flashware given twice adds
     * its files twice; empty input gives an empty list.
     */
    public Collection<File> convert(Iterable<IFlashWare> flashwares) {
        Collection<File> filesFromFlashwares = Lists.newArrayList();

        for (IFlashWare flashware : flashwares) {

            filesFromFlashwares.addAll(extractFilesFromFlashware(flashware));
        }

        return filesFromFlashwares;
    }


    // convert flashware to flashfiles (all files below the part number folder, except text files)
    private Collection<File> extractFilesFromFlashware(IBaseFlashware flashware) {
        SoftwarePartnumber snr = flashware.getPartnumber();
        SnrParts snrParts = new SnrParts(snr.getMainPart());
        // Joins the three parts of the main part number with slashes, e.g. parts A, B and C give
        // the subpath A/B/C under flashfileDir.
        String fbvSubpath = Joiner.on("/").join(snrParts.getPart1(), snrParts.getPart2(), snrParts.getPart3());
        File flashwareDir = new File(flashfileDir, fbvSubpath);
        // The second filter makes the search go into every subdirectory; only files are returned,
        // never directories.
        Collection<File> allFilesInFolder = FileUtils.listFiles(flashwareDir, TrueFileFilter.INSTANCE, TrueFileFilter.INSTANCE);
        return allFilesInFolder.stream()
                .filter(f -> !f.getName().endsWith("txt"))
                .collect(Collectors.toList());
    }
}
