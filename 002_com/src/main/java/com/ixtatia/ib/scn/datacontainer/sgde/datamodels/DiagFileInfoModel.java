/*
 * Holds one diagnostic file entry that SGDECodingDataContainerModelBuilder.createFileInfo fills
 * from the ECU's design path: the bare file name, that name without its extension, and the
 * version.
 */
package com.ixtatia.ib.scn.datacontainer.sgde.datamodels;

/**
 * Plain holder for one diagnostic file entry of the SGDE information block.
 */
public class DiagFileInfoModel {

	private String fileName;
	/**
	 * For ABC.xyz this is ABC.
	 */
	private String shortName;
	private String version;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
