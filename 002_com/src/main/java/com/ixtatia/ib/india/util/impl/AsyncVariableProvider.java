/*
 * Each getter and setter goes through find, which validates the container and property name,
 * searches below the container with this instance's own child finder and rejects a null atom. The
 * two value getters also reject a null value before returning it. The setters write into the atom
 * they find without reading it first. Only getStringVariable lets the caller accept a disabled
 * atom; every other lookup requires an enabled one.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.ByteArrayVariable;
import com.teradyne.ds.gradex.value.IntegerValue;
import com.teradyne.ds.gradex.value.IntegerVariable;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.file.FileVariableAtom;

/**
 * Finds variable atoms by property name or relative path below a container and reads or writes
 * their values. Each lookup checks its preconditions first and rejects a missing atom or value
 * with an IndiaException.
 */
class AsyncVariableProvider {

	/**
	 * One finder per provider; IndiaHelperAsync creates a new provider for every call, so the
	 * finder is never shared between calls.
	 */
	private final AsyncContainerAtomChildFinder asyncContainerAtomChildFinder = new AsyncContainerAtomChildFinder();

	SimpleInternalFolder getSimpleInternalFolder(ContainerAtom containerAtom, String propertyName) throws IndiaException {
		return find(containerAtom, propertyName, SimpleInternalFolder.class, true);
	}

	StringVariable getStringVariable(ContainerAtom containerAtom, String propertyName, boolean enabledAtomRequired)
			throws IndiaException {
		return find(containerAtom, propertyName, StringVariable.class, enabledAtomRequired);
	}

	FileVariableAtom getFileVariableAtom(ContainerAtom containerAtom, String propertyName) throws IndiaException {
		return find(containerAtom, propertyName, FileVariableAtom.class, true);
	}

	String getValueFromStringEnabled(ContainerAtom containerAtom, String propertyName) throws IndiaException {
		final String value = find(containerAtom, propertyName, StringValue.class, true).getStringValue();
		// An atom that exists but holds no string still fails here, so callers never receive null.
		PrePostCoditionsChecker.checkIfValueObjectIsNull(value, propertyName, String.class);
		return value;
	}

	int getValueFromInteger(ContainerAtom containerAtom, String propertyName) throws IndiaException {
		final Integer value = find(containerAtom, propertyName, IntegerValue.class, true).getIntegerValue();
		PrePostCoditionsChecker.checkIfValueObjectIsNull(value, propertyName, Integer.class);
		// The null check above throws before intValue could be reached with a null Integer.
		return value.intValue();
	}

	void setValueToVariable(ContainerAtom containerAtom, String propertyName, String value) throws IndiaException {
		// An atom that cannot be found as the expected variable class fails in find, before any
		// value is written.
		find(containerAtom, propertyName, StringVariable.class, true).setStringValue(value);
	}

	void setValueToVariable(ContainerAtom containerAtom, String propertyName, boolean value) throws IndiaException {
		find(containerAtom, propertyName, BooleanVariable.class, true).setBooleanValue(value);
	}

	void setValueToVariable(ContainerAtom containerAtom, String propertyName, int value) throws IndiaException {
		find(containerAtom, propertyName, IntegerVariable.class, true).setIntegerValue(value);
	}

	void setValueToVariable(ContainerAtom containerAtom, String propertyName, byte[] value) throws IndiaException {
		find(containerAtom, propertyName, ByteArrayVariable.class, true).setByteArrayValue(value);
	}

	/**
	 * The inputs are checked before the search and the result after it, so a null atom never
	 * reaches a caller.
	 */
	private <T> T find(ContainerAtom containerAtom, String propertyName, Class<T> expectedClass, boolean enabledAtomRequired)
			throws IndiaException {
		PrePostConditionsChecker.check(containerAtom, propertyName);
		final T atom = asyncContainerAtomChildFinder.findDeepChildAtom(containerAtom, propertyName, expectedClass,
				enabledAtomRequired);
		PrePostConditionsChecker.checkIfParameterObjectIsNull(atom, propertyName, expectedClass);
		return atom;
	}
}
