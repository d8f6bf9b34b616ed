/*
 * Provides the shared state and behaviour of flashware link infos. File paths, the diogenesName
 * and the FlashWareDescription are fixed at construction, while the loaded session key, the linked
 * ECU memory name and the switch-back and link-success flags are recorded later. Link type, search
 * key and the full/delta queries are read from the description. Ordering uses only the
 * description, while equals and hashCode use the absolute path, the description and the relative
 * path. Subclasses supply getFilePathForLoadingFlashFile.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

abstract class FlashWareLinkInfoBase implements FlashWareLinkInfo {
	private final String absolutePathAndFileName;

	private final String relativePathAndFileNameWithoutExtension;
	private final String filename;
	
	private final String diogenesName;

	private final FlashWareDescription flashWareDeltaDescription;

	/**
	 * this key was indeed found
	 */
	private String loadedFlashSessionKey;
	
	/**
	 * Set after construction through setLinkedEcuMemName and null until then.
	 */
	private String linkedEcuMemName;
	
	private final boolean deltaFlashMode;
	
	/**
	 * This flag and linkedSuccessfully start false and are only ever set to true; nothing here
	 * resets them.
	 */
	private boolean switchedBackToFullSw;
	
	private boolean linkedSuccessfully;
	
	FlashWareLinkInfoBase(final FlashWareDescription deltaFlashWareDescription,
			final String absoluteLinkPathAndFileName,
			final String relativePathAndFileNameWithoutExtension,
			final String filename,
			final boolean deltaFlashMode, 
			final String diogenesName){
		this.flashWareDeltaDescription = deltaFlashWareDescription;
		this.absolutePathAndFileName = absoluteLinkPathAndFileName;
		this.relativePathAndFileNameWithoutExtension = relativePathAndFileNameWithoutExtension;
		this.filename = filename;
		
		this.deltaFlashMode = deltaFlashMode;		
		
		this.diogenesName = diogenesName;
	}
	
	@Override
	public String getAbsoluteLinkPathAndFileName() {
		return this.absolutePathAndFileName;
	}
	
	@Override
	public String getRelativeLinkPathAndFileNameWithoutExtension() {
		return relativePathAndFileNameWithoutExtension;
	}
	
	/**
	 * Delegates to the description, which must be non-null here; equals and hashCode check a null
	 * description separately.
	 */
	@Override
	public FlashLinkType getFlashLinkType() {
		return this.flashWareDeltaDescription.getFlashLinkType();
	}

	@Override
	public FlashWareDescription getFlashWareDescription() {
		return this.flashWareDeltaDescription;
	}

	@Override
	public String getFlashSessionSearchKey() {
		return this.flashWareDeltaDescription.getSearchFlashSessionKey();
	}

	@Override
	public void setLoadedFlashSessionKey(final String val) {
		this.loadedFlashSessionKey = val;
	}
	
	@Override
	public String getLoadedFlashSessionKey() {
		return this.loadedFlashSessionKey;
	}
	
	/**
	 * Compares descriptions only, so two infos with different paths can compare as 0 while equals
	 * is false.
	 */
	@Override
	public int compareTo(final FlashWareLinkInfo other) {
		return this.flashWareDeltaDescription.compareTo(other.getFlashWareDescription());
	}

	/**
	 * Hashes the same three fields that equals checks; the description contributes only its search
	 * key length, so equal descriptions give equal hashes. The mutable fields are left out, so
	 * setting them does not change the hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((absolutePathAndFileName == null) ? 0 : absolutePathAndFileName.hashCode());
		result = prime * result + ((flashWareDeltaDescription == null) ? 0 : flashWareDeltaDescription.hashCode());
		result = prime * result + ((relativePathAndFileNameWithoutExtension == null) ? 0
				: relativePathAndFileNameWithoutExtension.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// An exact class match is required, so a FlashWareLinkInfoSofting and a
		// FlashWareLinkInfoCaesar with identical fields are never equal.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final FlashWareLinkInfo other = (FlashWareLinkInfo) obj;

		if (this.absolutePathAndFileName == null) {
			if (other.getAbsoluteLinkPathAndFileName() != null) {
				return false;
			}
		} else if (!this.absolutePathAndFileName.equals(other.getAbsoluteLinkPathAndFileName())) {
			return false;
		}
		
		// Descriptions are matched with FlashWareDescription.equals, which goes through the
		// comparator rather than field identity.
		if (this.flashWareDeltaDescription == null) {
			if (other.getFlashWareDescription() != null) {
				return false;
			}
		} else if (!this.flashWareDeltaDescription.equals(other.getFlashWareDescription())) {
			return false;
		}
		
		if (this.relativePathAndFileNameWithoutExtension == null) {
			if (other.getRelativeLinkPathAndFileNameWithoutExtension() != null) {
				return false;
			}
		} else if (!this.relativePathAndFileNameWithoutExtension
				.equals(other.getRelativeLinkPathAndFileNameWithoutExtension())) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public String getLinkedEcuMemName() {
		return linkedEcuMemName;
	}
	
	@Override
	public void setLinkedEcuMemName(final String val) {
		this.linkedEcuMemName = val;
	}
	
	@Override
	public boolean isDeltaFlashMode() {
		return deltaFlashMode;
	}
	
	@Override
	public String getFilename() {
		return filename;
	}
	
	/**
	 * Only records the flag; isFullSw and isDeltaSw still answer from the description afterwards.
	 */
	@Override
	public void switchBackToFullSw() {
		switchedBackToFullSw = true;
	}
	
	public boolean isSwitchedBackToFullSw() {
		return switchedBackToFullSw;
	}
	
	@Override
	public boolean isFullSw() {
		return getFlashWareDescription().isFullSw();
	}
	
	@Override
	public boolean isDeltaSw() {
		return getFlashWareDescription().isDeltaSw();
	}
	
	@Override
	public String getDiogenesName() {
		return diogenesName;
	}
	
	@Override
	public void linkedSuccessfully() {
		this.linkedSuccessfully = true;
	}
	
	@Override
	public boolean isLinkedSuccessfully() {
		return linkedSuccessfully;
	}

	/**
	 * diogenesName and linkedSuccessfully are not included in this text.
	 */
	@Override
	public String toString() {
		return "FlashWareLinkInfoBase [absolutePathAndFileName=" + absolutePathAndFileName
				+ ", relativePathAndFileNameWithouExtnesion=" + relativePathAndFileNameWithoutExtension
				 + ", flashWareDeltaDescription="
				+ flashWareDeltaDescription + ", loadedFlashSessionKey=" + loadedFlashSessionKey + ", linkedEcuMemName="
				+ linkedEcuMemName + ", deltaFlashMode=" + deltaFlashMode + ", filename=" + filename
				+ ", switchedBackToFullSw=" + switchedBackToFullSw + "]";
	}
}
