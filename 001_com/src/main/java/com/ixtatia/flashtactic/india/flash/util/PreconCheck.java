/*
 * Static null checks around container lookups, each throwing IndiaException. The nullcheckInput
 * overloads test their arguments in a fixed order, so the first null found decides the message.
 * nullcheckOutput rejects a null result and names the identifier and the expected class.
 */
package com.ixtatia.flashtactic.india.flash.util;

import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class PreconCheck {

	private static final Logger logger = LogManager.getLogger(PreconCheck.class);

	/**
	 * Order is container, then class.
	 */
	public static void nullcheckInput(ContainerAtom container, Class<?> expectedClass) throws IndiaException {
		checkContainer(container);
		checkExpectedClass(expectedClass);
	}

	/**
	 * Order is identifier, container, class, so a null identifier is reported even when the
	 * container is also null.
	 */
	public static void nullcheckInput(ContainerAtom container, String identifier, Class<?> expectedClass)
			throws IndiaException {
		checkIdentifier(identifier);
		checkContainer(container, identifier);
		checkExpectedClass(expectedClass);
	}

	/**
	 * The expected class is read through getSimpleName, so it must be non-null. Example message:
	 * "Atom is null. Identifier: x. Expected class: Integer."
	 */
	public static void nullcheckOutput(Object atom, String identifier, Class<?> expectedClass) throws IndiaException {
		if (isNull(atom)) {
			throw new IndiaException(new StringBuilder("Atom is null. Identifier: ").append(identifier)
					.append(". Expected class: ").append(expectedClass.getSimpleName()).append(".").toString());
		}
	}

	private static void checkIdentifier(String identifier) throws IndiaException {
		if (isNull(identifier)) {
			throw new IndiaException("Precondition not fulfilled. Identifier to search for is null. Unable to search.");
		}
	}

	private static void checkContainer(GrAtom container) throws IndiaException {
		if (isNull(container)) {
			throw new IndiaException(
					"Precondition not fulfilled. Container atom to search in is null. Unable to search");
		}
	}

	/**
	 * Unlike the one-argument form, this message ends with the identifier being searched for.
	 */
	private static void checkContainer(GrAtom container, String identifier) throws IndiaException {
		if (isNull(container)) {
			throw new IndiaException(
					new StringBuilder("Precondition not fulfilled. Container atom to search in is null. Unable to search for property ")
							.append(identifier).append(".").toString());
		}
	}

	private static void checkExpectedClass(Class<?> expectedClass) throws IndiaException {
		if (isNull(expectedClass)) {
			throw new IndiaException(
					"Precondition not fulfilled. Required class to search for is null. Unable to search.");
		}
	}

	@SuppressWarnings("unused")
	private static void checkExpectedClassNotNull(Class<?> expectedClass) throws IndiaException {
		if (expectedClass == null) {
			throw new IndiaException("Expected class is null.");
		}
	}

	/**
	 * True exactly when obj is null.
	 */
	private static boolean isNull(Object obj) {
		if (obj == null) {
			return true;
		} else {
			return false;
		}
	}

	private PreconCheck() {
		super();
	}
}
