/*
 * Drives one button that expands or collapses the additional-info sections of a whole list of
 * precondition check results. A press sets infoVisible on every result in the list. Each result
 * then fires an infoVisible change, and propertyChange recomputes the behavior and icon from the
 * list's current state. If no result has additional infos, the behavior is NONE, a placeholder
 * icon is shown and no listeners are registered.
 */
package com.ixtatia.ib.common.precondition.ui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.google.common.collect.Collections2;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;

class ExpandCollapseAllAction extends AbstractAction implements PropertyChangeListener {
  private static final IBProtocol logger = IBProtocol.getLogger(ExpandCollapseAllAction.class);
  private static final long serialVersionUID = 4608620934616967034L;

  private enum ActionBehavior {
    EXPAND_ALL,
    COLLAPSE_ALL,
    NONE
  }

  private ActionBehavior behavior = ActionBehavior.EXPAND_ALL;

  private final List<PreconditionCheckResult> preconCheckResults;

  ExpandCollapseAllAction(final List<PreconditionCheckResult> preconCheckResults) {
    super();
    this.preconCheckResults = preconCheckResults;

    // Must run before the check below because it sets behavior; the EXPAND_ALL field default is
    // overwritten here.
    updateActionBehavior();
    if (behavior != ActionBehavior.NONE) {
      preconCheckResults.forEach(
          result -> result.addPropertyChangeListener("infoVisible", this));
    }

    this.putValue(AbstractAction.ACTION_COMMAND_KEY, "btnExpandCollapseAll");
  }

  @Override
  public void actionPerformed(final ActionEvent event) {
    switch (behavior) {
    case EXPAND_ALL:
      preconCheckResults.forEach(result -> result.setInfoVisible(true));
      break;
    case COLLAPSE_ALL:
      preconCheckResults.forEach(result -> result.setInfoVisible(false));
      break;
    // A NONE press hides every result's info, the same as COLLAPSE_ALL.
    default:
      preconCheckResults.forEach(result -> result.setInfoVisible(false));
      break;
    }
  }

  @Override
  public void propertyChange(final PropertyChangeEvent event) {
    if ("infoVisible".equals(event.getPropertyName())
        && event.getSource() instanceof PreconditionCheckResult) {

      // if any result with infos has a hidden info-panel, this turns into an
      // expand-all-action, otherwise a collapse-all-action
      updateActionBehavior();
    }
  }

  /**
   * Counts only results with additional infos. For example, with three results where two have
   * infos and one of those two is visible, 1 != 2 gives EXPAND_ALL; with both visible, 2 == 2
   * gives COLLAPSE_ALL.
   */
  private void updateActionBehavior() {
    // Collections2.filter returns a live filtered view, so each size call walks the list again and
    // sees the current flags.
    final Collection<PreconditionCheckResult> resultsWithInfos =
        Collections2.filter(preconCheckResults, result -> result.hasAdditionalInfos());
    if (resultsWithInfos.isEmpty()) {
      behavior = ActionBehavior.NONE;
    } else {
      final Collection<PreconditionCheckResult> resultsWithVisibleInfos =
          Collections2.filter(resultsWithInfos, result -> result.isInfoVisible());
      if (resultsWithVisibleInfos.size() == resultsWithInfos.size()) {
        behavior = ActionBehavior.COLLAPSE_ALL;
      } else {
        behavior = ActionBehavior.EXPAND_ALL;
      }
    }

    switch (behavior) {
    case EXPAND_ALL:
      putValue(AbstractAction.LARGE_ICON_KEY, IbIcons.getExpandAllButton());
      break;
    case COLLAPSE_ALL:
      putValue(AbstractAction.LARGE_ICON_KEY, IbIcons.getCollapseAllButton());
      break;
    case NONE:
      putValue(AbstractAction.LARGE_ICON_KEY, IbIcons.getPlaceholder());
      break;
    default:
      logger.warn("unsupported expand/collapse action behavior " + behavior.name());
      break;
    }
  }


}
