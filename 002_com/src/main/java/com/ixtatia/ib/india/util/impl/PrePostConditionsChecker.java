package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

/**
 * Pre and post condition checker.
 *
 */
final class PrePostConditionsChecker {

	/**
	 * Constructor that should never be called!
	 */
	private PrePostConditionsChecker() {
	}

	/**
	 * Checks the pre condition of methods where two parameters have to be further
	 * processed.
	 * 
	 * @param container     container in which to search
	 * @param requiredClass the expected class
	 * @throws IndiaException thrown if one of the arguments is null
	 */
	static void check(ContainerAtom container, Class<?> requiredClass) throws IndiaException {

		// The class is checked before the container, so if both are null the required-class
		// message is the one thrown.
		throwExceptionIfExpectedClassIsNull(requiredClass);
		
		// Passing a null property selects the container message that ends in a plain full stop.
		throwExceptionIfContainerIsNull(container, null);

	}

	/**
	 * Checks the pre condition of methods where two parameters have to be further
	 * processed.
	 * 
	 * @param grAtom    atom in which to search
	 * @param property  the property to be searched
	 * @throws IndiaException thrown if either argument is null
	 */
	static void check(GrAtom grAtom, String property) throws IndiaException {

		// The property is checked first, so if both arguments are null the identifier message is
		// thrown.
		throwExceptionIfPropertyIsNull(property);

		// The property is passed along so the message names it, e.g. "Unable to search for
		// property abc."
		throwExceptionIfContainerIsNull(grAtom, property);

	}

	/**
	 * Checks whether a parameter object is null or not.
	 * 
	 * @param parameter parameter object to check
	 * @param espID     identifier of parameter that is searched for
	 * @param infoClass parameter class that is expected
	 * @throws IndiaException if parameter is null
	 */
	static void checkIfParameterObjectIsNull(Object parameter, String espID, Class<?> infoClass) throws IndiaException {
		// Only null is rejected here. Empty strings and other values pass.
		if (parameter == null) {
			String message = getParameterIsNullMessage(espID, infoClass);
			throw new IndiaException(message);
		}

	}

	private static String getParameterIsNullMessage(String espID, Class<?> infoClass) {
		return isObjectNullMessage("Parameter", espID, infoClass);
	}

	/**
	 * For example, ("Parameter", "X1", String.class) gives "Parameter not found. Identifier: X1.
	 * Expected class: String. Details: InDia-method returned null." A null infoClass prints "null"
	 * as the class name, and a null espID prints as "null".
	 */
	private static String isObjectNullMessage(String itemName, String espID, Class<?> infoClass) {
		String className = "null";
		if (infoClass != null) {
			className = infoClass.getSimpleName();
		}
		StringBuilder messageBuilder = new StringBuilder();
		messageBuilder.append(itemName).append(" not found. ");
		messageBuilder.append("Identifier: ").append(espID).append(". ");
		messageBuilder.append("Expected class: ").append(className).append(". ");
		messageBuilder.append("Details: InDia-method returned null.");

		return messageBuilder.toString();
	}

	private static void throwExceptionIfExpectedClassIsNull(Class<?> expectedClass) throws IndiaException {
		if (expectedClass == null) {
			throw new IndiaException("Precondition not fulfilled. Required class to search for is null. Unable to search.");
		}
	}

	private static void throwExceptionIfContainerIsNull(GrAtom container, String property) throws IndiaException {
		if (container == null) {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("Precondition not fulfilled. Container atom to search in is null. Unable to search");
			stringBuilder.append(property == null ? "." : new StringBuilder(" for property ").append(property).append(".").toString());

			throw new IndiaException(stringBuilder.toString());
		}
	}

	private static void throwExceptionIfPropertyIsNull(String searchedProperty) throws IndiaException {
		if (searchedProperty == null) {
			throw new IndiaException("Precondition not fulfilled. Identifier to search for is null. Unable to search.");
		}
	}

}
