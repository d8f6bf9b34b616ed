/*
 * Checks how the download target configuration of a FwInfo selects the files to fetch from the
 * RDS, and which FwInfos have any such file.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.ib.common.model.FileIdentifier;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The download decision: the download target of a software says which of its files come from the
 * RDS instead of the FBV.
 */
class FwInfoUtilsTest {

    private final FwInfo fwInfo = new FwInfo("ME97", new FileIdentifier("main.cff", "aa"), null, "SW1");
    /**
     * Taken from the FwInfo itself, so the expected set holds the same main file object.
     */
    private final Flashfile main = fwInfo.getMainFlashfile();
    private final Flashfile latebound = new Flashfile(new FileIdentifier("late.cff", "bb"));

    FwInfoUtilsTest() {
        // Each test gets a new instance, so each starts with this one latebound file.
        fwInfo.setLateboundFiles(List.of(latebound));
    }

    @Test
    void downloadTargetDecidesWhichFilesComeFromRds() {
        fwInfo.setDownloadTargetConfiguration(DownloadTarget.FLASHFILE_FBV_LATEBOUND_RDS);
        // Set.copyOf makes the comparison independent of order. In this mode the main file stays
        // with the FBV and only the latebound file goes to the RDS.
        assertEquals(Set.of(latebound), Set.copyOf(FwInfoUtils.getFilesForRdsDownload(List.of(fwInfo))));

        fwInfo.setDownloadTargetConfiguration(DownloadTarget.ALL_RDS);
        assertEquals(Set.of(main, latebound), Set.copyOf(FwInfoUtils.getFilesForRdsDownload(List.of(fwInfo))));

        fwInfo.setDownloadTargetConfiguration(DownloadTarget.ALL_FBV);
        assertEquals(Set.of(), Set.copyOf(FwInfoUtils.getFilesForRdsDownload(List.of(fwInfo))));
    }

    @Test
    void onlySoftwareWithRdsAsTargetGoesToTheRds() {
        // No download target is set for this FwInfo, and it is left out.
        FwInfo fbvOnly = new FwInfo("ESP", new FileIdentifier("esp.cff", "cc"), null, "SW2");
        fwInfo.setDownloadTargetConfiguration(DownloadTarget.FLASHFILE_FBV_LATEBOUND_RDS);
        assertEquals(Set.of(fwInfo), Set.copyOf(FwInfoUtils.getAllFwInfosThatContainFilesWithRdsAsTarget(List.of(fwInfo, fbvOnly))));
    }
}
