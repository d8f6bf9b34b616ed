/*
 * Supplies the SCN difference view settings for one ECU file path from authored India data, read
 * through the India access helpers. Boolean and integer flags are read one at a time. A
 * DataAccessException is logged and replaced by a fallback value: false for the flags and -1 for
 * the deep-display integer. ControlFlowException always propagates. Hidden fragments and the four
 * deep folders are loaded through IndiaEdgeCasesSync, with the isSofting flag passed on unchanged.
 */
package com.ixtatia.ib.india.scn;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.AccessOptions;
import com.ixtatia.ib.india.access.IndiaAccessToWorkerThreadDelegate;
import com.ixtatia.ib.india.access.IndiaEdgeCasesSync;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.node.IndiaBoolean;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.access.node.IndiaInteger;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.scn.util.IScnDifferAuthoredData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class ScnDifferAuthoredDataProvider implements IScnDifferAuthoredData {

	private static final IBProtocol logger = IBProtocol.getLogger(ScnDifferAuthoredDataProvider.class);
	private final IndiaFilepathProvider ecuFilepathProvider;
	/**
	 * Passed unchanged to every IndiaEdgeCasesSync load; the flag reads don't use it.
	 */
	private final boolean isSofting;
	
	public ScnDifferAuthoredDataProvider(IndiaFilepathProvider ecuFilepathProvider, boolean isSofting) {
		this.ecuFilepathProvider = ecuFilepathProvider;
		this.isSofting = isSofting;
	}
	
	@Override
	public boolean loadScnDiffShowNotTranslated() throws ControlFlowException {
		
		try {
			return IndiaAccessToWorkerThreadDelegate.readBoolean(ecuFilepathProvider, IndiaBoolean.DELTA_SHOW_NOTTRANSLATED);
		} catch(DataAccessException dae) {
			logger.error("Failed to read boolean value from: "+IndiaBoolean.DELTA_SHOW_NOTTRANSLATED, dae);
			return false;
		}
	}
	
	@Override
	public boolean loadScnDiffDeltaShowBinary() throws ControlFlowException {
		try {
			return IndiaAccessToWorkerThreadDelegate.readBoolean(ecuFilepathProvider, IndiaBoolean.DELTA_SHOW_BINARY);
		} catch(DataAccessException dae) {
			logger.error("Failed to read boolean value from: "+IndiaBoolean.DELTA_SHOW_BINARY, dae);
			return false;
		}
	}

	@Override
	public List<String> loadHiddenFragments() throws ControlFlowException {
		return IndiaEdgeCasesSync.loadHiddenFragments(ecuFilepathProvider, isSofting);
	}
	
	/**
	 * Maps folderId 0 to 3 onto DELTA_VCDDEEP_0 to DELTA_VCDDEEP_3; any other id, such as 4 or -1,
	 * throws IllegalStateException before anything is read.
	 */
	@Override
	public List<String> loadVcdDeepFolder(int folderId) throws ControlFlowException {
		IndiaFolder folderToReadIn = null;
		switch(folderId) {
			case 0 : folderToReadIn = IndiaFolder.DELTA_VCDDEEP_0; break;
			case 1 : folderToReadIn = IndiaFolder.DELTA_VCDDEEP_1; break;
			case 2 : folderToReadIn = IndiaFolder.DELTA_VCDDEEP_2; break;
			case 3 : folderToReadIn = IndiaFolder.DELTA_VCDDEEP_3; break;
			default: {
				throw new IllegalStateException("unkown FolderId="+folderId);
			}
		}
		return IndiaEdgeCasesSync.loadVcdDeepFolder(ecuFilepathProvider, folderToReadIn, isSofting);
	}
	
	@Override
	public int loadScnDiffFlagShowDeep() throws ControlFlowException {
		try {
			// This is the only read here that passes an AccessOptions value, ENABLED_REQUIRED; a
			// read failure makes the method return -1.
			return IndiaAccessToWorkerThreadDelegate.readInteger(ecuFilepathProvider, IndiaInteger.DELTA_SHOW_DEEP , AccessOptions.ENABLED_REQUIRED);
		} catch(DataAccessException dae) {
			logger.error("Failed to read integer value from: "+IndiaInteger.DELTA_SHOW_DEEP, dae);
			return -1;
		}
	}
	
}
