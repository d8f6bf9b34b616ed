/*
 * Holds the list of found debug.ini paths and the user's current choice among them.
 */
package com.ixtatia.ib.common.session.data.debugini;

import com.ixtatia.ib.common.data.AbstractDataModel;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.List;

public class DebugIniSelectionDataModel extends AbstractDataModel {

	private static final IBProtocol logger = IBProtocol.getLogger(DebugIniSelectionDataModel.class);

	/**
	 * Initial value and value after setSelectedNoFile, so getSelectedFile is never null unless
	 * setSelectedFile was given null.
	 */
	static final String NO_FILE_SELECTED = "no file selected";
	
	private final List<String> debugIniFiles;
	private String selectedFile = NO_FILE_SELECTED;

	DebugIniSelectionDataModel(List<String> debugIniFiles) {
		this.debugIniFiles = debugIniFiles;
	}

	public List<String> getDebugIniFiles() {
		return debugIniFiles;
	}

	public String getSelectedFile() {
		return selectedFile;
	}

	public void setSelectedFile(String selectedFile) {
		this.selectedFile = selectedFile;
		logger.debug("selected file: " + this.selectedFile);
	}

	void setSelectedNoFile() {
		this.selectedFile = NO_FILE_SELECTED;
		logger.debug("selected file: " + this.selectedFile);
	}
}
