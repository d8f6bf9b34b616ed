package com.ixtatia.ib.common.validation.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * The checks backend responses and requests pass through: vehicle and part identifiers, and the
 * list and optional wrappers around them.
 */
class IdentifierValidatorsTest {

	@Test
	void finNeedsSeventeenUpperCaseLettersOrDigits() {
		FinValidator validator = new FinValidator();
		assertTrue(validator.validate("WDD1234561A123456"));
		assertFalse(validator.validate("wdd1234561a123456"));
		assertFalse(validator.validate("WDD1234561A12345"));
		assertFalse(validator.validate(null));
		assertEquals(Optional.of("Object 'fin' is null."), validator.getValidationMessage());
	}

	@Test
	void scnNeedsTwelveDigitsAndFourUpperCaseCharactersButNotAllZeros() {
		ScnNumberValidator validator = new ScnNumberValidator();
		assertTrue(validator.validate("123456789012AB3Z"));
		assertFalse(validator.validate("123456789012ab3z"));
		assertFalse(validator.validate("123456789012AB3"));
		assertFalse(validator.validate("0000000000000000"));
		assertEquals(Optional.of("SCN number has only zeros."), validator.getValidationMessage());
	}

	@Test
	void partnumbersRejectWrongFormatsAndTheAllZeroFallback() {
		SoftwarePartnumberValidator software = new SoftwarePartnumberValidator();
		assertTrue(software.validate("1234567890"));
		assertTrue(software.validate("1234567890123"));
		assertTrue(software.validate("1234567890_123"));
		assertFalse(software.validate("123456789"));
		assertFalse(software.validate("1234567890_12"));

		HardwarePartnumberValidator hardware = new HardwarePartnumberValidator();
		assertTrue(hardware.validate("1234567890"));
		assertFalse(hardware.validate("0000000000"));
		assertFalse(hardware.validate("123456789A"));
	}

	@Test
	void cvnNeedsEightUpperCaseLettersOrDigits() {
		CvnNumberValidator validator = new CvnNumberValidator();
		assertTrue(validator.validate("AB12CD34"));
		assertFalse(validator.validate("ab12cd34"));
		assertFalse(validator.validate("AB12CD3"));
	}

	@Test
	void dateNeedsACalendarDayWrittenAsYyyyMmDd() {
		DateValidator validator = new DateValidator();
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
	void listFailsOnItsFirstInvalidElementAndOnEmptinessIfNotAccepted() {
		ListValidator<String> validator = new ListValidator<>(new ScnNumberValidator(), false);
		assertTrue(validator.validate(List.of("123456789012AB3Z")));
		assertFalse(validator.validate(List.of()));
		assertFalse(validator.validate(List.of("123456789012AB3Z", "0000000000000000")));
		assertEquals(Optional.of("List is not valid. Cause: SCN number has only zeros."),
				validator.getValidationMessage());
		assertTrue(new ListValidator<>(new ScnNumberValidator()).validate(List.of()));
	}

	@Test
	void optionalIsValidWhenEmptyOrWhenItsContentIsValid() {
		OptionalValidator<String> validator = new OptionalValidator<>(new HardwarePartnumberValidator());
		assertTrue(validator.validate(Optional.empty()));
		assertTrue(validator.validate(Optional.of("1234567890")));
		assertFalse(validator.validate(Optional.of("0000000000")));
	}
}
