/*
 * Reacts to the outcome of loading a support file by driving the presenter and forwarding the
 * result to the ASCC fallback listener. The constructor takes the usecase model, response folder
 * and listener from the fallback context. The presenter must be set with setPresenter before any
 * callback runs, since every callback uses it. On success the view is closed and the loaded model
 * is converted into the response folder before the listener is told. On failure the view is also
 * closed and the listener receives an error. On abort only the buttons are re-enabled, so the user
 * can try again.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.actions;

import com.ixtatia.ib.common.support.fileexchange.FileHandlerError;
import com.ixtatia.ib.common.support.fileexchange.SupportFileResultHandlerAdapter;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.asc.ibascc.IAsccFallbackResultListener;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.converter.Fbs4ResponseDataConverter;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.execution.Fbs4FallbackContext;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui.IFbs4FallbackPresenter;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;

public final class SupportFileLoadResultHandler extends SupportFileResultHandlerAdapter {

  private final IbAsccResponseFolder responseFolder;

  private final IAsccFallbackResultListener resultListener;

  private final FallbackUsecase usecaseModel;

  private IFbs4FallbackPresenter presenter;

  public SupportFileLoadResultHandler(Fbs4FallbackContext fallbackContext) {
    this.usecaseModel = fallbackContext.getUsecase();
    this.responseFolder = fallbackContext.getResponseFolder();
    this.resultListener = fallbackContext.getAsccFallbackResultListener();
  }

  @Override
  public void started() {
    presenter.showProgress();
  }

  @Override
  public void success(String filename) {
    presenter.hideProgress();

    // The view is removed before the conversion, so it is gone whether or not the conversion then
    // succeeds.
    presenter.remove();

    // Transfer the loaded usecase data into the response folder

    try {
      Fbs4ResponseDataConverter converter = new Fbs4ResponseDataConverter(usecaseModel);
      converter.transferModelToIndiaResponseFolder(responseFolder);

      // Reported only after the response folder has been filled; a backend error from the
      // converter turns the result into an error report instead.
      resultListener.asccResultOk();

    } catch (IbBackendException e) {
      resultListener.asccResultError(new BackendErrorDefinition(e));
    }
  }

  @Override
  public void failed(FileHandlerError saveError) {
    presenter.hideProgress();
    presenter.remove();
    // The error definition is built from both the usecase and the file handler error by the
    // inherited createErrorDefinition.
    resultListener.asccResultError(createErrorDefinition(usecaseModel, saveError));
  }

  @Override
  public void aborted() {
    presenter.reenableButtons();
  }

  public void setPresenter(IFbs4FallbackPresenter presenter) {
    this.presenter = presenter;
  }
}
