/*
 * Maps each flashware to the files stored for it under the flashfile directory. SnrParts splits
 * the main part of its part number into three segments that form a subdirectory. All files below
 * that subdirectory are listed recursively, and files with the text extension are left out.
 * Results are concatenated in flashware order.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb;

import com.ixtatia.ib.common.io.FileExtension;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.IBaseFlashware;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SnrParts;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.TrueFileFilter;

/**
 * Converts flashwares (to flash) of the vehicle to the corresponding flashfiles in the flashfile directory.
 *
 */
public class FlashwaresToFlashfilesConverter {
    private final String flashfileDir;

    public FlashwaresToFlashfilesConverter(String flashfileDir) {
        this.flashfileDir = flashfileDir;
    }

    public List<File> convert(Iterable<IFlashWare> flashwares) {
        List<File> filesFromFlashwares = Lists.newArrayList();

        for (IFlashWare flashware : flashwares) {
            // Not deduplicated: flashwares that map to the same directory add its files again.
            filesFromFlashwares.addAll(extractFilesFromFlashware(flashware));
        }
        return filesFromFlashwares;
    }

    private Collection<File> extractFilesFromFlashware( IBaseFlashware flashware )
    {
        SoftwarePartnumber snr = flashware.getPartnumber();
        SnrParts snrParts = SnrParts.create( snr.getMainPart() );
        // For example, parts "A", "B", "C" give the subdirectory "A/B/C" under flashfileDir.
        String fbvSubpath = Joiner.on( "/" ).join( snrParts.getPart1(), snrParts.getPart2(), snrParts.getPart3() );
        File flashwareDir = new File( flashfileDir, fbvSubpath);

        // Passing TrueFileFilter for both filters accepts every file and descends into every
        // subdirectory.
        Collection<File> allFilesInFolder = FileUtils.listFiles( flashwareDir, TrueFileFilter.INSTANCE, TrueFileFilter.INSTANCE );
        return allFilesInFolder.stream().filter( f -> !FileExtension.TEXT.isExtensionOf( f.getName() ) ).collect(
				Collectors.toList());
    }
}
