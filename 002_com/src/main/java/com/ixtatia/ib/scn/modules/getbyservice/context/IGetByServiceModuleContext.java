/*
 * Contract shared by the get-by-service contexts. It names the step through its description and
 * method name, supplies a control tree identifier and a task result sink, and manages a service
 * adapter that createServiceAdapter builds and getServiceAdapter returns afterwards.
 * getPresReadService and shallServiceBeExecuted let each kind decide its presentation service and
 * whether to run.
 */
package com.ixtatia.ib.scn.modules.getbyservice.context;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.scn.modules.getbyservice.IndiaServiceAdapter;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public interface IGetByServiceModuleContext {

	String getMethodName();

	String getServiceDesc();

	ITreeIdent getTreeIdent();

	IndiaServiceAdapter createServiceAdapter() throws DataAccessException, ControlFlowException;
	
	/**
	 * In AbstractGetByServiceModuleContext this is empty until createServiceAdapter has been
	 * called.
	 */
	Optional<IndiaServiceAdapter> getServiceAdapter();

	Optional<String> getPresReadService() throws DataAccessException, ControlFlowException;

	ControlTreeResult callControlTreeSync(final ITreeIdent ctFunction) throws ControlFlowException;

	String getDiogenesName() throws ControlFlowException;

	IbIndiaData getIbIndiaData();

	boolean shallServiceBeExecuted() throws ControlFlowException;

	void addTaskResult(final ModuleResult moduleResult);

}
