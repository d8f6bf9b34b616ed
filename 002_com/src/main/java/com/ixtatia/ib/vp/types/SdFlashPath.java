package com.ixtatia.ib.vp.types;

public class SdFlashPath {

    public static final String DEFAULT_DATE = "00/0000";

    /**
     * Stores only the directory, not with os sensitive file separators.
     *
     * @param strPath
     * @param pathType
     */
    public SdFlashPath(String strPath, PathType pathType) {
        this.strPath = strPath;
        this.pathType = pathType;
        // A new path always starts unselected.
        this.isSelectedPath = false;
    }

    /**
     * If this path is really a path to data. This is reflected in the SDFlash.ini File.
     *
     * @return
     */
    public boolean isSelectedPath() {
        return isSelectedPath;
    }

    public void setSelectedPath(boolean isSelectedPath) {
        this.isSelectedPath = isSelectedPath;
    }

    /**
     * @param strPath
     */
    public void setPath(String strPath) {
        // Path and type take part in equals and hashCode. Changing them after the object is in a
        // hash-based collection makes it unfindable there.
        this.strPath = strPath;
    }

    /**
     * Only the folder, not with os sensitive slash or backslash.
     *
     * @return
     */
    public String getPath() {
        return strPath;
    }

    /**
     * @param pathType
     */
    public void setType(PathType pathType) {
        this.pathType = pathType;
    }

    /**
     * Environment specific PathType.
     *
     * @return
     */
    public PathType getType() {
        return pathType;
    }

    /**
     * @return the pathType as a string.
     */
    public String getTypeAsString() {
        // Unlike equals and hashCode, this needs a non-null pathType.
        return pathType.toString();
    }

    @Override
    public String toString() {
        return "SdFlashPath [path=" + strPath + ", pathType=" + pathType + "]";
    }

    @Override
    public int hashCode() {
        // isSelectedPath is left out, so the same path and type count as equal whatever their
        // selection state.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((pathType == null) ? 0 : pathType.hashCode());
        result = prime * result + ((strPath == null) ? 0 : strPath.hashCode());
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
        // Types are compared by identity, which is enough for enum constants and also handles
        // null.
        if (pathType != other.pathType) {
            return false;
        }
        if (strPath == null) {
            if (other.strPath != null) {
                return false;
            }
        }
        else if (!strPath.equals(other.strPath)) {
            return false;
        }
        return true;
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    // PRIVATE VAR
    //
    /////////////////////////////////////////////////////////////////////////////////////////
    // possible data folder of update file.
    private String strPath;

    // type of path. This is for further enhancement or displaying to the user in the UI.
    private PathType pathType;

    // If this path is really a path to data. This is reflected in the SDFlash.ini File.
    private boolean isSelectedPath;
}
