package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.TrustModelReplaceRootCertificateVerificationResult;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/** Component which represents the ECU-Etm-replacing part for certificate-replacement-EtmModule. */
class RootCertificateReplacementEtmModule {

  private final IProgressAdapter progressAdapter;

  private final String diogenesName;

  private final RootCertificateReplacementEtmModuleContext context;

  /**
   * Initializes a new instance of the {@link RootCertificateReplacementEtmModule} class.
   *
   * @param context
   *          context for being used / used
   */
  public RootCertificateReplacementEtmModule(
      final RootCertificateReplacementEtmModuleContext context) {
    super();

    this.context = context;

    this.progressAdapter = context.getProgressAdapter();
    this.diogenesName = context.getDiogenesName();

    // The text is set once here, at construction, before run() shows any presenter.
    setTextToProgressPresenter(this.progressAdapter.createNewProgressPresenter(), diogenesName);
  }

  private void setTextToProgressPresenter(final IProgressPresenter progressPresenter,
      final String diogenesName) {
    progressPresenter.setText(getCertificateReplacementExecutionText(diogenesName));
  }

  /**
   * @param diogenesName
   *          ecu name
   * @return descriptive information text
   */
  private String getCertificateReplacementExecutionText(final String diogenesName) {
    return "Execute certificate replacement for ecu=" + diogenesName;
  }

  /**
   * @param diogenesName
   *          ecu name
   * @return descriptive information text
   */
  private String getCertificateReplacementFailedText(final String diogenesName) {
    return "Certificate replacement failed for ecu=" + diogenesName;
  }

  /**
   * Runs this module immediately (current thread) and returns the result.
   *
   * @throws ControlFlowException
   *           in case of execution control flow needs a pause
   *
   * @throws AsamAccessException
   *           in case of failure in asam access
   */
  public TrustModelReplaceRootCertificateVerificationResult run()
      throws ControlFlowException, AsamAccessException {
    final IProgressPresenter progressPresenter = this.progressAdapter.getProgressPresenter();
    try {
      progressPresenter.show();
      progressPresenter.setIndeterminate(true);

      // A ControlFlowException passes through untouched, with no failure text, because it is a
      // pause rather than a failure.
      return context.replaceRootCertificate();
    } catch (final AsamAccessException ex) {
      // Only ASAM access failures get the failure text, and the exception is rethrown unchanged.
      progressPresenter.setText(getCertificateReplacementFailedText(diogenesName));
      throw ex;
    } finally {
      // Runs on success, on failure and on a control-flow pause, so the presenter is never left
      // shown.
      progressPresenter.hide();
    }
  }

}
