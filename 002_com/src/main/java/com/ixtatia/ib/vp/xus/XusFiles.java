/*
 * Turns firmware infos into a set of XusFiles, one for the main flashfile and one for each
 * latebound file, each taking the firmware's FBV flag.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.google.common.collect.Sets;

import java.util.Collection;

public enum XusFiles {
  ;
  
  public static Collection<XusFile> convert(Iterable<FwInfo> fwInfos) {
    // The set dedupes by identifier. If two firmware infos share a file, the copy added first is
    // kept, together with its FBV flag.
    final Collection<XusFile> flashfiles = Sets.newHashSet();
    for(final FwInfo fwInfo : fwInfos) {
      flashfiles.addAll(extractXusFrom(fwInfo));
    }
    return flashfiles;
  }

  private static Collection<XusFile> extractXusFrom(FwInfo fwInfo) {
    final Collection<XusFile> rdsFiles = Sets.newHashSet();
    final XusFile flashfile = new XusFile(fwInfo.getMainFlashfile().getFileIdentifier(), fwInfo.isInFbv());
    rdsFiles.add(flashfile);
    for (final Flashfile lateboundFile : fwInfo.getLateboundFiles()) {
      final XusFile latebound = new XusFile(lateboundFile.getFileIdentifier(), fwInfo.isInFbv());
      rdsFiles.add(latebound);
    }
    return rdsFiles;
  }
}
