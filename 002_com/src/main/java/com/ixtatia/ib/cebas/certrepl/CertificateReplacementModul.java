/*
 * Runs one ECU certificate replacement while driving a progress display. The constructor takes the
 * replace service, its input data and the ECU name from the working data, then labels a new
 * presenter from the adapter. run() gets the adapter's presenter, shows it as indeterminate and
 * hands the data to the replace service. It hides the presenter again however that call ends.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.ReplaceEcuCertificates;
import com.ixtatia.ib.asam.cebas.ReplaceEcuCertificatesVerificationResult;
import com.ixtatia.ib.asam.cebas.models.ReplaceEcuCertificateData;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class CertificateReplacementModul {
	private final ReplaceEcuCertificates replaceEcuCertificates;
	private final ReplaceEcuCertificateData replaceEcuCertificateData;
	private final IProgressAdapter progressAdapter;
	private final String diogenesName;
	
	public CertificateReplacementModul(CertificateReplacementWorkingData certReplData, IProgressAdapter progressAdapter) {
		this.replaceEcuCertificates = certReplData.getReplaceEcuCertificates();
		this.replaceEcuCertificateData = certReplData.getReplaceEcuCertificatesData();
		this.progressAdapter = progressAdapter;
		this.diogenesName = certReplData.getDiogenesName();
		// The label is set in the constructor, so it exists before run() is ever called.
		setTextToProgressPresenter(progressAdapter.createNewProgressPresenter(), this.diogenesName);
	}

	/**
	 * 
	 * @param progressPresenter the presenter that receives the text
	 * @param diogenesName the name of the ECU whose certificate replacement is executed
	 */
	private void setTextToProgressPresenter(IProgressPresenter progressPresenter, String diogenesName) {
		progressPresenter.setText(getCertificateReplacementExecutionText(diogenesName));
	}
	
	private String getCertificateReplacementExecutionText(String diogenesName){
		return "Execute certificate replacement for ecu=" + diogenesName;
	}
	
	
	/**
	 * 
	 * @return the result of the certificate replacement.
	 * @throws ControlFlowException
	 * @throws AsamAccessException
	 */
	public ReplaceEcuCertificatesVerificationResult run() throws ControlFlowException, AsamAccessException {
		final IProgressPresenter progressPresenter = progressAdapter.getProgressPresenter();
		try {
			progressPresenter.show();
			progressPresenter.setIndeterminate(true);
			return replaceEcuCertificates.replace(replaceEcuCertificateData);
		}
		catch(AsamAccessException exc) {
			progressPresenter.setText("Certificate replacement failed for ecu=" + this.diogenesName);
			throw exc;
		}
		finally {
			// This runs on success and on either exception, so the presenter is never left visible
			// after run() returns.
			progressPresenter.hide();
		}
		
	}

}
