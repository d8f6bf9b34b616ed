/*
 * Exception for SEC_OC_IB teach-in failures in which each constructor fills at most one of three
 * optional payloads: a SecOcDataResultModel, an error-code definition, or an IbError. Getters wrap
 * each payload in Optional, so callers test for presence instead of null. A result model can still
 * be attached after construction, but only while none is held, so the first model recorded is the
 * one kept.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

public class SecOcIbTeachInException extends SecOcIbException {

    private static final long serialVersionUID = 1L;

    /**
     * Used as a single slot: it holds zero or one model, and only index 0 is read.
     */
    private final List<SecOcDataResultModel> secOcDataResultModelSet = Lists.newArrayList();

    private final IIbErrorDefinition errCodeDefinition;
    private final IbError ibError;

    public SecOcIbTeachInException(String messsage) {
        super(messsage);
        this.errCodeDefinition = null;
        this.ibError = null;
    }

    SecOcIbTeachInException(String message, final Exception cause, final SecOcDataResultModel secOcDataResultModel) {
        super(message, cause);
        this.secOcDataResultModelSet.add(secOcDataResultModel);
        this.errCodeDefinition = null;
        this.ibError = null;
    }

    public SecOcIbTeachInException(String message, IIbErrorDefinition errCodeDefinition) {
        super(message);
        this.errCodeDefinition = errCodeDefinition;
        this.ibError = null;
    }

    public SecOcIbTeachInException(String message, IbError ibError) {
        super(message);
        this.ibError = ibError;
        this.errCodeDefinition = null;
    }

    public Optional<SecOcDataResultModel> getSecOcDataResultModel() {
        if (secOcDataResultModelSet.isEmpty()) {
            return Optional.empty();
        } else {
            // ofNullable because a null model passed to the package-private constructor is still
            // stored, which makes the list non-empty.
            return Optional.ofNullable(secOcDataResultModelSet.get(0));
        }
    }

    public Optional<IIbErrorDefinition> getErrCodeDefinition() {
        return Optional.ofNullable(errCodeDefinition);
    }

    public Optional<IbError> getIbError() {
        return Optional.ofNullable(ibError);
    }

    /**
     * Keeps the first model: if one is already held, including a null stored by the constructor,
     * the argument is dropped.
     */
    public void addSecOcDataResultModelifRequired(SecOcDataResultModel secOcDataResultModel) {
        if (secOcDataResultModelSet.isEmpty()) {
            secOcDataResultModelSet.add(secOcDataResultModel);
        }
    }

}
