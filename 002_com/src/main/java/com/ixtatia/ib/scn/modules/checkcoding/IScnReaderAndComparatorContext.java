/*
 * Declares what a reader/comparator needs from its context: a service-failure log hook, a log
 * title, the ECU name, IbIndiaData, a synchronous control tree call and a sub-tactic executor. The
 * name lookup and the tree call may throw ControlFlowException.
 */
package com.ixtatia.ib.scn.modules.checkcoding;

import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IScnReaderAndComparatorContext {
	void logAbnormalityScnReadServiceFailed(final String diogenesName);
	String getLogTitle();
	String getDiogenesName() throws ControlFlowException;
	IbIndiaData getIbIndiaData();
	ControlTreeResult callControlTreeSync(final ITreeIdent treeIdent) throws ControlFlowException;
	ISubTacticExecutor getSubTacticExecutor();
}
