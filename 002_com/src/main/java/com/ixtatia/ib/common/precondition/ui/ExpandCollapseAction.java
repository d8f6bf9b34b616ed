/*
 * Drives the expand/collapse button for one precondition check result, which shows or hides that
 * result's additional-info section. The action and the result mirror each other: a press sets the
 * result's infoVisible flag, the result fires an infoVisible property change, and propertyChange
 * recomputes the behavior and swaps the icon. A result without additional infos gets NONE and a
 * dot icon, and no listener is registered for it, so its icon does not change afterwards.
 */
package com.ixtatia.ib.common.precondition.ui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.ui.icon.IbIcons;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction implements PropertyChangeListener {
  private static final IBProtocol logger = IBProtocol.getLogger(ExpandCollapseAction.class);
  private static final long serialVersionUID = 4608620934616967034L;

  private enum ActionBehavior {
    EXPAND,
    COLLAPSE, NONE;

    /**
     * Maps the result's current state to what a press should do: no additional infos gives NONE,
     * visible infos give COLLAPSE, and hidden infos give EXPAND.
     */
    public static ActionBehavior synchronize(final PreconditionCheckResult preconCheckResult) {
      if (!preconCheckResult.hasAdditionalInfos()) {
        return NONE;
      }

      if (preconCheckResult.isInfoVisible()) {
        return COLLAPSE;
      }

      return EXPAND;
    }
  }

  private ExpandCollapseAction.ActionBehavior behavior = ActionBehavior.EXPAND;

  private final PreconditionCheckResult preconCheckResult;

  ExpandCollapseAction(final PreconditionCheckResult preconCheckResult) {
    super();
    this.preconCheckResult = preconCheckResult;

    this.setActionBehavior(ActionBehavior.synchronize(preconCheckResult));
    if (behavior != ActionBehavior.NONE) {
      preconCheckResult.addPropertyChangeListener("infoVisible", this);
    }

    // Appends the precondition's name to btnExpandCollapse, so each result's button carries its
    // own action command.
    this.putValue(AbstractAction.ACTION_COMMAND_KEY, "btnExpandCollapse" + preconCheckResult.getPrecondition().name());
  }

  @Override
  public void actionPerformed(final ActionEvent event) {
    switch (behavior) {
    case EXPAND:
      preconCheckResult.setInfoVisible(true);
      break;
    case COLLAPSE:
      preconCheckResult.setInfoVisible(false);
      break;
    // A NONE press hides the info, the same as COLLAPSE.
    default:
      preconCheckResult.setInfoVisible(false);
      break;
    }
  }

  @Override
  public void propertyChange(final PropertyChangeEvent event) {
    if ("infoVisible".equals(event.getPropertyName()) && event.getSource() instanceof PreconditionCheckResult) {
      final PreconditionCheckResult result = (PreconditionCheckResult) event.getSource();
      setActionBehavior(ActionBehavior.synchronize(result));
    }
  }

  /**
   * Stores the behavior together with its icon, so the field and the displayed icon change in the
   * same step.
   */
  private void setActionBehavior(final ActionBehavior behavior) {
    switch (behavior) {
    case EXPAND:
      putValue(AbstractAction.LARGE_ICON_KEY, IbIcons.getPlusButton());
      this.behavior = behavior;
      break;
    case COLLAPSE:
      putValue(AbstractAction.LARGE_ICON_KEY, IbIcons.getMinusButton());
      this.behavior = behavior;
      break;
    case NONE:
      putValue(AbstractAction.LARGE_ICON_KEY, IbIcons.getDot32());
      this.behavior = behavior;
      break;
    default:
      logger.warn("unsupported expand/collapse action behavior " + behavior.name());
      break;
    }
  }


}
