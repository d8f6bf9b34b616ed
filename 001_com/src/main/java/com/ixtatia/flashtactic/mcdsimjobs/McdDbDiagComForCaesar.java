/*
 * Describes one diagnostic-communication primitive for the caesar.asam.d API with fixed values,
 * and McdFlashJobCaesarImpl.getDbObject builds a new instance on each call. The description, name
 * and ID getters return constant text, the object type and transmission mode are 0, and both
 * boolean checks are false. Semantic, responses, request, functional classes, state transitions
 * and precondition states all come back null. No fields are held, so every instance answers the
 * same.
 */
package com.ixtatia.flashtactic.mcdsimjobs;

import asam.d.MCDDbEcuStateChart;
import asam.d.MCDDbEcuStateTransitions;
import asam.d.MCDDbEcuStates;
import asam.d.MCDException;

import caesar.asam.d.MCDDbDiagComPrimitive;
import caesar.asam.d.MCDDbFunctionalClasses;
import caesar.asam.d.MCDDbRequest;
import caesar.asam.d.MCDDbResponses;

class McdDbDiagComForCaesar implements MCDDbDiagComPrimitive {

	@Override
	public String getDescription() {
		// The constant keeps its trailing space, so callers that compare or join names see that
		// space.
		return "Dumppy Job description ";
	}

	@Override
	public String getLongName() {
		return "Some long Name ";
	}

	@Override
	public String getShortName() throws MCDException {
		return "Some short Name ";
	}

	@Override
	public String getUniqueObjectIdentifier() throws MCDException {
		return "Some unique Object ID ";
	}

	@Override
	public String getLongNameID() throws MCDException {
		return "Long Name Id 123";
	}

	public String getDescriptionID() throws MCDException {
		// The ID is the text "1", not a number, while getObjectType returns a plain int 0.
		return "1";
	}

	public int getObjectType() throws MCDException {
		return 0;
	}

	@Override
	public MCDDbResponses getDbResponses() throws MCDException {
		// Null instead of an empty collection, so callers that iterate the responses must check
		// for null first.
		return null;
	}

	@Override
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

	@Override
	public MCDDbFunctionalClasses getDbFunctionalClasses() throws MCDException {
		return null;
	}

	public MCDDbEcuStates getDbPreConditionStatesByDbObject(MCDDbEcuStateChart chart) throws MCDException {
		return null;
	}

	public MCDDbEcuStates getDbPreConditionStatesBySemantic(String semantic) throws MCDException {
		return null;
	}

	@Override
	public MCDDbRequest getDbRequest() throws MCDException {
		return null;
	}

}
