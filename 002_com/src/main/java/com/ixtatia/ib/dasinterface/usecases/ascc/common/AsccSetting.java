/*
 * Bean holding the fallback settings of an ASCC DAS request: the encryption flag, the fallback
 * source and target paths, and the action code, all kept as strings.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.common;

import com.ixtatia.ib.dasinterface.DasComment;

public class AsccSetting {
	@DasComment("Set to 'true' when a encrypted .exf file should be stored/loaded in case of fallback."
			+ "Set to 'false' if .txt/.xml file should be stored in case of online simulation.")
	private String encrypted;

	@DasComment("If present, indicates that Load Fallback should be performed = read a Fallback file (recieved from UHD)."
			+ "The value is then the absolute path to the fallback file to read.")
	private String fallbackSourcePathname;

	@DasComment("If present, indicates that Store Fallback should be performed = write a Fallback file (to be sent to UHD)."
			+ "The value is then the absolute path to the fallback file to write.")
	private String fallbackTargetPathname;

	@DasComment("Only for ZBL-based usecases (e.g. NOT for FlashwareCalcluation or KeyCalculation)")
	private String actionCode;

	/**
	 * @return the actionCode
	 */
	public String getActionCode() {
		return actionCode;
	}

	/**
	 * @param actionCode
	 *            the actionCode to set
	 */
	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	/**
	 * The flashware processor reads this with Boolean.valueOf, so only "true" in any letter case
	 * counts as encrypted. For example "TRUE" selects the encrypted file handling, while "yes", an
	 * empty string or null select the plain one.
	 */
	public String getEncrypted() {
		return encrypted;
	}
	public void setEncrypted(String encrypted) {
		this.encrypted = encrypted;
	}
	public String getFallbackSourcePathname() {
		return fallbackSourcePathname;
	}
	public void setFallbackSourcePathname(String fallbackSourcePathname) {
		this.fallbackSourcePathname = fallbackSourcePathname;
	}
	/**
	 * The flashware processor checks this target path before the source path, so when both are set
	 * only the store is performed.
	 */
	public String getFallbackTargetPathname() {
		return fallbackTargetPathname;
	}
	public void setFallbackTargetPathname(String fallbackTargetPathname) {
		this.fallbackTargetPathname = fallbackTargetPathname;
	}

}
