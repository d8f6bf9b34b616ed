/*
 * Outside the package, instances come from createInstanceFrom, built from a generated SourceType.
 * The package constructor and setId guarantee a non-empty id by falling back to "default", and
 * setId logs a warning when it does. The description is stored as given, null included, and
 * getDescription wraps it in an Optional. toString shows both fields for logging.
 */
package com.ixtatia.ib.common.errorhandling.model;

import com.ixtatia.ib.common.errorhandling.generated.SourceType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Strings;

import java.util.Optional;

/**
 * Source of an error code definition, with an optional description. The id is never null or
 * empty: it falls back to "default", as for a definition found for no source.
 */
public final class ErrorCodeSource {

    private static final IBProtocol logger = IBProtocol.getLogger(ErrorCodeSource.class);

    private String id;
    private String description;

    /**
     * Create a new ErrorCodeSource object with the default id.
     */
    ErrorCodeSource() {
        this.id = "default";
    }

    /**
     * Both values pass through the setters, so the id fallback also covers ids read from xml.
     */
    private ErrorCodeSource(String id, String description) {
        this.setId(id);
        this.setDescription(description);
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set; null or empty gives the default id
     */
    public void setId(String id) {
        // Null and "" both become "default"; a blank id such as " " is kept.
        if (Strings.isNullOrEmpty(id)) {
            logger.warn("try to set a null or empty source id. default id will be set instead");
            this.id = "default";
        } else {
            this.id = id;
        }
    }

    /**
     * @return the description
     */
    public Optional<String> getDescription() {
        // Null gives an empty Optional, while an empty string still gives a present value.
        return Optional.ofNullable(description);
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Creates the object from the found xml object; a null xml object gives the default id.
     *
     * @param sourceType
     *            the xml object, may be null
     * @return the object holding the data of the xml object
     */
    public static ErrorCodeSource createInstanceFrom(SourceType sourceType) {
        if (sourceType == null) {
            logger.warn("could not create source object for type null. a default object will be created instead");
            return new ErrorCodeSource();
        }
        // A SourceType with a missing or empty id yields "default" through setId.
        return new ErrorCodeSource(sourceType.getId(), sourceType.getDescription());
    }

    @Override
    public String toString() {
        return "ErrorCodeSource [id=" + id + ", description=" + description + "]";
    }
}
