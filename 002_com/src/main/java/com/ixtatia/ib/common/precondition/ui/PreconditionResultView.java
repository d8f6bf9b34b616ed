/*
 * Swing view that shows precondition check results inside the default panel frame, with cancel,
 * retry and next buttons. Content rendering is done by a PreconditionResultPanel, and whether the
 * ignore action is enabled is decided by an enablement handler. The presenter binds each action
 * once, and update() first recomputes the ignore action's enablement and then rebuilds the result
 * rows.
 */
package com.ixtatia.ib.common.precondition.ui;

import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import java.awt.Component;
import java.util.List;

import javax.swing.JPanel;

public class PreconditionResultView extends DefaultPanelView implements IPreconditionResultView {

  /** serialVersion UID */
  private static final long serialVersionUID = -4891663657699740510L;
  
  private final PreconditionResultPanel preconditionResultPanel;
  
  private final PreconditionResultViewEnablementHandler enablementHandler;

  public PreconditionResultView( ComponentFactory componentFactory, ITextBlockMapper textBlockMapper ) {
    super(componentFactory, textBlockMapper, true);
    setName("PreConResultView");
    // The handler must exist before the presenter calls bindIgnoreAction(), which registers the
    // ignore action with it.
    this.enablementHandler = new PreconditionResultViewEnablementHandler();
    // Passing this view as parent makes the panel revalidate the whole view after each update.
    this.preconditionResultPanel = new PreconditionResultPanel( this );
    setContentPanel( preconditionResultPanel );
  }



  /**
   * The presenter is not stored; the view reaches it only through the bound actions.
   */
  @Override
  public void setPresenter( IPreconditionCheckResultPresenter presenter ) {
  }
  
  @Override
  protected void setContentPanel( JPanel contentPanel ) {
    // Every content panel is made non-opaque before it is handed to the base view, so its own
    // background is not painted.
    contentPanel.setOpaque( false );
    super.setContentPanel( contentPanel );
  }
  
  
  @Override
  public void bindCancelAction(CancelAction cancelAction) {
    getButtonPanel().bindAction( ButtonPanelElement.CANCEL, cancelAction );
    getButtonPanel().setButtonEnabledAndVisible( ButtonPanelElement.CANCEL, true );
  }
  
  @Override
  public void bindRetryAction( RetryAction retryAction ) {
    getButtonPanel().bindAction( ButtonPanelElement.RETRY, retryAction );
    getButtonPanel().setButtonEnabledAndVisible( ButtonPanelElement.RETRY, true );
  }

  @Override
  public void bindIgnoreAction( IgnoreAction ignoreAction ) {
    // The ignore action sits on the NEXT button and is registered first, so each later update()
    // can disable it.
    enablementHandler.disableIfMandatory( ignoreAction );
    getButtonPanel().bindAction( ButtonPanelElement.NEXT, ignoreAction );
    getButtonPanel().setButtonEnabledAndVisible( ButtonPanelElement.NEXT, true );
  }
 
  @Override
  public void update( List<PreconditionCheckResult> results ) {
    // Enablement is computed before the rows are rebuilt, from the same result list.
    enablementHandler.updateEnablement( results );
    preconditionResultPanel.update( results );
  }


  @Override
  public Component setUpPanel() {
    // The view is itself the panel component.
    return this;
  }


  @Override
  public String getViewName() {
    return "PreConResultView";
  }

}
