/*
 * Finds Flashware.ini files on the USB drives and collects the pipe-separated names listed under
 * SecOcIbInit in each file's [COMMON] section. findAll supplies the files. The public
 * parseSecOcIbInitFrom merges the per-file results into one set, so a name listed in several files
 * appears once.
 */
package com.ixtatia.ib.common.session.data;

import com.ixtatia.ib.common.io.IIniFileAccess;
import com.ixtatia.ib.common.io.IniFileHelper;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.impl.ConfiguredIniFileService;
import com.ixtatia.ib.common.util.SystemInfoNativeDriveProvider;
import com.ixtatia.ib.common.util.file.RootFileFinder;
import com.dcx.inifile.Section;
import com.dcx.inifile.exception.IniFileException;
import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.collect.Sets;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * An enum with no constants serves as a holder of static methods that cannot be instantiated.
 */
public enum FlashwareInis {;

    public static final String FLASHWARE_INI_FILENAME = "Flashware.ini";
    /**
     * Used as-is, brackets included, as the key into the section map read from the file.
     */
    static final String COMMON = "[COMMON]";
    static final String SEC_OC_IB_INIT = "SecOcIbInit";


    public static Collection<File> findAll() {
        Collection<File> drives = new SystemInfoNativeDriveProvider().getUsbDrives();

        Collection<File> foundFiles = RootFileFinder.findFile(FLASHWARE_INI_FILENAME).inDirectories(drives).startSearch();

        return foundFiles;
    }


    public static Collection<String> parseSecOcIbInitFrom(Collection<File> flashwareInis) throws IniFileException {
        // A null collection gives an empty list. Otherwise the result is a HashSet, so duplicates
        // collapse and the order of names is not kept.
        if (flashwareInis == null) { return Collections.emptyList(); }
        Set<String> diogenesNames = Sets.newHashSet();
        for (File flashwareIni : flashwareInis) {
            diogenesNames.addAll(parseSecOcIbInitFrom(flashwareIni));
        }

        return diogenesNames;
    }

    private static Collection<String> parseSecOcIbInitFrom(File flashwareIni) throws IniFileException {
        if (flashwareIni == null) { return Collections.emptyList();}

        IIniFileAccess iniFileAccess =
                ServiceRegistry.INSTANCE.getService( ConfiguredIniFileService.class ).getIniFileAccess(flashwareIni.getAbsolutePath());

        IniFileHelper ifh = new IniFileHelper(iniFileAccess);
        Map<String, Section> fileContent = ifh.readFile();

        // A missing [COMMON] section falls back to an empty Section, so the value lookup still has
        // a Section to run on.
        Section commonSection = fileContent.getOrDefault(COMMON, new Section());
        String secocIbInit = commonSection.getValue(SEC_OC_IB_INIT);

        if (Strings.isNullOrEmpty(secocIbInit)) {
            return Collections.emptyList();
        }
        // Pieces are trimmed and empty ones dropped: "A | B||C" gives [A, B, C].
        return Splitter.on('|').omitEmptyStrings().trimResults().splitToList(secocIbInit);
    }
}
