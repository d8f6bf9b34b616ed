/*
 * Walks a throwable and then its causes, returning the first MCDError carried by an MCDException
 * or by an AsamAccessException. The search ends on a null cause or on a throwable already visited.
 */
package com.ixtatia.ib.common.errorhandling.errordesc;

import asam.d.MCDError;
import asam.d.MCDException;

import com.ixtatia.ib.asam.AsamAccessException;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

public final class MCDErrorExtractor {

	private MCDErrorExtractor() {
		// private Constructor
	}

	public static Optional<MCDError> findMcdErrorInExceptionChain(Throwable e) {
		return Optional.ofNullable(findMcdErrorInExceptionChain(e, new LinkedList<>()));
	}

	private static MCDError findMcdErrorInExceptionChain(Throwable e, List<Throwable> seenThrowablesList) {
		// The visited list stops cause chains that loop. For A→B→A, A and B are each checked once,
		// then A is found in the list and the result is null.
		if (e != null && !seenThrowablesList.contains(e)) {
			MCDError mcdError = tryExtractMcdError(e);
			if (mcdError != null) {
				return mcdError;
			}
			seenThrowablesList.add(e);
			return findMcdErrorInExceptionChain(e.getCause(), seenThrowablesList);
		}
		return null;
	}

	private static MCDError tryExtractMcdError(Throwable e) {
		// An MCDException whose error is null is not a match, so the search moves on to its cause.
		if (e instanceof MCDException) {
			MCDException mcde = (MCDException) e;
			if (mcde.getError() != null) {
				return mcde.getError();
			}
		}
		if (e instanceof AsamAccessException) {
			AsamAccessException aae = (AsamAccessException) e;
			if (aae.getMcdError().isPresent()) {
				return aae.getMcdError().get();
			}
		}
		return null;
	}

}
