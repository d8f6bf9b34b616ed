/*
 * Reacts to the outcome of saving a support file. A successful save keeps the view open and
 * re-enables its buttons. A failed save closes the view and passes an error, built from the
 * usecase and the FileHandlerError, to the fallback listener. setPresenter must be called before
 * any callback, since each one uses the presenter.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.actions;

import com.ixtatia.ib.common.support.fileexchange.FileHandlerError;
import com.ixtatia.ib.common.support.fileexchange.SupportFileResultHandlerAdapter;
import com.ixtatia.ib.india.asc.ibascc.IAsccFallbackResultListener;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.execution.Fbs4FallbackContext;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui.IFbs4FallbackPresenter;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;

/**
 * Result handler for saving ASCC files.
 *
 */
public final class SupportFileSaveResultHandler extends SupportFileResultHandlerAdapter {

  private final IAsccFallbackResultListener resultListener;

  private final FallbackUsecase usecaseModel;

  private IFbs4FallbackPresenter presenter;

  public SupportFileSaveResultHandler(Fbs4FallbackContext fallbackContext) {
    this.usecaseModel = fallbackContext.getUsecase();
    this.resultListener = fallbackContext.getAsccFallbackResultListener();
  }

  @Override
  public void started() {
    presenter.showProgress();
  }

  @Override
  public void success(String filename) {
    presenter.hideProgress();
    // Success is not reported to the result listener; the fallback stays in this view with its
    // buttons usable again.
    presenter.reenableButtons();
  }

  @Override
  public void failed(FileHandlerError saveError) {
    presenter.hideProgress();
    // remove the current view
    presenter.remove();
    resultListener.asccResultError(createErrorDefinition(usecaseModel, saveError));
  }

  @Override
  public void aborted() {
    // Aborting the chooser only re-enables the buttons; the view stays and nothing is reported.
    presenter.reenableButtons();
  }

  public void setPresenter(IFbs4FallbackPresenter presenter) {
    this.presenter = presenter;
  }



}
