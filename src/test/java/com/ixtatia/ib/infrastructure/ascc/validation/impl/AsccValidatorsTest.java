package com.ixtatia.ib.infrastructure.ascc.validation.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;

import java.util.Arrays;
import java.util.Collections;
import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * The checks the ASCC layer runs on backend answers before handing them on: identifiers, response
 * states, and the list, optional and complex-type wrappers around them.
 */
class AsccValidatorsTest {

    @Test
    void finNeedsSeventeenUpperCaseLettersOrDigits() {
        assertTrue(Validated.of("WDD1234561A123456", new FinValidator()).isValid());
        assertFalse(Validated.of("wdd1234561a123456", new FinValidator()).isValid());
        assertFalse(Validated.of("WDD1234561A12345", new FinValidator()).isValid());
        assertEquals(Optional.of("Object is null."), Validated.of(null, new FinValidator()).getValidationMessage());
    }

    @Test
    void scnIsCheckedForLengthThenForAllZerosThenForItsPattern() {
        assertTrue(Validated.of("123456789012AB3Z", new ScnValidator()).isValid());
        assertEquals(Optional.of("SCN number has a length unequal 16."),
                Validated.of("123456789012AB3", new ScnValidator()).getValidationMessage());
        assertEquals(Optional.of("SCN number has only zeros."),
                Validated.of("0000000000000000", new ScnValidator()).getValidationMessage());
        assertFalse(Validated.of("12345678901XAB3Z", new ScnValidator()).isValid());
    }

    @Test
    void partNumbersAreTenDigitsAndSoftwareMayAddThreeDigits() {
        assertTrue(new SoftwarePartNumberValidator().isValid("1234567890"));
        assertTrue(new SoftwarePartNumberValidator().isValid("1234567890_123"));
        assertFalse(new SoftwarePartNumberValidator().isValid("1234567890_12"));
        assertTrue(new HardwarePartNumberValidator().isValid("1234567890"));
        assertFalse(new HardwarePartNumberValidator().isValid("1234567890123"));
    }

    @Test
    void responseStateIsValidOnlyWithStateZero() {
        assertTrue(new AsccResponseStateValidator().isValid(state(0)));
        Validated<BackendCommons.IResponseState> failed = Validated.of(state(3), new AsccResponseStateValidator());
        assertFalse(failed.isValid());
        assertEquals(Optional.of("ASCC response state is 3"), failed.getValidationMessage());
    }

    @Test
    void listFailsOnItsFirstInvalidElementAndWhenEmptyIsNotAccepted() {
        Validated<java.util.List<String>> list = Validated.of(Arrays.asList("1234567890", "12"),
                new ListValidator<>(new HardwarePartNumberValidator()));
        assertFalse(list.isValid());
        assertTrue(list.getValidationMessage().get().startsWith("List is not valid. Cause: Hardware partnumber '12'"));
        assertTrue(new ListValidator<>(new FinValidator()).isValid(Collections.emptyList()));
        assertFalse(new ListValidator<>(new FinValidator(), false).isValid(Collections.emptyList()));
    }

    @Test
    void optionalIsValidWhenEmptyAndOtherwiseAsValidAsItsValue() {
        assertTrue(new OptionalValidator<>(new FinValidator()).isValid(Optional.empty()));
        assertFalse(new OptionalValidator<>(new FinValidator()).isValid(Optional.of("short")));
    }

    @Test
    void complexTypeIsInvalidWhenOneOfItsValidatedGettersIsInvalid() {
        Validated<Answer> complete = Validated.of(new Answer("WDD1234561A123456"), new ComplexTypeValidator<>());
        Validated<Answer> incomplete = Validated.of(new Answer(""), new ComplexTypeValidator<>());
        assertTrue(complete.isValid());
        assertFalse(incomplete.isValid());
        assertEquals(Optional.of("Invalid value from method getValidatedVin. Cause: String is empty."),
                incomplete.getValidationMessage());
    }

    private static BackendCommons.IResponseState state(final int state) {
        return new BackendCommons.IResponseState() {
            @Override
            public String getMsg() {
                return null;
            }

            @Override
            public String getMsgCode() {
                return null;
            }

            @Override
            public String getMsgSource() {
                return null;
            }

            @Override
            public int getState() {
                return state;
            }
        };
    }

    /** An answer as the response classes build it: its getters hand out validated values. */
    static final class Answer {
        private final String vin;

        private Answer(final String vin) {
            this.vin = vin;
        }

        @SuppressWarnings("unused")
        public Validated<String> getValidatedVin() {
            return Validated.of(vin);
        }
    }
}
