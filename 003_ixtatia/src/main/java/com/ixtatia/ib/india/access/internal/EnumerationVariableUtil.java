/*
 * Returns the identifier of an enumeration value's current value. It throws IndiaAccessException
 * when the value object or its value is null, or when that value is not Identified.
 */
package com.ixtatia.ib.india.access.internal;

import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.base.Identified;
import com.teradyne.ds.gradex.value.list.EnumerationValue;

public final class EnumerationVariableUtil {

	public static String getIdentifier(EnumerationValue enumVariable) throws IndiaAccessException {
		if (enumVariable == null || enumVariable.getValue() == null) {
			throw new IndiaAccessException("The given EnumerationVariable or its value equals null.");
		} else {
			Object value = enumVariable.getValue();
			if(value instanceof Identified) {				
				Identified enumValue = (Identified) value;
				return enumValue.getIdentifier();		
			} else {
				throw new IndiaAccessException("The given EnumerationVariable's value is not Identifiable.");
			}
		}
	}

	private EnumerationVariableUtil() {
		// util class for static methods.
	}

}
