/*
 * Holds a system activation import string that is validated on demand and masked in toString, so
 * its content is not printed.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.base.MoreObjects;

import org.apache.commons.lang.StringUtils;

public final class GetSysActImportResponse extends Response implements BackendResponseData.IGetSysActImportResponse {
    private final String systemActivationImport;

    public GetSysActImportResponse(final String systemActivationImport) {
        this.systemActivationImport = systemActivationImport;
    }

    @Override
    public String getSystemActivationImport() {
        return systemActivationImport;
    }

    /**
     * Reports the result of getValidatedSystemActivationImport, which wraps the string with
     * Validated.of and no explicit validator.
     */
    @Override
    public boolean isValidSystemActivationImport() {
        return getValidatedSystemActivationImport().isValid();
    }

    public Validated<String> getValidatedSystemActivationImport() {
        return Validated.of(systemActivationImport);
    }

    @Override
    public String toString() {
        // Replaces each character with an asterisk, so a 12-character value prints as 12 asterisks
        // and only the length shows; calling length() requires the value to be non-null.
        return MoreObjects.toStringHelper(this)
                          .add("systemActivationImport", StringUtils.repeat("*", systemActivationImport.length()))
                          .toString();
    }

    @Override
    public boolean isValid() {
        return Validated.of(this, new ComplexTypeValidator()).isValid();
    }
}
