/*
 * Supplies FlashJobParameterSetter with MCD access for one flash job. Runtime request parameters
 * come from the job itself, the DB data primitive from the core's MCD DB location, and new values
 * from its MCD project. Every IbError built here carries the stored diogenesName.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDException;
import asam.d.MCDFlashJob;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDValue;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class FlashJobParameterSetterContext {

	private final MCDFlashJob mcdFlashJob;

	private final AbstractAsamCore asamCore;

	private final String diogenesName;

	FlashJobParameterSetterContext(MCDFlashJob mcdFlashJob, AbstractAsamCore asamCore, String diogenesName) {
		this.mcdFlashJob = mcdFlashJob;
		this.asamCore = asamCore;
		this.diogenesName = diogenesName;
	}

	String getFlashJobShortName() throws MCDException {
		return this.mcdFlashJob.getDbObject().getShortName();
	}

	/**
	 * Type 14 is one of the two types getMcdValue accepts, and it is used for both of them.
	 */
	MCDValue createMCDValue() throws AsamAccessException, MCDException {
		return this.asamCore.getMcdProject().createValue(14);
	}

	MCDRequestParameter getMCDRequestParamterFor(String parameterName) throws MCDException {
		MCDRequestParameters mcdRequestParameters = this.mcdFlashJob.getRequest().getRequestParameters();
		return mcdRequestParameters.getItemByName(parameterName);
	}

	/**
	 * Checks the runtime request parameter, not its DB definition, and answers true only for type
	 * code 18.
	 */
	boolean isATextTableParameter(String parameterName) throws MCDException {
		if (18 == getMCDRequestParamterFor(parameterName).getDataType()) {
			return true;
		}
		return false;

	}

	MCDDbDataPrimitive getMCDDataPrimitiveFor(String flashJobShortName)
			throws AsamAccessException, ControlFlowException, MCDException {
		MCDDbDataPrimitives dbServices = this.asamCore.getMcdDbLocation().getDbDataPrimitives();
		return dbServices.getItemByName(flashJobShortName);
	}

	IbError buildIbError(IIbErrorDefinition definition) {
		return IbErrorBuilder.withDefinition(definition).withDiogenesName(this.diogenesName).build();
	}
}
