/*
 * Outside the package, createInstanceFrom is the only way to build one, from a generated
 * BusinesscaseType. The package constructor and setId keep the id non-empty: they fall back to
 * "default" and setId logs a warning when it does. The description is kept as given, null
 * included, and is handed out as an Optional. toString prints both fields for logs.
 */
package com.ixtatia.ib.common.errorhandling.model;

import com.ixtatia.ib.common.errorhandling.generated.BusinesscaseType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Strings;

import java.util.Optional;

/**
 * Business case of an error code definition, with an optional description. The id is never null or
 * empty: it falls back to "default", as for a definition found for no business case.
 */
public final class ErrorCodeBusinesscase {

    private static final IBProtocol logger = IBProtocol.getLogger(ErrorCodeBusinesscase.class);

    private String id;
    private String description;

    /**
     * Create a new ErrorCodeBusinesscase object with the default id.
     */
    ErrorCodeBusinesscase() {
        this.id = "default";
    }

    /**
     * Both values go through the setters, so ids read from xml get the same fallback.
     */
    private ErrorCodeBusinesscase(String id, String description) {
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
        // Both null and "" fall back; an id of only spaces is not empty and is kept as it is.
        if (Strings.isNullOrEmpty(id)) {
            logger.warn("try to set a null or empty business case id. default id will be set instead");
            this.id = "default";
        } else {
            this.id = id;
        }
    }

    /**
     * @return the description
     */
    public Optional<String> getDescription() {
        // A null description gives an empty Optional; an empty string still gives a present value.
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
     * @param businesscaseType
     *            the xml object, may be null
     * @return the object holding the data of the xml object
     */
    public static ErrorCodeBusinesscase createInstanceFrom(BusinesscaseType businesscaseType) {
        if (businesscaseType == null) {
            logger.warn("could not create business case object for type null. a default object will be created instead");
            return new ErrorCodeBusinesscase();
        }
        // An xml object whose id is missing or "" still ends up with the id "default", through
        // setId.
        return new ErrorCodeBusinesscase(businesscaseType.getId(), businesscaseType.getDescription());
    }

    @Override
    public String toString() {
        // A missing description is printed as "null".
        return "ErrorCodeBusinesscase [id=" + id + ", description=" + description + "]";
    }
}
