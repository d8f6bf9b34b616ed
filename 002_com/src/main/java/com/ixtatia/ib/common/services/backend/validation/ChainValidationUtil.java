/*
 * Collects the results of many field checks on one object and turns any failures into a single
 * BackendDataValidationException. Each check method wraps a value and a validator in Validated and
 * passes it to add(), which records failures, then returns this so that calls chain. validate()
 * throws once with all stored messages joined by spaces, and otherwise returns this so more checks
 * can follow. logValidationResults logs the same way but never throws. Subclasses supply the
 * usecase, the error definition and the object named in log lines. Failures are never reset, so
 * after one failure every later validate() on that chain throws again.
 */
package com.ixtatia.ib.common.services.backend.validation;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.validation.Validated;
import com.ixtatia.ib.common.validation.Validator;
import com.ixtatia.ib.common.validation.impl.DefaultStringValidator;
import com.ixtatia.ib.common.validation.impl.FinValidator;
import com.ixtatia.ib.common.validation.impl.HardwarePartnumberValidator;
import com.ixtatia.ib.common.validation.impl.ListValidator;
import com.ixtatia.ib.common.validation.impl.NotEmptyValidator;
import com.ixtatia.ib.common.validation.impl.NotNullValidator;
import com.ixtatia.ib.common.validation.impl.OptionalValidator;
import com.ixtatia.ib.common.validation.impl.ScnNumberValidator;
import com.ixtatia.ib.common.validation.impl.SoftwarePartnumberValidator;
import com.ixtatia.ib.common.validation.impl.SwVersionYwpValidator;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

abstract class ChainValidationUtil {

    private static final IBProtocol logger = IBProtocol.getLogger(ChainValidationUtil.class);

    /**
     * usecase and errorCode are used only to build the exception in validate(). validatedObj
     * appears only, through its string form, in the warning log lines.
     */
    private final Usecase usecase;
    private final BackendErrorCodeDefinition errorCode;
    private final Object validatedObj;

    /**
     * Holds one entry per failed check, in the order the checks were added; the list is never
     * cleared.
     */
    private final List<String> validationMessages;

    /**
     * Starts true and is only ever set to false, so one failure keeps the chain invalid for every
     * later validate() call.
     */
    private boolean isValid; // false, if failed for any reason

    protected ChainValidationUtil(final Usecase usecase,
        final BackendErrorCodeDefinition errorCode,
        final Object validatedObj) {

        this.usecase = usecase;
        this.errorCode = errorCode;
        this.validatedObj = validatedObj;
        validationMessages = Collections.emptyList();
        isValid = true;
    }

    /**
     * Successful checks leave no trace. A failed check without a message still adds an empty
     * entry, so a message a followed by a message-less failure joins to "a " with a trailing
     * space.
     */
    private void add(final Validated<?> validated) {

        if (!validated.isValid()) {

            isValid = false;

            final Optional<String> optValidationMessage = validated.getValidationMessage();

            validationMessages.add(optValidationMessage.orElse(""));
        }
    }

    /**
     * Uses FinValidator with its own default label; the two-argument form below passes a
     * description instead.
     */
    public ChainValidationUtil fin(final String val) {
        add(Validated.<String> of(val, new FinValidator()));
        return this;
    }

    public ChainValidationUtil fin(final String description, final String val) {
        add(Validated.<String> of(val, new FinValidator(description)));
        return this;
    }

    /**
     * A null FIN becomes Optional.empty(), so OptionalValidator sees an absent value rather than a
     * null reference. What absence means is decided by that validator.
     */
    public ChainValidationUtil optionalFin(final String fin) {
        add(Validated.<Optional<String>> of(Optional.ofNullable(fin), new OptionalValidator(new FinValidator())));
        return this;
    }

    /**
     * Behaves the same as describedString("ttz", val).
     */
    public ChainValidationUtil ttz(final String val) {
        add(Validated.<String> of(val, new DefaultStringValidator("ttz")));
        return this;
    }

    public ChainValidationUtil hwPnr(final String val) {
        add(Validated.<String> of(val, new HardwarePartnumberValidator()));
        return this;
    }

    public ChainValidationUtil optionalHwPnr(final String val) {
        add(Validated.<Optional<String>> of(
            Optional.ofNullable(val),
            new OptionalValidator(new HardwarePartnumberValidator())));
        return this;
    }

    public ChainValidationUtil swPnr(final String val) {
        add(Validated.<String> of(val, new SoftwarePartnumberValidator()));
        return this;
    }

    /**
     * A null list becomes Optional.empty(). A present list has each element checked by
     * SoftwarePartnumberValidator through ListValidator.
     */
    public ChainValidationUtil optionalSwPnrs(final List<String> swPartnrs) {
        add(Validated.<Optional<List<String>>> of(
            Optional.ofNullable(swPartnrs),
            new OptionalValidator(new ListValidator<String>(new SoftwarePartnumberValidator()))));
        return this;
    }

    /**
     * Not wrapped in Optional, so a null list reaches ListValidator directly. It passes false as
     * ListValidator's second argument, where swVersionYwps passes true.
     */
    public ChainValidationUtil scns(final List<String> scnNumbers) {
        add(Validated.of(
            scnNumbers,
            new ListValidator<String>(new ScnNumberValidator(), false)));
        return this;
    }

    public ChainValidationUtil describedString(final String description, final String val) {
        add(Validated.<String> of(val, new DefaultStringValidator(description)));
        return this;
    }

    public ChainValidationUtil describedStrings(final String description, final List<String> vals) {
        add(Validated.<List<String>>of(vals, new ListValidator<String>(new DefaultStringValidator(description))));
        return this;
    }

    public ChainValidationUtil notNull(final String description, final Object obj) {
        add(Validated.of(obj, new NotNullValidator(description)));
        return this;
    }

    public ChainValidationUtil notEmpty(final String description, final Collection<?> coll) {
        add(Validated.of(coll, new NotEmptyValidator(description)));
        return this;
    }

    public ChainValidationUtil responseState(final BackendCommons.ResponseState responseState) {
        add(Validated.of(responseState, new ResponseStateValidator()));
        return this;
    }

    public ChainValidationUtil swVersionYwps(final List<String> vals) {
        add(Validated.of(
            vals,
            new ListValidator<String>(new SwVersionYwpValidator(), true)));
        return this;
    }

    /**
     * Logs the same two warnings as validate() but returns this in every case, so checking can
     * continue after a failure.
     */
    public ChainValidationUtil logValidationResults() {

        if (isValid) { // here everything is OK! Return the same object.
            return this;
        }

        final String msgs = String.join(" ", validationMessages);
        logger.warn("Found invalid data in: " + validatedObj);
        logger.warn("Validation messages: " + msgs);

        return this;
    }

    /**
     * When valid, it returns this so that callers can add more checks and validate again.
     * Otherwise it throws with this chain's usecase, its error definition and the joined messages
     * as additional info; failures with messages x and y give "x y".
     */
    public ChainValidationUtil validate() throws BackendDataValidationException {

        if (isValid) { // here everything is OK! Return the same object
                       // (chaining).
            return this;
        }

        final String msgs = String.join(" ", validationMessages);

        logger.warn("Found invalid data in: " + validatedObj);
        logger.warn("Validation messages: " + msgs);

        throw IbBackendExceptionBuilder
            .<BackendDataValidationException> byDefinition(usecase, errorCode)
            .withAdditionalInfo(msgs)
            .buildValidationException();

    }
}
