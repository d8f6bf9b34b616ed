/*
 * Splits the high-priority paths of a SearchPaths into exf, flashware.ini and debug.ini paths by
 * source type, and unions them into a set of support search paths. invoke must run before the
 * getters or logInitialSearchState, since all four collections stay null until then. It returns
 * this, so it can be chained straight after the constructor. logInitialSearchState logs the folder
 * contents of the support paths at info level and of all high-priority paths at debug level, along
 * with the missing flashware.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SearchPaths;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.SourceType;
import com.google.common.collect.Sets;

import java.io.File;
import java.util.Collection;

/**
 * This class contains methods for {@link SearchPaths}
 */
class SearchPathMethodsObject {

	private static final IBProtocol logger = IBProtocol.getLogger(SearchPathMethodsObject.class);
	private final SearchPaths searchPaths;
	/**
	 * This and the next three collections are set only by invoke and are null before it runs.
	 */
	private Collection<File> exfSearchPaths;
	private Collection<File> flashwareIniSearchPaths;
	private Collection<File> debugIniSearchPaths;
	private Collection<File> supportSearchPaths;

	public SearchPathMethodsObject(SearchPaths searchPaths){
		this.searchPaths = searchPaths;
	}
	public Collection<File> getExfSearchPaths() {
		return exfSearchPaths;
	}
	public Collection<File> getFlashwareIniSearchPaths() {
		return flashwareIniSearchPaths;
	}
	public Collection<File> getDebugIniSearchPaths() {
		return debugIniSearchPaths;
	}
	public Collection<File> getSupportSearchPaths() {
		return supportSearchPaths;
	}
	public SearchPathMethodsObject invoke() {
		// Each filter call reads getHighPrioritySearchPaths again rather than reusing one result.
		exfSearchPaths = SourceType.filter(SourceType.EXF, searchPaths.getHighPrioritySearchPaths());
		flashwareIniSearchPaths = SourceType.filter(SourceType.FLASHWARE_INI, searchPaths.getHighPrioritySearchPaths());
		debugIniSearchPaths = SourceType.filter(SourceType.DEBUG_INI, searchPaths.getHighPrioritySearchPaths());

		// Build support search paths
		supportSearchPaths = Sets.newHashSet();
		supportSearchPaths.addAll(exfSearchPaths);
		supportSearchPaths.addAll(flashwareIniSearchPaths);
		supportSearchPaths.addAll(debugIniSearchPaths);
		return this;
	}

	void logInitialSearchState(Collection<FwInfo> missingFlashware) {
		// Lists only the support set, so at info level only folders matched by one of the three
		// source types are shown.
		String supportFileLoggingMessage = SupportDriveListing.listFolderContent(getSupportSearchPaths());
		logger.info("Support Files on Support drive roots: " + supportFileLoggingMessage);
		// At debug level every high-priority path is listed, including those that no source type
		// matched.
		logger.debug("Files on external drives: " + SupportDriveListing.listFolderContent(searchPaths.getHighPrioritySearchPaths()));
		logger.debug("Support Search Paths: " + getSupportSearchPaths().toString() );
		// The %s placeholders use each collection's toString; a null missingFlashware prints as
		// "null".
		logger.info(String.format("Sources: .exf=%s, flashware.ini=%s, debug.ini=%s, Missing Flashware: %s",
				getExfSearchPaths(), getFlashwareIniSearchPaths(), getDebugIniSearchPaths(),
				missingFlashware));
	}
}
