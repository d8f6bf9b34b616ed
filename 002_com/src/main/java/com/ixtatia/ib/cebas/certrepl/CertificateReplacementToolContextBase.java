/*
 * Gives certificate replacement tool code one base holding a CEBAS tool and a CEBAS context, and
 * forwards each query or action to one of them. ECU configuration checks, debug-ini switches, the
 * VSM ECU and stopping communication go to the tool. Name lookup, starting communication, service
 * contexts and the rights check go to the context. Subclasses reach both through the protected
 * getters.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.AsamAccessMissingEnhancedRightsException;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskManager;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskManagerContext;
import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class CertificateReplacementToolContextBase {
	
	private final CebasTool cebasTool;
	private final ICebasContext cebasContext;
	
	CertificateReplacementToolContextBase(ICebasContext cebasContext, CebasTool cebasTool) {
		this.cebasContext = cebasContext;
		this.cebasTool = cebasTool;
	}
	
	protected CebasTool getCebasTool() {
		return cebasTool;
	}
	
	protected ICebasContext getCebasContext() {
		return cebasContext;
	}
	
	protected IEcuBl getVsmEcu() {
		return this.cebasTool.getVsmEcu();
	}
	
	protected void executeStopCommIfRequired(IEcuBl targetEcu) throws ControlFlowException {
		this.cebasTool.executeStopCommIfRequired(targetEcu);
	}
	
	protected boolean isConfiguredAsCebasEcu(IEcuBl ecu) throws ControlFlowException {
		return this.cebasTool.isConfiguredAsCebasEcu(ecu);
	}
	
	/**
	 * Returns the tool's backend certificate replacement switch for this ECU.
	 */
	protected boolean isCertificateReplacementConfiguredForCebasViaDebugIni(IEcuBl targetEcu) throws ControlFlowException {
		return this.cebasTool.isBackendCertificateReplacementConfiguredForCebasViaDebugIni(targetEcu);
	}
	
	protected boolean isImportMissingTrustModelCertificatesConfiguredViaDebugIni(IEcuBl ecu) throws ControlFlowException {
		return this.cebasTool.isImportMissingTrustModelCertificatesViaDebugIni(ecu);
	}
	
	protected String getDiogenesName(IEcuBl ecu) {
		return cebasContext.getDiogenesname(ecu);
	}
	
	protected void startCommunication(IEcuBl ecu) throws AsamAccessException, ControlFlowException {
		this.cebasContext.startCommunication(ecu);
	}
	
	protected IAsamService createServiceContext(IEcuBl ecu) {
		return this.cebasContext.createServiceContext(ecu);
	}
	
	/**
	 * Builds a new manager on every call, so managers from separate calls are distinct objects
	 * that share only the CEBAS context.
	 */
	protected CebasTaskManager createCebasTaskManager() {
		return new CebasTaskManager(new CebasTaskManagerContext(this.cebasContext));
	}
	
	/**
	 * Turns a false result from the context's rights check into
	 * AsamAccessMissingEnhancedRightsException, so callers only handle exceptions. A true result
	 * returns normally.
	 */
	protected void checkAfterSalesEnhancedRights(IEcuBl ecu) throws AsamAccessException, ControlFlowException {
		final boolean success = getCebasContext().checkAfterSalesEnhancedRights(ecu);
		if(!success) {
			throw new AsamAccessMissingEnhancedRightsException("Insufficient missing Cebas Enhanced Rights");
		}
	}

}
