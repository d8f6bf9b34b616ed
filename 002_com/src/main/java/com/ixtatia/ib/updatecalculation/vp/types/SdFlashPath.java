/*
 * Describes one flash file location as a path string plus its PathType, with a selection flag that
 * starts false. All three fields can be changed through setters.
 */
package com.ixtatia.ib.updatecalculation.vp.types;

public class SdFlashPath {

	private String strPath;
	private PathType pathType;
	private boolean isSelectedPath;

	public SdFlashPath(String strPath, PathType pathType) {
		this.strPath = strPath;
		this.pathType = pathType;
		this.isSelectedPath = false;
	}


	public boolean isSelectedPath() {
		return isSelectedPath;
	}


	public void setSelectedPath(boolean isSelectedPath) {
		this.isSelectedPath = isSelectedPath;
	}


	public void setPath(String strPath) {
		this.strPath = strPath;
	}

	public String getPath() {
		return strPath;
	}

	public void setType(PathType pathType) {
		this.pathType = pathType;
	}

	public PathType getType() {
		return pathType;
	}

	public String getTypeAsString() {
		return pathType.toString();
	}

	@Override
	public String toString() {
		return "SdFlashPath [path=" + strPath + ", pathType=" + pathType + "]";
	}


	/**
	 * Hash and equality use only the path and the type. The selection flag is left out, so two
	 * entries for the same path and source count as one whatever their selection.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = (prime * result) + ((pathType == null) ? 0 : pathType.hashCode());
		result = (prime * result) + ((strPath == null) ? 0 : strPath.hashCode());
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
		if (getClass() != obj.getClass()) {
			return false;
		}
		SdFlashPath other = (SdFlashPath) obj;
		// Enum constants are singletons, so comparing references is enough here.
		if (pathType != other.pathType) {
			return false;
		}
		if (strPath == null) {
			if (other.strPath != null) {
				return false;
			}
		} else if (!strPath.equals(other.strPath)) {
			return false;
		}
		return true;
	}



}
