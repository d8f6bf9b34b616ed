/*
 * Supplies VariantValidator with its document data type and ECU name by forwarding to an
 * IAsamAccessCore.
 */
package com.ixtatia.ib.asam;

import com.teradyne.ds.gradex.exception.ControlFlowException;

class VariantValidatorAdapterAsamAccess implements VariantValidatorContext {

    private final IAsamAccessCore access;

    public VariantValidatorAdapterAsamAccess(final IAsamAccessCore access) {
        this.access = access;
    }

    @Override
    public String getServerBinaryDocumentDataType() {
        return access.getServerBinaryDocumentDataType();
    }

    @Override
    public String getCurrentEcuName() throws ControlFlowException {
        return access.getCurrentEcuName();
    }

}
