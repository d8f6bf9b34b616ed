package com.ixtatia.ib.common.model;

import java.util.Objects;
import java.util.Optional;

/**
 * Stores Information, which identify a specific file in the installBase.
 *
 *    The <b>filename</b>, the <b>sha256-Hash</b> and the <b>software ID</b>
 *    are the identification elements.
 *
 * <p><b>The Filename</b> <p>
 * <b>(nameWithExtension / diogenesName)</b><p>
 * A missing diogenes name is stored as an empty string.
 *
 * <p><b>The Hash</b><p>
 * <b>(sha256)</b> <p>
 * The sha256 hash of the file.
 *
 * <p><b>The software ID</b><p>
 * <b>(softwareID)</b> <p>
 * Optional ID of the file on the server.
 *
 */
public class FileIdentifier {

	private final String nameWithExtension;
	private final String sha256;
	private String softwareID;
	private String diogenesname;

	/**
	 * This flag is left out of equals and hashCode, so two identifiers that differ only in it are
	 * equal.
	 */
	private boolean ignoreForFbvDownload;

	public FileIdentifier(String nameWithExtension, String sha256) {
		this(nameWithExtension, sha256, null, null);
	}

	public FileIdentifier(String nameWithExtension, String sha256, String softwareID, String diogenesName) {
		super();
		this.nameWithExtension = nameWithExtension;
		this.sha256 = sha256;
		this.softwareID = softwareID;
		// A null name is stored as "", so getDiogenesName never returns null and a null or empty
		// name give equal identifiers.
		this.diogenesname = buildDiogenesname(diogenesName);
	}

	public String getNameWithExtension() {
		return nameWithExtension;
	}

	public String getSha256() {
		return sha256;
	}

	public void setSoftwareID(String softwareID) {
		this.softwareID = softwareID;
	}

	public Optional<String> getSoftwareID() {
		return Optional.ofNullable(softwareID);
	}

	public void setDiogenesName(String diogenesName) {
		diogenesname = buildDiogenesname(diogenesName);
	}

	public String getDiogenesName() {
		return diogenesname;
	}

	@Override
	public String toString() {
		return "FileIdentifier [nameWithExtension=" + nameWithExtension + ", sha256=" + sha256 + ", softwareID="
				+ softwareID + ", diogenesname=" + diogenesname + ", ignoreForFbvDownload=" + ignoreForFbvDownload
				+ "]";
	}

	@Override
	public int hashCode() {
		// softwareID and the diogenes name can be set after construction, so changing them while
		// the object is in a hash-based collection changes its hash.
		return Objects.hash(diogenesname, nameWithExtension, sha256, softwareID);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing classes means a subclass instance never equals a plain FileIdentifier.
		if (getClass() != obj.getClass()) {
			return false;
		}
		FileIdentifier other = (FileIdentifier) obj;
		return Objects.equals(diogenesname, other.diogenesname)
				&& Objects.equals(nameWithExtension, other.nameWithExtension)
				&& Objects.equals(sha256, other.sha256)
				&& Objects.equals(softwareID, other.softwareID)
				;
	}

	/**
	 * Leaves out the diogenes name, unlike toString.
	 */
	public String toCompactString() {
		return "nameWithExtension=" + nameWithExtension + ", sha256=" + sha256 + ", softwareID="
				+ softwareID + ", ignoreForFbvDownload=" + ignoreForFbvDownload;
	}

	private String buildDiogenesname(String diogenesName) {
		return diogenesName != null ? diogenesName : "";
	}

	public void setIgnoreForFbvDownload(boolean ignoreForFbvDownload) {
		this.ignoreForFbvDownload = ignoreForFbvDownload;
	}

	public boolean isIgnoredForFbvDownload() {
		return ignoreForFbvDownload;
	}

}
