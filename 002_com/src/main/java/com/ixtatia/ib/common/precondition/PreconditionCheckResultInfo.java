/*
 * An immutable value that pairs an InfoType with a text, with equals and hashCode based on both
 * fields, so identical pairs collapse to one in hash-based collections.
 */
package com.ixtatia.ib.common.precondition;

import java.util.Objects;

/**
 * One additional text of a precondition check result: an information, a cause or a remedy.
 * Two infos are equal when type and description are equal.
 */
public class PreconditionCheckResultInfo {

    /**
     * Kind of the additional text; causes and remedies are shown under their own header.
     */
    public enum InfoType {
        INFO,
        CAUSE,
        REMEDY
    }

    private final InfoType type;
    private final String description;

    public PreconditionCheckResultInfo(final InfoType type, final String description) {
        this.type = type;
        this.description = description;
    }

    public InfoType getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int hashCode() {
        // Objects.hash covers the same two fields as equals, so equal infos hash alike, and null
        // fields are accepted.
        return Objects.hash(type, description);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass comparison means an instance of a subclass never equals an instance of this
        // class, even with the same fields.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final PreconditionCheckResultInfo other = (PreconditionCheckResultInfo) obj;
        // Enum constants are compared by identity; two null descriptions count as equal.
        return type == other.type && Objects.equals(description, other.description);
    }

    @Override
    public String toString() {
        return "PreconditionCheckResultInfo [type=" + type + ", description=" + description + "]";
    }
}
