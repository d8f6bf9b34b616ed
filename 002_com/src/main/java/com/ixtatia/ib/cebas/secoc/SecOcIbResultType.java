/*
 * Classifies each outcome of a SEC_OC_IB run by two attributes fixed per constant: whether it
 * counts as failed, and which IbResultType it maps to for the wider result. success() and
 * isSecOcIbExecutionType() derive further groupings from identity checks rather than from those
 * attributes.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.common.results.IbResultType;

enum SecOcIbResultType implements ICebasResultType {

    SEC_OC_IB_EXECUTION_OK(false, IbResultType.SUCCESS),
    SEC_OC_IB_EXECUTION_OK_RESET_FAILED(false, IbResultType.DEFAULT),
    SEC_OC_IB_EXECUTION_FAILED(true, IbResultType.FAIL),

    SEC_OC_IB_NOT_EXECUTED_MISSING_CEBAS_RIGHTS(true, IbResultType.FAIL),
    SEC_OC_IB_NOT_EXECUTED_ECU_CREATION_FAILED(true, IbResultType.FAIL),
    SEC_OC_IB_NOT_EXECUTED_ZENZEFI_ERROR(true, IbResultType.FAIL),
    SEC_OC_IB_NOT_EXECUTED_IS_NOT_REQUIRED(false, IbResultType.DEFAULT),
    SEC_OC_IB_NOT_EXECUTED_ECU_IS_NOT_CEBAS_RELEVANT(false, IbResultType.DEFAULT),
    SEC_OC_IB_NOT_EXECUTED_ECU_IS_NOT_USABLE(false, IbResultType.FAIL),
    SEC_OC_IB_NOT_EXECUTED_VSM_IS_NOT_CEBAS_RELEVANT(false, IbResultType.DEFAULT),
    SEC_OC_IB_NOT_EXECUTED_VSM_IS_NOT_USABLE(false, IbResultType.FAIL),

    SEC_OC_IB_FAILED_UNKNOW_ERROR(true, IbResultType.FAIL);

    /**
     * Fixed per constant and independent of the mapped type:
     * SEC_OC_IB_NOT_EXECUTED_ECU_IS_NOT_USABLE, for example, reports false here while mapping to
     * IbResultType.FAIL.
     */
    private final boolean secOcIbFailed;

    private final IbResultType resultingIbResultType;

    private SecOcIbResultType(final boolean isFailed, final IbResultType resultingIbResultType) {
        this.secOcIbFailed = isFailed;
        this.resultingIbResultType = resultingIbResultType;
    }

    @Override
    public boolean hasFailed() {
        return secOcIbFailed;
    }

    public IbResultType getResultingIbResultType() {
        return resultingIbResultType;
    }

    @Override
    public boolean success() {
        // Only the two EXECUTION_OK constants count as success, so a run whose reset failed still
        // succeeds; every NOT_EXECUTED constant returns false.
        if ((this == SEC_OC_IB_EXECUTION_OK) || (this == SEC_OC_IB_EXECUTION_OK_RESET_FAILED)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSecOcIbExecutionType() {
        // True for the three constants meaning the update actually ran, passed or failed; every
        // NOT_EXECUTED constant and SEC_OC_IB_FAILED_UNKNOW_ERROR return false.
        if ((this == SEC_OC_IB_EXECUTION_OK)
            || (this == SEC_OC_IB_EXECUTION_OK_RESET_FAILED)
            || (this == SEC_OC_IB_EXECUTION_FAILED)) {
            return true;
        } else {
            return false;
        }
    }
}
