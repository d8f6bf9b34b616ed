/*
 * Each test gives the same values to this package's validator, which answers through validate, and
 * to its ASCC counterpart where one exists, which answers through isValid. getValidationMessage is
 * read after a failed check and describes the most recent call. The list, optional and
 * complex-type wrappers put their own text before the inner message, joined by "Cause:". Two
 * helpers build a response state with a given number and an answer object with one validated
 * getter.
 */
package com.ixtatia.ib.common.validation.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.AsccResponseStateValidator;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.HardwarePartNumberValidator;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.SoftwarePartNumberValidator;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * The checks backend responses and requests pass through: vehicle and part identifiers, response states, and the list, optional
 * and complex-type wrappers around them. The backend use cases check with these validators, the ASCC layer with its own
 * (infrastructure.ascc.validation.impl); where both check an identifier, one test checks both on the same values.
 */
class IdentifierValidatorsTest {

	@Test
	void finNeedsSeventeenUpperCaseLettersOrDigits() {
		FinValidator validator = new FinValidator();
		com.ixtatia.ib.infrastructure.ascc.validation.impl.FinValidator ascc = new com.ixtatia.ib.infrastructure.ascc.validation.impl.FinValidator();
		// The rejected values are lower case, sixteen characters and null. The loop ends on null,
		// so the messages asserted next describe the null case, and the two checks word it
		// differently.
		for (String fin : new String[] { "wdd1234561a123456", "WDD1234561A12345", null }) {
			assertFalse(validator.validate(fin));
			assertFalse(ascc.isValid(fin));
		}
		assertEquals(Optional.of("Object 'fin' is null."), validator.getValidationMessage());
		assertEquals(Optional.of("Object is null."), ascc.getValidationMessage());
		// Seventeen upper-case letters and digits pass both checks.
		assertTrue(validator.validate("WDD1234561A123456"));
		assertTrue(ascc.isValid("WDD1234561A123456"));
	}

	@Test
	void scnIsCheckedForLengthThenForAllZerosThenForItsPattern() {
		ScnNumberValidator validator = new ScnNumberValidator();
		com.ixtatia.ib.infrastructure.ascc.validation.impl.ScnValidator ascc = new com.ixtatia.ib.infrastructure.ascc.validation.impl.ScnValidator();
		assertTrue(validator.validate("123456789012AB3Z"));
		assertTrue(ascc.isValid("123456789012AB3Z"));
		// Fifteen characters fail on length, and both checks give the same message.
		assertFalse(validator.validate("123456789012AB3"));
		assertFalse(ascc.isValid("123456789012AB3"));
		assertEquals(Optional.of("SCN number has a length unequal 16."), validator.getValidationMessage());
		assertEquals(Optional.of("SCN number has a length unequal 16."), ascc.getValidationMessage());
		// Sixteen zeros have the right length but are refused with the all-zeros message before
		// any pattern check.
		assertFalse(validator.validate("0000000000000000"));
		assertFalse(ascc.isValid("0000000000000000"));
		assertEquals(Optional.of("SCN number has only zeros."), validator.getValidationMessage());
		assertEquals(Optional.of("SCN number has only zeros."), ascc.getValidationMessage());
		// The right length and not all zeros, yet an X where the valid sample has a digit breaks
		// the pattern.
		assertFalse(validator.validate("12345678901XAB3Z"));
		assertFalse(ascc.isValid("12345678901XAB3Z"));
		// the backend use cases' check takes upper case letters only
		assertFalse(validator.validate("123456789012ab3z"));
	}

	@Test
	void partnumbersAreTenDigitsAndSoftwareMayAddThreeDigits() {
		SoftwarePartnumberValidator software = new SoftwarePartnumberValidator();
		// The capital N marks the imported ASCC class; SoftwarePartnumberValidator above is this
		// package's own.
		SoftwarePartNumberValidator asccSoftware = new SoftwarePartNumberValidator();
		// Ten digits, thirteen digits, and ten digits plus an underscore and three digits all
		// pass. Nine digits, or an underscore followed by only two digits, fail.
		for (String valid : new String[] { "1234567890", "1234567890123", "1234567890_123" }) {
			assertTrue(software.validate(valid));
			assertTrue(asccSoftware.isValid(valid));
		}
		for (String invalid : new String[] { "123456789", "1234567890_12" }) {
			assertFalse(software.validate(invalid));
			assertFalse(asccSoftware.isValid(invalid));
		}

		HardwarePartnumberValidator hardware = new HardwarePartnumberValidator();
		HardwarePartNumberValidator asccHardware = new HardwarePartNumberValidator();
		assertTrue(hardware.validate("1234567890"));
		assertTrue(asccHardware.isValid("1234567890"));
		// Hardware part numbers take exactly ten digits, so a letter fails and so do thirteen
		// digits.
		for (String invalid : new String[] { "123456789A", "1234567890123" }) {
			assertFalse(hardware.validate(invalid));
			assertFalse(asccHardware.isValid(invalid));
		}
		// the backend use cases' check refuses the all-zero fallback
		assertFalse(hardware.validate("0000000000"));
	}

	@Test
	void cvnNeedsEightUpperCaseLettersOrDigits() {
		CvnNumberValidator validator = new CvnNumberValidator();
		// Eight upper-case letters and digits pass; lower case fails, and so do seven characters.
		assertTrue(validator.validate("AB12CD34"));
		assertFalse(validator.validate("ab12cd34"));
		assertFalse(validator.validate("AB12CD3"));
	}

	@Test
	void reessAggregateIdInsideAnOptionalIsReportedWhenAllZerosOrWronglySized() {
		// The wrapped validator's message follows "Cause:". For fourteen zeros it names the
		// default value; for thirteen digits it quotes the value and the regular expression.
		OptionalValidator<String> validator = new OptionalValidator<>(new ReessAggregateIdValidator());
		assertTrue(validator.validate(Optional.of("12345678901234")));
		assertFalse(validator.validate(Optional.of("00000000000000")));
		assertEquals(Optional.of("Optional is not valid. Cause: Reess aggregate id is invalid. Matches default value: 00000000000000"),
				validator.getValidationMessage());
		assertFalse(validator.validate(Optional.of("1234567890123")));
		assertEquals(Optional.of("Optional is not valid. Cause: Reess aggregate id '1234567890123' does not match regular expression [^?]{14}."),
				validator.getValidationMessage());
	}

	@Test
	void dateNeedsACalendarDayWrittenAsYyyyMmDd() {
		DateValidator validator = new DateValidator();
		// A calendar check, not only a pattern check: April 31 and February 30 fail. February 29
		// passes in 2024 but fails in 2100, the century year that is not a leap year. Month 13 and
		// a value with dashes also fail.
		assertTrue(validator.validate("20240131"));
		assertTrue(validator.validate("19991230"));
		assertFalse(validator.validate("20240431"));
		assertFalse(validator.validate("20230230"));
		assertTrue(validator.validate("20240229"));
		assertFalse(validator.validate("21000229"));
		assertFalse(validator.validate("20231301"));
		assertFalse(validator.validate("2024-01-31"));
	}

	@Test
	void responseStateIsValidOnlyWithStateZero() {
		assertTrue(new AsccResponseStateValidator().isValid(state(0)));
		// Validated.of pairs the value with the validator; state 3 is invalid, and the message
		// names the state number.
		Validated<BackendCommons.IResponseState> failed = Validated.of(state(3), new AsccResponseStateValidator());
		assertFalse(failed.isValid());
		assertEquals(Optional.of("ASCC response state is 3"), failed.getValidationMessage());
	}

	@Test
	void listFailsOnItsFirstInvalidElementAndOnEmptinessIfNotAccepted() {
		// The false argument refuses an empty list; the one-argument constructors at the end of
		// the test accept one.
		ListValidator<String> validator = new ListValidator<>(new ScnNumberValidator(), false);
		com.ixtatia.ib.infrastructure.ascc.validation.impl.ListValidator<String> ascc = new com.ixtatia.ib.infrastructure.ascc.validation.impl.ListValidator<>(
				new com.ixtatia.ib.infrastructure.ascc.validation.impl.ScnValidator(), false);
		assertTrue(validator.validate(List.of("123456789012AB3Z")));
		assertTrue(ascc.isValid(List.of("123456789012AB3Z")));
		assertFalse(validator.validate(List.of()));
		assertFalse(ascc.isValid(List.of()));
		// The second element is all zeros, and the message carries only that element's cause.
		assertFalse(validator.validate(List.of("123456789012AB3Z", "0000000000000000")));
		assertFalse(ascc.isValid(List.of("123456789012AB3Z", "0000000000000000")));
		assertEquals(Optional.of("List is not valid. Cause: SCN number has only zeros."), validator.getValidationMessage());
		assertEquals(Optional.of("List is not valid. Cause: SCN number has only zeros."), ascc.getValidationMessage());
		assertTrue(new ListValidator<>(new ScnNumberValidator()).validate(List.of()));
		assertTrue(new com.ixtatia.ib.infrastructure.ascc.validation.impl.ListValidator<>(new HardwarePartNumberValidator()).isValid(List.of()));
	}

	@Test
	void optionalIsValidWhenEmptyOrWhenItsContentIsValid() {
		OptionalValidator<String> validator = new OptionalValidator<>(new HardwarePartnumberValidator());
		com.ixtatia.ib.infrastructure.ascc.validation.impl.OptionalValidator<String> ascc = new com.ixtatia.ib.infrastructure.ascc.validation.impl.OptionalValidator<>(
				new HardwarePartNumberValidator());
		// An empty Optional is valid; a present value is judged by the hardware check, so a value
		// with a letter fails.
		assertTrue(validator.validate(Optional.empty()));
		assertTrue(ascc.isValid(Optional.empty()));
		assertTrue(validator.validate(Optional.of("1234567890")));
		assertTrue(ascc.isValid(Optional.of("1234567890")));
		assertFalse(validator.validate(Optional.of("123456789A")));
		assertFalse(ascc.isValid(Optional.of("123456789A")));
	}

	@Test
	void complexTypeIsInvalidWhenOneOfItsValidatedGettersIsInvalid() {
		Validated<Answer> complete = Validated.of(new Answer("WDD1234561A123456"), new ComplexTypeValidator<>());
		// ComplexTypeValidator checks Answer through its validated getter. The empty VIN makes
		// that getter's value invalid, and the message names the getter and the inner cause.
		Validated<Answer> incomplete = Validated.of(new Answer(""), new ComplexTypeValidator<>());
		assertTrue(complete.isValid());
		assertFalse(incomplete.isValid());
		assertEquals(Optional.of("Invalid value from method getValidatedVin. Cause: String is empty."), incomplete.getValidationMessage());
	}

	private static BackendCommons.IResponseState state(final int state) {
		// An anonymous response state in which only getState returns a value; the message fields
		// are null.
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

	/** An answer as the response classes build it: its getters hand out validated values (public, as the ASCC layer's check calls them). */
	public static final class Answer {
		private final String vin;

		private Answer(final String vin) {
			this.vin = vin;
		}

		/**
		 * Nothing in the test calls this getter by name; the complex-type check reaches it on its
		 * own, and its name shows up in the failure message.
		 */
		@SuppressWarnings("unused")
		public Validated<String> getValidatedVin() {
			return Validated.of(vin);
		}
	}
}
