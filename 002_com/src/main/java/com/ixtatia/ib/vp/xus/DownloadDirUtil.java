/*
 * Narrows a collection of firmware descriptions using what a zip resolver finds in a single
 * download directory. If resolution fails with a CopyModuleException, the input comes back
 * unchanged.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.services.abort.IIbAbortSupporter;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescBuilder;
import com.ixtatia.ib.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.vp.common.copymodule.FwInfoIgnoredLateboundsFilter;
import com.ixtatia.ib.vp.copymodulexus.copy.ZipFwInfoResolver;
import com.ixtatia.ib.vp.copymodulexus.copy.ZipSearchStrategy;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;
import java.util.Collections;

public class DownloadDirUtil {

	private final File downloadDir;
	private final IIbAbortSupporter ibAbortSupporter;
	private final FwInfoIgnoredLateboundsFilter fwInfoIgnoredLateboundsFilter;

	public DownloadDirUtil(File downloadDir, IIbAbortSupporter ibAbortSupporter) {
		this.downloadDir = downloadDir;
		this.ibAbortSupporter = ibAbortSupporter;
		this.fwInfoIgnoredLateboundsFilter = new FwInfoIgnoredLateboundsFilter();
	}

	/**
	 * Resolves the given FwInfo entries against zip contents in downloadDir only, iterating over
	 * the FwInfo list first. It then hands both the input and the resolved entries to the
	 * ignored-latebounds filter and returns that filter's result.
	 */
	public Collection<FwInfo> filterAlreadyDownloaded(Collection<FwInfo> unresolved, FlashWareDescBuilder fwdb) throws ControlFlowException {
		try {
			ZipFwInfoResolver zipFwInfoResolver = new ZipFwInfoResolver(Collections.singletonList(downloadDir), ibAbortSupporter, fwdb);
			Collection<FwInfo> resolvedInFolders = zipFwInfoResolver.resolveSourceFiles(unresolved, ZipSearchStrategy.ITERATE_OVER_FWINFO_FIRST);
			return fwInfoIgnoredLateboundsFilter.filter(unresolved, resolvedInFolders);
		} catch (CopyModuleException e) {
			Collection<FwInfo> stillUnresolved = unresolved;
			return stillUnresolved;
		}
	}

}
