/*
 * Swing panel showing a header label on top and a hosted view's root panel in the center. update
 * stores the step set, repaints each step and re-pushes an active flash programming view;
 * updateActionStep repaints one step. Only a RUNNING step changes the header, with a text that
 * depends on whether more than one stored step is running, so update must run before a RUNNING
 * step reaches updateActionStep.
 */
package com.ixtatia.ib.main.guis.sequence;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.main.types.IbActionStep;
import com.ixtatia.ib.main.types.IbActionType;
import com.ixtatia.ib.main.types.IbExecutionStatus;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.flashprogramming.IFlashProgrammingView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Right panel used in the flash programming execution screen
 */
public class IbActionStepProcessPanel extends OperationSequenceViewContentPanel
    implements ViewContainer {

  private static final IBProtocol logger = IBProtocol.getLogger(IbActionStepProcessPanel.class);

  /**
   * Same set instance the caller passed to update, not a copy, so later changes to it affect the
   * running count.
   */
  private Set<IbActionStep> actionSteps;

  private final JLabel rightTitleLabel;

  private final ITextBlockMapper tbMapper;

  private final IViewManager viewManager;

  /**
   * Initialized before the constructor body runs, so it is ready when the header label is created.
   */
  private final ComponentFactory componentFactory =
      ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();


  public IbActionStepProcessPanel(IViewManager viewManager) {
    super();
    this.tbMapper =
        ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
    this.viewManager = viewManager;
    Dimension myDim = new Dimension();
    myDim.setSize(700, 500);
    setLayout(new BorderLayout());
    setName("OperationSequenceViewLayoutSplitPaneRight");
    this.rightTitleLabel = this.componentFactory.createHeaderLabel();
    this.rightTitleLabel.setName("IbActionStepProcessTitleLabel");
    add(this.rightTitleLabel, BorderLayout.NORTH);
    setMinimumSize(myDim);
    setPreferredSize(myDim);
  }


  /**
   * Set action step list and repaint action steps as running when applicable
   * 
   * @param actionSteps
   *
   */
  @Override
  public void update(Set<IbActionStep> actionSteps) {
    this.actionSteps = actionSteps;
    // If several steps are RUNNING, each sets the header in turn and the last one iterated wins;
    // the order is that of the set's iterator.
    actionSteps.forEach(actionStep -> repaintIbActionStep(actionStep));
    // re-push an active flash programming view so it is shown again
    IView activeView = viewManager.getActiveView();
    if (activeView instanceof IFlashProgrammingView) {
      viewManager.removeView(activeView);
      viewManager.pushView(activeView);
    }
  }

  /**
   * Repaint Ib action step as running
   * 
   * @param ibActionStep
   *
   */
  private void repaintIbActionStep(IbActionStep ibActionStep) {
    IbExecutionStatus actionStepExecutionState = ibActionStep.getIbExecutionStatus();
    // Switching on a null status throws NullPointerException; only RUNNING acts, the listed states
    // are ignored and any other value only logs a warning.
    switch (actionStepExecutionState) {
      case WAITING:
      case FAILED:
      case SUCCESS:
      case DISABLED:
      case REPLAN:
      case INTERRUPTED:
        break;
      case RUNNING:
        String titleBar = calculateTitleBarFor(ibActionStep);
        this.rightTitleLabel.setText(titleBar);
        break;
      default:
        logger.warn("do nothing - no plausible excecution State= " + actionStepExecutionState);
        break;
    }
  }

  /**
   * @param ibActionStep
   * @return title bar for the given action step
   *
   */
  private String calculateTitleBarFor(IbActionStep ibActionStep) {
    String titleBar;
    // For example, two RUNNING steps in the stored set give the combined title, while a single one
    // gives the step's own title bar.
    if (checkMultipleIbActionsRunning()) {
      titleBar = calculateMultipleTitleBarFor(ibActionStep);
    } else {
      titleBar = ibActionStep.getTitleBar();
    }
    return titleBar;
  }

  /**
   * @param ibActionStep
   * @return title bar for multiple case
   *
   */
  private String calculateMultipleTitleBarFor(IbActionStep ibActionStep) {
    // Any programming step gets the same two text blocks joined by a space, whatever step it is.
    if (ibActionStep.getActionType() == IbActionType.PROGRAMMING) {
      return tbMapper.getText(TBIDs.PARALLEL) + " " + tbMapper.getText(TBIDs.PROG);
    }
    String titleBar;
    if (ibActionStep.getActionType() == IbActionType.VUM) {
      // A VUM step for several ECUs appends VUM to its own title; otherwise a fixed text with the
      // first name is used.
      if (ibActionStep.multipleEcus()) {
        titleBar = ibActionStep.getTitleBar() + " VUM";
      } else {
        titleBar = "Inbetriebnahme des Steuerger\u00e4tes " + ibActionStep.getFirstDiogenesName() + " VUM";
      }
    } else {
      titleBar = ibActionStep.getTitleBar();
    }
    return titleBar;
  }



  /**
   * @return true as long more than one action step is running
   *
   */
  private boolean checkMultipleIbActionsRunning() {
    // Counts RUNNING steps; statuses RUNNING, RUNNING, WAITING give 2, which is above 1, so the
    // result is true.
    int runningSize =
        actionSteps.stream().filter(iba -> iba.getIbExecutionStatus() == IbExecutionStatus.RUNNING)
            .collect(Collectors.toList()).size();
    if (runningSize > 1) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void cleanUp() {
    // nothing to be done here
  }

  @Override
  public void setViewRootPanel(JPanel viewRootPanel) {
    // revalidate makes the container lay out again with the added center panel.
    add(viewRootPanel, BorderLayout.CENTER);
    revalidate();
  }

  @Override
  public void removeViewRootPanel(JPanel viewRootPanel) {
    remove(viewRootPanel);
    invalidate();
    repaint();
  }


  /**
   * Repaints the given action step
   * 
   * @param ibActionStep
   *
   */
  @Override
  public void updateActionStep(IbActionStep ibActionStep) {
    // Same path as update for one step, but the stored set is not replaced, so the running count
    // uses the last set passed to update.
    repaintIbActionStep(ibActionStep);
  }


  @Override
  public OperationSequenceViewContentPanel getPanel() {
    return this;
  }

}
