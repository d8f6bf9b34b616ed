/*
 * Removes from a collection of firmware entries those whose flash files are all already found in
 * zip files in a single download directory. The search is delegated to a ZipFwInfoResolver, and
 * the caller's collection is modified in place and returned.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.services.abort.IIbAbortSupporter;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescBuilder;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.ZipFwInfoResolver;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.ZipSearchStrategy;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class DownloadDirUtil {

	private final ZipFwInfoResolver zipFwInfoResolver;

	public DownloadDirUtil(File downloadDir, IIbAbortSupporter ibAbortSupporter, FlashWareDescBuilder fwdb) {
		// The resolver searches only this one directory, wrapped as a single-element list.
		this.zipFwInfoResolver = new ZipFwInfoResolver(Collections.singletonList(downloadDir), ibAbortSupporter, fwdb);
	}
	
	public DownloadDirUtil(File downloadDir, IIbAbortSupporter ibAbortSupporter, FlashWareDescBuilder fwdb, ZipFwInfoResolver zipFwInfoResolver) {
		// Uses the given resolver as is; the other arguments are not stored.
		this.zipFwInfoResolver = zipFwInfoResolver;
	}	
	
		
	/**
	 * Returns the argument itself after removal. If the resolver throws CopyModuleException, the
	 * collection comes back unchanged, so every entry is treated as still needed.
	 */
	public Collection<FwInfo> filterAlreadyDownloaded(Collection<FwInfo> unresolved) throws ControlFlowException {
		try {
			Collection<FwInfo> resolvedInFolders = zipFwInfoResolver.resolveSourceFiles(unresolved, ZipSearchStrategy.ITERATE_OVER_FWINFO_FIRST);
			List<FwInfo> toRemove = resolvedInFolders.stream().filter(FwInfo::areAllFlashfilesResolved).toList();
			// removeAll matches by FwInfo equality, so only resolved entries equal to input
			// entries are removed.
			unresolved.removeAll(toRemove);
			return unresolved;
		} catch (CopyModuleException e) {
			return unresolved;
		}
	}
}
