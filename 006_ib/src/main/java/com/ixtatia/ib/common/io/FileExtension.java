/*
 * Holds one lower-case extension string per constant, so file names are built with getWithDot and
 * recognized with isExtensionOf from the same value.
 */
package com.ixtatia.ib.common.io;

/**
 * File extensions the program writes or looks for. The extension is held in lower case and
 * without the dot.
 */
public enum FileExtension {
	BIN("bin"),
	CFF("cff"),
	INI("ini"),
	LOG("log"),
	ODX_F("odx-f"),
	PNG("png"),
	PROPERTIES("properties"),
	/**
	 * The HTML event log and finlog history.
	 */
	PROTOCOL("html"),
	/**
	 * Support files exchanged with the backend, e.g. "SW_<FIN>_Request.exf".
	 */
	REQUESTDATA("exf"),
	SMR_F("smr-f"),
	TEXT("txt"),
	XML("xml"),
	ZIP("zip");

	private final String extension;

	FileExtension(String extension) {
		this.extension = extension;
	}

	/**
	 * @return the extension without dot, e.g. "zip"
	 */
	public String get() {
		return extension;
	}

	/**
	 * @return the extension with a leading dot, e.g. ".zip"
	 */
	public String getWithDot() {
		return "." + extension;
	}

	/**
	 * Case-sensitive: "a.zip" matches ZIP, "a.ZIP" and "zip" do not. Callers lower-case the name
	 * first where case must not matter.
	 */
	public boolean isExtensionOf(String filename) {
		// Only the end of the name is checked, so "a.tar.zip" and ".zip" both match ZIP; a null
		// filename throws NullPointerException.
		return filename.endsWith(getWithDot());
	}
}
