package com.ixtatia.ib.common.errorhandling.model;

import com.ixtatia.ib.common.errorhandling.generated.ErrorIDsType;
import com.ixtatia.ib.common.errorhandling.generated.ErrorType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Strings;

import java.util.List;
import java.util.Optional;

/**
 * Identifier of an error code, with an optional description and type. The id is never null or
 * empty, because setId falls back to "default".
 */
public final class ErrorID_forIB {

    private static final IBProtocol logger = IBProtocol.getLogger(ErrorID_forIB.class);

    private String id;
    private String description;
    private String type;

    /**
     * Create a new Errorcode object with the default id.
     */
    ErrorID_forIB() {
        this.id = "default";
    }

    /**
     * Create a new Errorcode object with the given id, description and type.</br>
     * </br>
     * 
     * @param id
     *            a valid id
     * @param description
     *            a valid description
     * @param type
     *            a valid type
     */
    private ErrorID_forIB(String id, String description, String type) {
        // Goes through setId, so an empty value from the XML still yields the default id.
        this.setId(id);
        this.setDescription(description);
        this.setType(type);
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(String id) {
        // A null or empty id is logged and replaced, never stored.
        if (Strings.isNullOrEmpty(id)) {
            logger.warn("try to set a null or empty error code id. default error code id will be set instead");
            this.id = "default";
        } else {
            this.id = Strings.isNullOrEmpty(id) ? "default" : id;
        }
    }

    /**
     * @return the description
     */
    public Optional<String> getDescription() {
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
     * @return the type
     */
    public Optional<String> getType() {
        return Optional.ofNullable(type);
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Creates an errorcode object with the information from the given xml object type and the errorcode.</br>
     * </br>
     * 
     * @param errorCodeType
     *            the xml object
     * @param errorCode
     *            the known error code
     * @return an errorcode containing the data from the xml object
     */
    public static ErrorID_forIB createInstanceFrom(ErrorType errorCodeType, String errorCode) {

        Optional<ErrorIDsType.ErrorID> optionalErrorId;

        if (errorCodeType != null && errorCodeType.getErrorIDs() != null) {

            List<ErrorIDsType.ErrorID> errorIDs = errorCodeType.getErrorIDs().getErrorID();

            // Matching ignores case. The first match wins, and the id is taken from the entry's
            // own spelling, not from errorCode.
            optionalErrorId = errorIDs.stream().filter(errorId -> errorId.getValue().equalsIgnoreCase(errorCode)).findFirst();

        } else {
            optionalErrorId = Optional.empty();
        }

        // Any miss falls back to the default id: a null errorCodeType, a null id list, or no
        // matching code.
        if (optionalErrorId.isPresent()) {
            ErrorIDsType.ErrorID errorId = optionalErrorId.get();
            return new ErrorID_forIB(errorId.getValue(), errorId.getDescription(), errorId.getType());
        } else {
            logger.warn("could not create error code object for error code type null. a default error code object will be created instead");
            return new ErrorID_forIB();
        }

    }

    @Override
    public String toString() {
        return "ErrorCode [id=" + id + ", description=" + description + ", type=" + type + "]";
    }

}
