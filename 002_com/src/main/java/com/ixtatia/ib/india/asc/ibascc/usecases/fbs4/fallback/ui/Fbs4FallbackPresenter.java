/*
 * Presenter for the FBS4 fallback view. It pushes and removes the view through the view manager,
 * binds the load, save and back buttons, and shows an indeterminate wait indicator. Load and save
 * are delegated to the SupportFileLoader and SupportFileSaver it is given, and these must be set
 * before the matching button is used. The result handlers call back into it to show or hide
 * progress, remove the view or re-enable buttons. Cancel hands the result listener's cancel to
 * ThreadUtil.ensureOnWorkerThread, and revalidation is queued with invokeLater.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.gui.components.panels.FallbackViewCancelAction;
import com.ixtatia.ib.common.gui.components.panels.SupportFileLoader;
import com.ixtatia.ib.common.gui.components.panels.SupportFileSaver;
import com.ixtatia.ib.common.gui.components.panels.SupportfileLoadAction;
import com.ixtatia.ib.common.gui.components.panels.SupportfileSaveAction;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.support.fileexchange.FileHandlerError;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class Fbs4FallbackPresenter implements IFbs4FallbackPresenter {


  private final IViewManager viewManager;

  private final IFbs4FallbackView view;

  /**
   * Set through setSupportFileSaver after construction; it must be set before saveSupportFile is
   * called.
   */
  private SupportFileSaver supportFileSaver;

  /**
   * Set through setSupportFileLoader after construction; it must be set before loadSupportFile is
   * called.
   */
  private SupportFileLoader supportFileLoader;

  private final IProgressPresenter progressPresenter;

  private final Fbs4FallbackViewUiContext uiContext;

  public Fbs4FallbackPresenter(Fbs4FallbackViewUiContext uiContext, IFbs4FallbackView view) {
    this.uiContext = uiContext;
    this.viewManager = uiContext.getViewManager();
    this.view = view;

    this.progressPresenter = uiContext.getProgressPresenter();
    // The wait indicator reports no measurable progress, so it runs in indeterminate mode with the
    // wait text.
    progressPresenter.setIndeterminate(true);
    progressPresenter.setTextId(TBIDs.WAIT);
  }

  @Override
  public void configureActions() {
    final ButtonPanelAction loadFileAction = new SupportfileLoadAction(this);
    // Back is bound only when the view manager has a previous presenter to step back to.
    if (uiContext.getViewManager().canStepbackToPreviousPresenter()) {
      final ButtonPanelAction backAction = new FallbackViewCancelAction(this);
      view.bindAction(ButtonPanelElement.BACK, backAction);
    }
    // Load is bound in both branches; save is bound only in SAVE_AND_LOAD mode. Binding also makes
    // the button enabled and visible.
    if (uiContext.getViewModel().getPanelMode() == FallbackPanelMode.SAVE_AND_LOAD) {
      final ButtonPanelAction saveFileAction = new SupportfileSaveAction(this);
      view.bindAction(ButtonPanelElement.LOAD, loadFileAction);
      view.bindAction(ButtonPanelElement.SAVE, saveFileAction);
    } else {
      view.bindAction(ButtonPanelElement.LOAD, loadFileAction);
    }
  }

  @Override
  public void present() {
    viewManager.pushView(view);
  }


  @Override
  public void remove() {
    viewManager.removeView(view);
  }

  @Override
  public void showProgress() {
    progressPresenter.show();
  }

  @Override
  public void hideProgress() {
    progressPresenter.hide();
  }

  @Override
  public void cancel() {
    // The listener's cancel is passed to ensureOnWorkerThread, which decides whether it runs on
    // the calling thread or a worker thread.
    ThreadUtil.ensureOnWorkerThread(uiContext.getAsccFallbackResultListener()::cancel);
  }

  @Override
  public void saveSupportFile() {
    supportFileSaver.saveSupportFile();
  }

  @Override
  public void loadSupportFile() {
    supportFileLoader.loadSupportFile();
  }


  @Override
  public void revalidate() {
    IbSwingUtilitiesWithLogging.invokeLater(view::revalidate);
  }

  @Override
  public void reenableButtons() {
    view.reenableButtons();
  }

  @Override
  public WorkflowBehavior showErrorView(FileHandlerError error) throws ControlFlowException {
    // A FileHandlerError without an error definition is shown as UNKNOWN_ERROR.
    final IbError ibError = IbErrorBuilder.withDefinition(error.getErrorDef().orElse(IbErrorCodesOthers.UNKNOWN_ERROR))
        .build();
    IErrorPresenter errorPresenter = uiContext.createErrorPresenter(ibError);
    // Waits until the error view is closed, then returns the workflow behavior chosen there.
    return errorPresenter.showErrorAndWait(true);
  }

  @Override
  public void setSupportFileLoader(SupportFileLoader supportFileLoader) {
    this.supportFileLoader = supportFileLoader;
  }

  @Override
  public void setSupportFileSaver(SupportFileSaver supportFileSaver) {
    this.supportFileSaver = supportFileSaver;
  }



}
