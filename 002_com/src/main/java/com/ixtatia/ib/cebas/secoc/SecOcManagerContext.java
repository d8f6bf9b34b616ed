/*
 * Supplies the SecOC classes with what they need from the session. It passes calls through to the
 * inherited CEBAS tool and CEBAS context, and builds calculators, teach-in modules and task
 * managers. It also turns a failed enhanced-rights check into an exception. It declares no fields,
 * so any state is kept in the base class.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.AsamAccessMissingEnhancedRightsException;
import com.ixtatia.ib.cebas.certrepl.CebasMethodsManagerContextBase;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskManager;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskManagerContext;
import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.ixtatia.ib.ping.PingHistoryResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

public class SecOcManagerContext extends CebasMethodsManagerContextBase {

	public SecOcManagerContext(ICebasContext cebasContext, CebasTool cebasTool) {
		super(cebasContext, cebasTool);
	}

	SecOcIbUpdateCalculator buildSecOcIbUpdateCalculator(ISecOcIbTool secOcIbTool) {
		
		// The calculator context gets the same CEBAS context and tool as this object, plus the
		// caller's SecOC tool, so the calculator and the manager share one tool.
		SecOcIbUpdateCalculatorContext secOcIbCalculatorContext = new SecOcIbUpdateCalculatorContext(cebasContext, cebasTool, secOcIbTool);
		return new SecOcIbUpdateCalculator(secOcIbCalculatorContext);	
	}
	
	AquaLoggerInterface getAquaLogger(){
		return getCebasTool().getAquaLogger();
	}
	
	void executeStopCommIfRequired(IEcuBl targetEcu) throws ControlFlowException {
		getCebasTool().executeStopCommIfRequired(targetEcu);		
	}
	
	ISecOcTeachInModule createSecOcTeachInModul(IEcuBl secOcIbEcu, EcuServiceContext teachInEcuServContext, IProgressAdapter progressAdapter) 
			throws ControlFlowException, EcuBlServiceException {
		// The teach-in module needs two service contexts: the VSM ECU's, which is looked up here,
		// and the one for the ECU being taught in, which the caller passes.
		IAsamService vsmServContext = getServiceContext(getVsmEcu());
		return getCebasTool().createSecOcTeachInModul(secOcIbEcu, vsmServContext, teachInEcuServContext, progressAdapter);
	}

	List<String> getSecOcInitEcuListFromDebugIni() {
		return getCebasTool().getSecOcInitEcuListViaDebugIni();
	}
	
	List<String> getSecOcPostFlashEcuListFromDebugIni(){
		return getCebasTool().getSecOcPostFlashEcuListViaDebugIni();
	}

	/**
	 * This list is read from the CEBAS context, unlike the two debug ini lists above, which come
	 * from the tool.
	 */
	Collection<String> getExternalFlashWareIniInitSecOCIbEcus() {
		return cebasContext.getExternalFlashWareIniSecOcIbInitEcus();
	}

	Optional<String> readCebasETMEcuCertificateSubjectPublicKey(IEcuBl targetEcu) throws EcuBlServiceException, ControlFlowException {
		return getCebasTool().readCebasETMEcuCertificateSubjectPublicKey(targetEcu);
	}
	
	Optional<PingHistoryResult> getPingHistoryResultFor(CebasIbUseCase useCase){
		return getCebasTool().getPingHistoryResultFor(useCase);
	}
	
	ITextBlockMapper getTextBlockMapper() {
		return cebasContext.getTextBlockMapper();
	}

	CebasTaskManager getCebasTaskManager() {		
		// A new task manager is built on each call, so a caller that needs one instance across
		// several steps must keep the returned object.
		return new CebasTaskManager(new CebasTaskManagerContext(cebasContext));
	}

	String getMasterEntryDiogenesname() {
		// Looks up the name of the session's entry master ECU.
		return cebasContext.getDiogenesname(cebasContext.getEntryMasterEcu());
	}

	void checkAfterSalesEnhancedRights(IEcuBl targetEcu) throws ControlFlowException, AsamAccessException {
		// A false result is turned into AsamAccessMissingEnhancedRightsException, so a caller sees
		// success only as a normal return.
		boolean success = cebasContext.checkAfterSalesEnhancedRights(targetEcu);		
		if(!success) {
			throw new AsamAccessMissingEnhancedRightsException("Insufficient missing Cebas Enhanced Rights");
		}
		
	}

}
