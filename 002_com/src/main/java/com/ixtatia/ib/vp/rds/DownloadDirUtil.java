/*
 * Narrows a collection of unresolved firmware infos using what is already present in one download
 * directory. filterAlreadyDownloaded resolves the infos against that directory alone with
 * ZipFwInfoResolver, iterating over the infos first and passing along the abort supporter and the
 * flashware builder. The result comes from the ignored-latebounds filter, given the original
 * collection and the resolved one.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.services.abort.IIbAbortSupporter;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescBuilder;
import com.ixtatia.ib.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.vp.common.copymodule.FwInfoIgnoredLateboundsFilter;
import com.ixtatia.ib.vp.copymodulerds.copy.ZipFwInfoResolver;
import com.ixtatia.ib.vp.copymodulerds.copy.ZipSearchStrategy;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;
import java.util.Collections;

public class DownloadDirUtil {

  private final FwInfoIgnoredLateboundsFilter fwInfoIgnoredLateboundsFilter;
  private final File downloadDir;
  private final IIbAbortSupporter ibAbortSupporter;

  public DownloadDirUtil(File downloadDir, IIbAbortSupporter ibAbortSupporter) {
    this.downloadDir = downloadDir;
    this.ibAbortSupporter = ibAbortSupporter;
    fwInfoIgnoredLateboundsFilter = new FwInfoIgnoredLateboundsFilter();
  }

  public Collection<FwInfo> filterAlreadyDownloaded(Collection<FwInfo> unresolved, FlashWareDescBuilder fwdb) throws ControlFlowException {

    try {
      ZipFwInfoResolver zipFwInfoResolver = new ZipFwInfoResolver(Collections.singletonList(downloadDir), ibAbortSupporter, fwdb);
      Collection<FwInfo> resolvedInFolders = zipFwInfoResolver.resolveSourceFiles(unresolved, ZipSearchStrategy.ITERATE_OVER_FWINFO_FIRST);
      return fwInfoIgnoredLateboundsFilter.filter(unresolved, resolvedInFolders);
    } catch (CopyModuleException e) {
      // On a resolver failure the input is returned unchanged, so every item still counts as
      // unresolved.
      return unresolved;
    }
  }
  

  
}
