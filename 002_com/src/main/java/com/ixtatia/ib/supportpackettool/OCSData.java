/*
 * Holds the fields of one one click support JSON file as Gson reads them. Field names map directly
 * to JSON keys, except the three annotated fields, which use hyphenated keys. It is a mutable bean
 * whose equality and hash are value-based over all seven fields, nulls included. Two records are
 * equal only when every field matches.
 */
package com.ixtatia.ib.supportpackettool;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;

class OCSData {
	private String createdDateTime;
	private String diogenes;
	private String fin;
	/**
	 * Gson reads this field from the hyphenated key, so a camel-case key in the JSON would leave
	 * it null.
	 */
	@SerializedName("rts-ticket-id")
	private String rtsTicketId;
	/**
	 * OCSAquaLogger turns these names into base names, and a null value makes that conversion
	 * throw.
	 */
	@SerializedName("sp-files")
	private Collection<String> spFiles;
	private String vin;
	@SerializedName("xsf-ticket-id")
	private String xsfTicketId;

	public String getCreatedDateTime() {
		return this.createdDateTime;
	}

	public void setCreatedDateTime(final String createdDateTime) {
		this.createdDateTime = createdDateTime;
	}

	public String getDiogenes() {
		return this.diogenes;
	}

	public void setDiogenes(final String diogenes) {
		this.diogenes = diogenes;
	}

	public String getFin() {
		return this.fin;
	}

	public void setFin(final String fin) {
		this.fin = fin;
	}

	public String getRtsTicketId() {
		return this.rtsTicketId;
	}

	public void setRtsTicketId(final String rtsTicketId) {
		this.rtsTicketId = rtsTicketId;
	}

	public Collection<String> getSpFiles() {
		return this.spFiles;
	}

	public void setSpFiles(final Collection<String> spFiles) {
		this.spFiles = spFiles;
	}

	public String getVin() {
		return this.vin;
	}

	public void setVin(final String vin) {
		this.vin = vin;
	}

	public String getXsfTicketId() {
		return this.xsfTicketId;
	}

	public void setXsfTicketId(final String xsfTicketId) {
		this.xsfTicketId = xsfTicketId;
	}

	/**
	 * Combines the seven field hashes with the multiply-by-31 scheme, in the same field order as
	 * equals, and counts null as 0. For example, a null createdDateTime makes the first step 31 *
	 * 1 + 0 = 31. Int overflow in later steps wraps silently, which is harmless for hashing.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (this.createdDateTime == null ? 0 : this.createdDateTime.hashCode());
		result = prime * result + (this.diogenes == null ? 0 : this.diogenes.hashCode());
		result = prime * result + (this.fin == null ? 0 : this.fin.hashCode());
		result = prime * result + (this.rtsTicketId == null ? 0 : this.rtsTicketId.hashCode());
		result = prime * result + (this.spFiles == null ? 0 : this.spFiles.hashCode());
		result = prime * result + (this.vin == null ? 0 : this.vin.hashCode());
		result = prime * result + (this.xsfTicketId == null ? 0 : this.xsfTicketId.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Compares exact classes rather than using instanceof, so a subclass instance never equals
		// an OCSData even with identical fields, and equals stays symmetric.
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		final OCSData other = (OCSData) obj;
		if (this.createdDateTime == null) {
			if (other.createdDateTime != null) {
				return false;
			}
		} else if (!this.createdDateTime.equals(other.createdDateTime)) {
			return false;
		}
		if (this.diogenes == null) {
			if (other.diogenes != null) {
				return false;
			}
		} else if (!this.diogenes.equals(other.diogenes)) {
			return false;
		}
		if (this.fin == null) {
			if (other.fin != null) {
				return false;
			}
		} else if (!this.fin.equals(other.fin)) {
			return false;
		}
		if (this.rtsTicketId == null) {
			if (other.rtsTicketId != null) {
				return false;
			}
		} else if (!this.rtsTicketId.equals(other.rtsTicketId)) {
			return false;
		}
		// Equality of the file list is left to the collection's own equals. Whether order matters
		// therefore depends on which collection type Gson or the setter supplied.
		if (this.spFiles == null) {
			if (other.spFiles != null) {
				return false;
			}
		} else if (!this.spFiles.equals(other.spFiles)) {
			return false;
		}
		if (this.vin == null) {
			if (other.vin != null) {
				return false;
			}
		} else if (!this.vin.equals(other.vin)) {
			return false;
		}
		if (this.xsfTicketId == null) {
			if (other.xsfTicketId != null) {
				return false;
			}
		} else if (!this.xsfTicketId.equals(other.xsfTicketId)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// spFiles is printed through its own toString, so its format follows the collection type.
		return "OCSData [createdDateTime=" + this.createdDateTime + ", diogenes=" + this.diogenes + ", fin=" + this.fin
				+ ", rtsTicketId=" + this.rtsTicketId + ", spFiles=" + this.spFiles + ", vin=" + this.vin
				+ ", xsfTicketId=" + this.xsfTicketId + "]";
	}

}
