/*
 * Describes one diagnostic-communication primitive for the asam.d API with fixed values, and
 * McdFlashJobSoftingImpl.getDbObject builds a new instance on each call. Its text getters return
 * constant strings, some padded with spaces, while the object type and transmission mode are 0 and
 * both boolean checks are false. Responses, request, semantic, functional classes, state
 * transitions and precondition states all return null. Without fields, every instance behaves
 * alike, and its values differ in places from McdDbDiagComForCaesar.
 */
package com.ixtatia.flashtactic.mcdsimjobs;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbEcuStateChart;
import asam.d.MCDDbEcuStateTransitions;
import asam.d.MCDDbEcuStates;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDException;

class McdDbDiagComForSofting implements MCDDbDiagComPrimitive {

	@Override
	public String getDescription() {
		return "Dummy Job desc ";
	}

	@Override
	public String getLongName() {
		return "Some long Name ";
	}

	@Override
	public String getShortName() throws MCDException {
		return "Some short name ";
	}

	@Override
	public String getUniqueObjectIdentifier() throws MCDException {
		return "Some unique Object ID ";
	}

	@Override
	public String getLongNameID() throws MCDException {
		// The leading and trailing spaces are part of the ID, so exact comparisons and trimmed
		// comparisons give different answers.
		return " Long Name Id 1 ";
	}

	public String getDescriptionID() throws MCDException {
		return " Some Job Description ID ";
	}

	public int getObjectType() throws MCDException {
		return 0;
	}

	public MCDDbResponses getDbResponses() throws MCDException {
		// Null rather than an empty collection; any caller that walks the responses has to guard
		// against it.
		return null;
	}

	public MCDDbResponses getDbResponsesByType(int type) throws MCDException {
		return null;
	}

	public String getSemantic() throws MCDException {
		return null;
	}

	public int getTransmissionMode() throws MCDException {
		return 0;
	}

	public boolean isApiExecutable() throws MCDException {
		return false;
	}

	public boolean isNoOperation() throws MCDException {
		return false;
	}

	public MCDDbEcuStateTransitions getDbEcuStateTransitionsByDbObject(MCDDbEcuStateChart chart) throws MCDException {
		return null;
	}

	public MCDDbEcuStateTransitions getDbEcuStateTransitionsBySemantic(String semantic) throws MCDException {
		return null;
	}

	public MCDDbFunctionalClasses getDbFunctionalClasses() throws MCDException {
		return null;
	}

	public MCDDbEcuStates getDbPreConditionStatesByDbObject(MCDDbEcuStateChart chart) throws MCDException {
		return null;
	}

	public MCDDbEcuStates getDbPreConditionStatesBySemantic(String semantic) throws MCDException {
		return null;
	}

	public MCDDbRequest getDbRequest() throws MCDException {
		return null;
	}

}
