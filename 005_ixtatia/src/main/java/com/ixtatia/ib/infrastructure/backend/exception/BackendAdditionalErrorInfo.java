package com.ixtatia.ib.infrastructure.backend.exception;

import com.ixtatia.ib.common.primitives.Strings;

/**
 * Container class for the backend's additional error info.
 *
 * Represents the container class for one of the backend's additional error info entries.<br>
 * <br>
 *
 */
public class BackendAdditionalErrorInfo {
    private final String diogenesname;
    private final BackendAdditionalErrorInfoType type;
    private final String info;

    /**
     * Instantiates a new container class for the backend's additional error info.
     *
     * @param diogenesname the Diogenes name
     * @param type the type of the backend error info (e.g. INFO, CAUSE or REMEDY)
     * @param info the info text containing information about the error
     */
    public BackendAdditionalErrorInfo(final String diogenesname, final BackendAdditionalErrorInfoType type, final String info) {
        // Name and info pass through Strings.nullToEmpty; the type is stored as given, with no
        // null check.
        this.diogenesname = Strings.nullToEmpty(diogenesname);
        this.type = type;
        this.info = Strings.nullToEmpty(info);
    }

    /**
     * Gets the Diogenes name.
     *
     * @return the Diogenes name
     */
    public String getDiogenesname() {
        return this.diogenesname;
    }

    /**
     * Gets the type of the backend error info (e.g. INFO, CAUSE or REMEDY).
     *
     */
    public BackendAdditionalErrorInfoType getType() {
        // May be null, since the constructor accepts a null type unchanged.
        return this.type;
    }

    /**
     * Gets the info text containing information about the error. (whereas the Diogenes name is a kind of an error code).
     *
     * @return the info text containing information about the error
     */
    public String getInfo() {
        return this.info;
    }

    @Override
    public String toString() {
        return "BackendAdditionalErrorInfo [diogenesname=" + this.diogenesname + ", type=" + this.type + ", info=" + this.info + "]";
    }
}
