package com.ixtatia.ib.main.versioncheck;

import java.io.File;

/**
 * Information about a file to be checked
 *
 */
class CheckCandidate {

	/**
	 * None of the fields is checked for null. A null file makes getFileName throw
	 * NullPointerException, while the other getters just return null.
	 */
	private final File file;
	/**
	 * The version is kept as text; nothing in this class parses or compares it.
	 */
	private final String expectedMinimumVersion;
	private final String filetype;
	private final String relativePath;
	private final String indiaRevisionPath;

	/**
	 * Constructor
	 *
	 * @param file                 File object to be checked
	 * @param relativePath         Relative path as stated in Pvcs.
	 * @param filetypeName         Expected file type name
	 * @param expectedMinimumVersion Expected minimum version
	 * @param indiaRevisionPath Path to the revision file to check with India
	 */
	CheckCandidate(File file, String relativePath, String filetypeName, String expectedMinimumVersion, String indiaRevisionPath) {
		this.file = file;
		this.expectedMinimumVersion = expectedMinimumVersion;
		this.filetype = filetypeName;
		this.relativePath = relativePath;
		this.indiaRevisionPath = indiaRevisionPath;
	}

	/**
	 * Returns the {@link File} object, which is to be checked.
	 *
	 * @return the file
	 */
	public File getFile() {
		return file;
	}

	/**
	 * Retrieves the filename only without the path from the file to be checked
	 *
	 * @return filename
	 */
	public String getFileName() {
		// Only the last name segment is returned, so candidates in different directories can
		// report the same name.
		return file.getName();
	}

	/**
	 * Returns the expected minimum version for the file to be checked.
	 *
	 * @return the expected minimum version
	 */
	public String getExpectedMinimumVersion() {
		return expectedMinimumVersion;
	}

	/**
	 * @return the filetype identifier of the file to be checked. Used for
	 * error messages etc to match this against known filetype names
	 */
	public String getFiletype() {
		return filetype;
	}

	/**
	 * @return the relative path of the file.
	 */
	public String getRelativePath() {
		return relativePath;
	}

	/**
	 * @return the indiaRevisionPath
	 */
	public String getIndiaRevisionPath() {
		return indiaRevisionPath;
	}

	/**
	 * Null fields print as "null" here instead of failing.
	 */
	@Override
	public String toString() {
		return "CheckCandidate [file=" + file + ", expectedMinimumVersion=" + expectedMinimumVersion + ", filetype="
				+ filetype + ", relativePath=" + relativePath + ", indiaRevisionPath=" + indiaRevisionPath + "]";
	}
}
