/*
 * Turns firmware infos into one set of RdsFile objects, with an entry for each main flashfile and
 * each late-bound file, all flagged with their info's FBV status.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.google.common.collect.Sets;

import java.util.Collection;

/**
 * Has no constants, so the enum exists only for its static methods.
 */
public enum RdsFiles {
    ;

    public static Collection<RdsFile> convert(Iterable<FwInfo> fwInfos) {
        // Merging through a hash set drops duplicates across infos. RdsFile equality ignores case,
        // so "A.bin" and "a.bin" count once and the entry added first is kept.
        Collection<RdsFile> flashfiles = Sets.newHashSet();
        for (FwInfo fwInfo : fwInfos) {
            flashfiles.addAll(extractRdsFrom(fwInfo));
        }
        return flashfiles;
    }

    private static Collection<RdsFile> extractRdsFrom(FwInfo fwInfo) {
        Collection<RdsFile> rdsFiles = Sets.newHashSet();
        RdsFile flashfile = new RdsFile(
                fwInfo.getMainFlashfile().getFlashfilenameWithExtension(),
                fwInfo.isInFbv());
        rdsFiles.add(flashfile);
        for (Flashfile lateboundFile : fwInfo.getLateboundFiles()) {
            RdsFile latebound = new RdsFile(
                    lateboundFile.getFlashfilenameWithExtension(),
                    fwInfo.isInFbv());
            rdsFiles.add(latebound);
        }
        return rdsFiles;
    }
}
