/*
 * Acts as a flash job for the asam.d API that holds no state, mirroring McdFlashJobCaesarImpl but
 * with all types from asam.d. getDbObject returns a new McdDbDiagComForSofting on each call.
 * Execution, repetition, event-handler, reset and session methods return without effect, numeric
 * queries give 0, and object queries give null. A caller therefore sees no results, errors,
 * request or parent whatever order it calls things in.
 */
package com.ixtatia.flashtactic.mcdsimjobs;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbFlashSession;
import asam.d.MCDErrors;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDFlashJob;
import asam.d.MCDObject;
import asam.d.MCDRequest;
import asam.d.MCDResult;
import asam.d.MCDResultState;
import asam.d.MCDResults;

public class McdFlashJobSoftingImpl implements MCDFlashJob {

	@Override
	public MCDDbDiagComPrimitive getDbObject() throws MCDException {
		// A fresh description object per call; reference comparisons between calls fail, but the
		// values match.
		return new McdDbDiagComForSofting();
	}

	@Override
	public String getJobInfo() throws MCDException {
		return null;
	}

	@Override
	public short getProgress() throws MCDException {
		// Stays 0 in every case, since the class tracks no progress or state.
		return 0;
	}

	public MCDResult createResult(int resultType, int code, String codeDescription, int vendorCode, String vendorCodeDescription, int severity) throws MCDException {
		return null;
	}

	/**
	 * Null, not an empty collection, so callers building results on it must check first.
	 */
	public MCDResults createResultCollection() {
		return null;
	}

	public MCDDatatypeAsciiStrings getNewAsciiStrings() throws MCDException {
		return null;
	}

	public MCDResults fetchResults(int numReq) throws MCDException {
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

	public void executeAsync() throws MCDException {
	}

	@Override
	public MCDResult executeSync() throws MCDException {
		// Returns null without executing, so synchronous callers get no result to read.
		return null;
	}

	public MCDErrors getErrors() throws MCDException {
		return null;
	}

	public MCDObject getParent() throws MCDException {
		return null;
	}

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
		// Every handler gets ID 0, and releaseEventHandler accepts any ID without effect.
		return 0;
	}

	public int getObjectType() throws MCDException {
		return 0;
	}

	public MCDResultState getResultState() throws MCDException {
		return null;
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
