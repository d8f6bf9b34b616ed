package com.ixtatia.ib.india.access.internal;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.PlaceholderAtom;
import com.teradyne.ds.gradex.base.Base;

import org.apache.commons.lang.IllegalClassException;

public final class PlaceholderUtil {
	private static final IBProtocol logger = IBProtocol.getLogger(PlaceholderUtil.class);

	/**
	 * Extracts the desired atom. If the atom is a Placeholder, it verifies whether the placeholder was mandatory to be
	 * overwritten by the user or optional; an optional placeholder yields null.
	 *
	 * @param atom the atom to convert, may be null
	 * @param desiredType the type the atom should be returned as
	 * @return the atom as the desired type, or null for a null atom or an optional placeholder.
	 * @throws IndiaAccessException if an overwriting for a mandatory placeholder was not found
	 */
	public static <T> T extractDesiredAtom(GrAtom atom, Class<T> desiredType) throws IndiaAccessException {
		if (atom == null) {
			return null;
		}

		T returnValue;

		// A placeholder here was never replaced. A mandatory one throws, and an optional one
		// yields null.
		if (atom instanceof PlaceholderAtom) {
			PlaceholderAtom placeholder = (PlaceholderAtom) atom;
			if (isOverwriteOfPlaceholderMandatory(placeholder)) {
				throw new IndiaAccessException("Found unreplaced placeholder on URL: " + Base.getUrl(placeholder));
			} else {
				logger.debug("Atom not found - which is OK. Refers to optional placeholder. Author chose not to overwrite Placeholder: " + Base.getUrl(placeholder));
				returnValue = null;
			}
		} else {
			// When the atom cannot be given as the desired type, the result is an unchecked
			// IllegalClassException, unlike the checked IndiaAccessException used for
			// placeholders.
			returnValue = Base.getInstanceOf(atom, desiredType);
			if (returnValue == null) {
				throw new IllegalClassException(String.format("The GrAtom for URL %s is not of type %s.", Base.getUrl(atom), desiredType.getName()));
			}
		}
		return returnValue;
	}

	/**
	 * @param placeholder
	 * @return true if the Placeholder is not optional
	 */
	private static boolean isOverwriteOfPlaceholderMandatory(PlaceholderAtom placeholder) {
		// A placeholder is mandatory exactly when it is not marked optional.
		return !placeholder.isOptional();
	}

	private PlaceholderUtil() {
		//utility class for static methods
	}
}
