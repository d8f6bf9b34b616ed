/*
 * Shared support for SecOC teach-in modules. The constructor creates a progress presenter and sets
 * its carried-out text, and subclasses use the wait, message, PKI check and exception helpers. It
 * also holds the retry limit and the attempt counter for adding a certificate to the VSM network.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.cebas.models.PkiCodeInfo;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.util.thread.ThreadUtil;

import java.util.List;
import java.util.Optional;

public class SecOcTeachInModuleBase {

	protected final IProgressAdapter progressAdapter;
	private final SecOCTeachinModuleContextBase context;
	
	/**
	 * With maxIndex 2, a subclass that pre-increments the counter from 0 gets exactly one retry.
	 */
	protected static final int maxIndex = 2;
	/**
	 * Passed to ThreadUtil.doDelay before an in-progress routine is repeated.
	 */
	protected static final int timeToWaitForRepeatition = 2000;
	protected int addCertificateToVsmNetworkIndex;
	
	public SecOcTeachInModuleBase(SecOCTeachinModuleContextBase context) {
		this.context = context;
		progressAdapter = context.getProgressAdapter();
		
		// Called from the constructor, so text lookups through the context must already work when
		// a module is built.
		setTextToProgressPresenter(progressAdapter.createNewProgressPresenter());
	}
	
	protected void waitForRepeatition(){
		ThreadUtil.doDelay(timeToWaitForRepeatition);
	}
	
	protected String getSecOCExecutionFailedText(){
		String secocIbText =  context.getText(TBIDs.SEC_OC_IB_UNSUC);
		return context.getSecOCText(secocIbText);
	}
	

	
	protected String buildExceptionMessage(String moduleInfoFailed, RoutineInfo routineInfo, String verificationResultValue) {
		// For example, prefix "X failed, " with id R and value V gives "X failed, routineInfo=R,
		// verificationResult=V".
		return moduleInfoFailed + "routineInfo=" + routineInfo.getId() 
				+ ", verificationResult=" + verificationResultValue; 
	}
	
	
	protected void handlePkiInfoErrorsIfRequired(List<PkiCodeInfo> pkiCodeInfos) throws SecOcIbTeachInException {
		// An empty list passes silently, as does a list for which the context builds no IbError;
		// only a built IbError throws.
		if(!pkiCodeInfos.isEmpty()) {
			//get IbErrorInfo			
			Optional<IbError> optIbError = context.buildIbErrorFor(pkiCodeInfos);
			if(optIbError.isPresent()) {
				IbError ibError = optIbError.get();
				throw new SecOcIbTeachInException("PkiCodeInfo info error="+pkiCodeInfos, ibError);
			}			
		}
	}
	
	protected void handleSecOCIbEx(IProgressPresenter progressPresenter,
			SecOcDataResultModel secOcDataResultModel,SecOcIbTeachInException e ) 
			throws SecOcIbTeachInException{
		progressPresenter.setText(getSecOCExecutionFailedText());
		
		// The model is attached before rethrowing so it travels with the exception, and the CSR
		// flag is then set on that same model.
		e.addSecOcDataResultModelifRequired(secOcDataResultModel);
		if(e instanceof SecOcIbCsrCreatedException) {
			secOcDataResultModel.setCsrCreatedError(true);
		} 
		throw e;
	}
	
	private void setTextToProgressPresenter(IProgressPresenter progressPresenter) {
		progressPresenter.setText(getSecOCExecutionText());
	}
	
	private String getSecOCExecutionText(){
		
		String secocIbText = context.getText(TBIDs.SEC_OC_IB_IS_CARRIED_OUT);
		return context.getSecOCText(secocIbText);
	}
}
