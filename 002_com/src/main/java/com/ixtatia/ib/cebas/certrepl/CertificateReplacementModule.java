/*
 * Runs one ECU certificate replacement through an ASAM service and shows progress text while it
 * runs. The constructor copies the replacer, its data, the progress adapter and the ECU name from
 * the context. It then has the adapter create a fresh presenter labelled with that name, so a
 * module must be built before run reads the adapter's presenter.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.ReplaceEcuCertificates;
import com.ixtatia.ib.asam.cebas.ReplaceEcuCertificatesVerificationResult;
import com.ixtatia.ib.asam.cebas.models.ReplaceEcuCertificateData;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class CertificateReplacementModule {
	
	private final ReplaceEcuCertificates replaceEcuCertificates;
	private final ReplaceEcuCertificateData replaceEcuCertificateData;
	private final IProgressAdapter progressAdapter;
	private final String diogenesName;
		
	public CertificateReplacementModule(CertificateReplacementContext context) {
		this.replaceEcuCertificates = context.getReplaceEcuCertificates();
		this.replaceEcuCertificateData = context.getReplaceEcuCertificatesData();
		this.progressAdapter = context.getProgressAdapter();
		this.diogenesName = context.getDiogenesName();
		setTextToProgressPresenter(progressAdapter.createNewProgressPresenter(), diogenesName);
	}
	
	private void setTextToProgressPresenter(IProgressPresenter progressPresenter, String diogenesName) {
		progressPresenter.setText(getCertificateReplacementExecutionText(diogenesName));
	}
	
	private String getCertificateReplacementExecutionText(String diogenesName) {
		return "Execute certificate replacement for ecu=" + diogenesName;
	}
	
	/**
	 * Sets the presenter to indeterminate for the blocking replace call. On an ASAM failure it
	 * switches the text to a failure message before rethrowing. The finally block hides the
	 * presenter whether replace returns or throws.
	 */
	public ReplaceEcuCertificatesVerificationResult run() throws ControlFlowException, AsamAccessException {
		IProgressPresenter progressPresenter = progressAdapter.getProgressPresenter();
		try {
			progressPresenter.show();
			progressPresenter.setIndeterminate(true);
			return replaceEcuCertificates.replace(replaceEcuCertificateData);
		} catch (AsamAccessException e) {
			progressPresenter.setText("Certificate replacement failed for ecu=" + diogenesName);
			throw e;
		} finally {
			progressPresenter.hide();
		}
	}

}
