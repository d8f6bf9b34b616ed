/*
 * Mutable holder for a VUM status and two version strings. Equality, hash code and text form are
 * all built from the same three fields.
 */
package com.ixtatia.ib.vum.datacontainer;

import java.util.Objects;

public class VumData {

	private VumStatus status;
	private String VUIVersion;
	private String VUMVersion;


	public VumData(VumStatus status, String vuiVersion, String vumVersion ) {
		super();
		this.status = status;
		this.VUIVersion = vuiVersion;
		this.VUMVersion = vumVersion;
	}

	/**
	 * @return the status
	 */
	public VumStatus getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(VumStatus status) {
		this.status = status;
	}


	/**
	 * @return the VUIVersion
	 */
	public String getVUIVersion() {
		return VUIVersion;
	}

	/**
	 * @param vuiVersion the VUIVersion to set
	 */
	public void setVUIVersion(String vuiVersion) {
		this.VUIVersion = vuiVersion;
	}

	/**
	 * @return the VUMVersion
	 */
	public String getVUMVersion() {
		return VUMVersion;
	}

	/**
	 * @param vumVersion the VUMVersion to set
	 */
	public void setVUMVersion(String vumVersion) {
		this.VUMVersion = vumVersion;
	}

	@Override
	public String toString() {
		return "VumData [status=" + status + ", VUIVersion=" + VUIVersion + ", VUMVersion=" + VUMVersion + "]";
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, so equal objects get equal hashes. A setter call
		// changes the hash, so an instance should not be changed while it is a key in a hash-based
		// collection.
		return Objects.hash(VUIVersion, VUMVersion, status);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison means a subclass instance never equals a plain VumData.
		if (getClass() != obj.getClass())
			return false;
		VumData other = (VumData) obj;
		// Objects.equals treats two null versions as equal, while status is compared with ==.
		if (Objects.equals(VUIVersion, other.VUIVersion) && Objects.equals(VUMVersion, other.VUMVersion) && status == other.status ) 
			return true;
		else
			return false;
	}

}
