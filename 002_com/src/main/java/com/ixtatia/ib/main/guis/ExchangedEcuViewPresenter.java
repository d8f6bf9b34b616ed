/*
 * Runs one showing of an exchanged-ECU view. The constructor wires the NEXT and EVENT_LOG buttons,
 * present fills the view from the context's model and pushes it, and getReaction reads the
 * reaction stored in the inherited guiReaction and then removes the view. Call present before
 * getReaction.
 */
package com.ixtatia.ib.main.guis;

import com.ixtatia.ib.common.gui.AbortSupportPresenter;
import com.ixtatia.ib.common.gui.components.defaults.EventLogButtonAction;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Presenter of the view
 */
public class ExchangedEcuViewPresenter extends AbortSupportPresenter<ExchangeViewGuiReaction>
    implements IExchangedEcuViewPresenter
{
  private final IViewManager viewManager;
  private final IExchangedEcuView view;
  private final ExchangedEcuViewUiModel viewModel;

  /**
   * Binds the button actions to the given view but does not present it yet.
   */
  public ExchangedEcuViewPresenter(final ExchangedEcuViewUiContext uiContext, final IExchangedEcuView view) {
    super();
    this.viewManager = uiContext.getViewManager();
    this.view = view;
    this.viewModel = uiContext.getViewModel();
    // NEXT calls back into doNext on this presenter.
    view.bindAction(ButtonPanelElement.NEXT, new ExchangedEcuViewNextAction(this));
    view.bindAction(ButtonPanelElement.EVENT_LOG, new EventLogButtonAction());
    // This runs after the EVENT_LOG binding has made the button visible, so on a non-authoring
    // system the button ends up hidden.
    view.setEventLogButtonVisible(uiContext.isAuthoringSystem());
  }

  @Override
  public void doNext() {
    // Stores the reaction where getReaction reads it.
    guiReaction.set(ExchangeViewGuiReaction.CONTINUE_BUTTON);
  }

  @Override
  public void present() {
    view.update(viewModel);
    viewManager.pushView(view);
  }

  @Override
  public ExchangeViewGuiReaction getReaction() throws ControlFlowException {
    try {
      final ExchangeViewGuiReaction vpResultGuiReaction = guiReaction.get();
      return vpResultGuiReaction;
    }
    finally {
      // The finally block removes the view whether the read returns or throws, for example with a
      // ControlFlowException.
      viewManager.removeView(view);
    }
  }

}
