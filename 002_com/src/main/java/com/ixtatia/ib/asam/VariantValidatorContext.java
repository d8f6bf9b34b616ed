/*
 * Provides the two values that VariantValidator places in its error message.
 */
package com.ixtatia.ib.asam;

import com.teradyne.ds.gradex.exception.ControlFlowException;

interface VariantValidatorContext {

    String getServerBinaryDocumentDataType();

    String getCurrentEcuName() throws ControlFlowException;

}
