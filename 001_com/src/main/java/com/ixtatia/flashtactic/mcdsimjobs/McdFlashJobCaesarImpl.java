/*
 * Acts as a flash job for the caesar.asam.d API that holds no state. getDbObject is the only
 * method that builds something, returning a new McdDbDiagComForCaesar. Execution, repetition,
 * filter, event-handler, reset and session methods return at once without effect. Numeric queries
 * give 0, isFilterModeSet gives false and object queries give null, so a caller that drives a
 * flash sequence gets no result, errors, request or parent back. Types from asam.d and
 * caesar.asam.d are mixed, and the fully qualified names pick one side where both packages define
 * a type.
 */
package com.ixtatia.flashtactic.mcdsimjobs;

import asam.d.MCDDbFlashSession;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDResult;
import asam.d.MCDResults;

import caesar.asam.d.MCDDatatypeAsciiStrings;
import caesar.asam.d.MCDDbDataPrimitives;
import caesar.asam.d.MCDDbDiagComPrimitive;
import caesar.asam.d.MCDDbSpecialDataGroups;
import caesar.asam.d.MCDErrors;
import caesar.asam.d.MCDFlashJob;
import caesar.asam.d.MCDObject;
import caesar.asam.d.MCDRequest;
import caesar.asam.d.MCDResultState;

public class McdFlashJobCaesarImpl implements MCDFlashJob {

	@Override
	public MCDDbDiagComPrimitive getDbObject() throws MCDException {
		// A new object on every call, so two calls never return the same reference, though both
		// describe the same fixed values.
		return new McdDbDiagComForCaesar();
	}

	@Override
	public String getJobInfo() throws MCDException {
		return null;
	}

	@Override
	public short getProgress() throws MCDException {
		// Always 0, because no execution is tracked, whatever has been started or cancelled.
		return 0;
	}

	public MCDResult createResult(int resultType, int code, String codeDescription, int vendorCode, String vendorCodeDescription, int severity) throws MCDException {
		return null;
	}

	public MCDResults createResultCollection() {
		return null;
	}

	@Override
	public MCDDatatypeAsciiStrings getNewAsciiStrings() throws MCDException {
		return null;
	}

	@Override
	public caesar.asam.d.MCDResults fetchResults(int numReq) throws MCDException {
		return null;
	}

	public int getRepetitionState() throws MCDException {
		return 0;
	}

	public int getRepetitionTime() throws MCDException {
		return 0;
	}

	public int getResultBufferSize() throws MCDException {
		return 0;
	}

	public void releaseResult(MCDResult result) throws MCDException {
	}

	public void setRepetitionTime(int repetitionTime) throws MCDException {
	}

	public void setResultBufferSize(int bufferSize) throws MCDException {
	}

	public void startRepetition() throws MCDException {
	}

	public void stopRepetition() throws MCDException {
	}

	public void updateRepetitionParameters() throws MCDException {
	}

	public void cancel() throws MCDException {
	}

	/**
	 * Returns at once without starting work or calling any handler, since setEventHandler stores
	 * nothing.
	 */
	public void executeAsync() throws MCDException {
	}

	@Override
	public caesar.asam.d.MCDResult executeSync() throws MCDException {
		// Null in place of a result, so callers must check before reading any result data.
		return null;
	}

	@Override
	public MCDErrors getErrors() throws MCDException {
		return null;
	}

	@Override
	public MCDObject getParent() throws MCDException {
		return null;
	}

	@Override
	public MCDRequest getRequest() throws MCDException {
		return null;
	}

	public int getState() throws MCDException {
		return 0;
	}

	public long getUniqueRuntimeID() {
		return 0;
	}

	public void releaseEventHandler(long id) throws MCDException {
	}

	public void resetToDefaultValue(String parameterName) throws MCDException {
	}

	public void resetToDefaultValues() throws MCDException {
	}

	public long setEventHandler(MCDEventHandler eventHandler) throws MCDException {
		// Every registration gets handler ID 0, and releaseEventHandler ignores the ID it is
		// given.
		return 0;
	}

	public int getObjectType() throws MCDException {
		return 0;
	}

	@Override
	public MCDResultState getResultState() throws MCDException {
		return null;
	}

	public MCDDbSpecialDataGroups getDbSDGs() throws MCDException {
		return null;
	}

	public MCDDbDataPrimitives getRelatedDataPrimitives(String name) throws MCDException {
		return null;
	}

	public void setCacheTime(int cacheTime) throws MCDException {
	}

	/**
	 * Takes the asam.d string type while getFilter returns the caesar.asam.d one; nothing is
	 * stored, so getFilter still returns null after any setFilter call.
	 */
	public void setFilter(boolean filterMode, asam.d.MCDDatatypeAsciiStrings filter) {
	}

	public MCDDatatypeAsciiStrings getFilter(boolean filterMode) throws MCDException {
		return null;
	}

	public boolean isFilterModeSet() throws MCDException {
		return false;
	}

	public void removeFilter() throws MCDException {
	}
	
	@Override
	public void setSession(MCDDbFlashSession flashSession) throws MCDException {
	}

	@Override
	public void setSessionByFlashKey(String flashKeyString) throws MCDException {
	}

	public void setSessionByName(String flashSessionName) throws MCDException {
	}

}
