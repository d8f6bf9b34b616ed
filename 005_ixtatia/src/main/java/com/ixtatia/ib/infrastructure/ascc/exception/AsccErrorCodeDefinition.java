/*
 * Defines a fixed list of error definitions, each pairing a four-digit raw number with a
 * human-readable message. The full code is built on request by prefixing the constant source, and
 * that same code doubles as the string form. The definition-based exception builder reads the
 * source, code and message from a constant to fill an AsccLayerException.
 */
package com.ixtatia.ib.infrastructure.ascc.exception;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

/**
 * The IbAscc errors' definitions.
 */
public enum AsccErrorCodeDefinition implements IIbErrorDefinition {

    /**
     * The first argument is only the numeric suffix; callers should read the full code through
     * getCode.
     */
    E0001("0001", "Invalid request."),
    E0002("0002", "Exception in ASCC."),
    E0003("0003", "Parameter not set!"),
    E0004("0004", "ASCC-Service not initialized properly."),
    E0005("0005", "No valid UseCase set!"),
    E0006("0006", "No valid communication type set!"),
    E0007("0007", "Exception in ASCC"),
    E0008("0008", "ServiceResponse from ASCC is null!"),
    E0009("0009", "ServiceResponseBO from ASCC is null!"),
    E0010("0010", "Writing to file not successful. Possibly the folder is not existent!"),
    E0012("0012", "ServiceRequest for ASCC is null!"),
    E0013("0013", "ServiceRequestBO for ASCC is null!"),
    E0014("0014", "No valid FileExchangeDirection set!"),
    E0016("0016", "Reading from file not successful. Possibly the file is not existent!"),
    E0017("0017", "Transferring file content not successful. File seems empty."),
    E0019("0019", "Service Response is not of the expected type."),
    E0020("0020", "Internal Response is not of the expected type."),
    E0021("0021", "Response parameter has wrong format."),
    E0022("0022", "XML element missing."),
    E0023("0023", "InDia element missing."),
    E0024("0024", "Internal Error in IbAscc"),
    E0028("0028", "Response data does not match request data."),
    E0029("0029", "Vehicle does not exist in VeDoc."),
    E0030("0030", "Invalid request parameter."),
    E0031("0031", "Invalid response parameter."),
    E0032("0032", "Service job could not be created."),
    E0033("0033", "Could not create FinLogData from FlashwareCalculation ASCC response."),
    E0034("0034", "File does not contain a response that matches request."),
    E0035("0035", "MaintenanceData could not be saved."),
    E0036("0036", "ServiceResponse from ASCC is empty!");



    private final String code;
    private final String message;

    /**
     * @param code
     *            The code's raw number.
     * @param message
     *            The error message.
     */
    AsccErrorCodeDefinition(final String code, final String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String getCode() {
        // Rebuilt on every call from source and raw number, so E0030 yields "IbAscc_0030".
        return new StringBuilder(getSource()).append("_").append(code).toString();
    }

    @Override
    @Deprecated
    public String getSource() {
        // Constant for every definition, so it sets the prefix of every code and the source of
        // exceptions built from a definition.
        return "IbAscc";
    }

    @Override
    public String getBusinessCase() {
        // Shared by all definitions, matching the "default" used by AsccErrorCodes when no
        // business case is given.
        return "default";
    }

    /**
     * Used as the exception message, with any additional info appended after a single space.
     */
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Returns the prefixed code, not the raw number or the message.
        return getCode();
    }

}
