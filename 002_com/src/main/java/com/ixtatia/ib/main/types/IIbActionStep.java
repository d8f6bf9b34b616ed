/*
 * Contract for one action step, covering its action type, its IEcuBl objects, its result, its
 * execution state and its name queries. IbActionStep and IbActionStepContainer both implement it,
 * so callers can treat a single step and a group of steps the same way.
 */
package com.ixtatia.ib.main.types;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.List;

public interface IIbActionStep {

	IbActionType getActionType();

	List<IEcuBl> getEcus();

	ModuleResult getActionResult();

	void setExecutionState(IbExecutionStatus execState);

	void setActionResult(ModuleResult moduleResult);

	String getDescription();

	IbExecutionStatus getIbExecutionStatus();

	String getFirstDiogenesName();

	String getDiogenesNames();

	boolean isUseModularIS();

	boolean isContainer();

	boolean isVum();

	boolean multipleEcus();

}
