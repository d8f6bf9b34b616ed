/*
 * Connects a set of action steps to a view layout and a view manager. show registers this
 * presenter as a layout-changed listener and as an "executionState" listener on every step, fills
 * the layout, and then pushes it; hide detaches both kinds of listener and removes the layout.
 * Each status change is forwarded to the layout for that step, and a divider move makes the layout
 * rebuild from the whole set. The set is shared with the layout through update and rebuildLayout,
 * and it grows when a VUM step asks for replanning.
 */
package com.ixtatia.ib.main.guis.sequence;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.main.types.IbActionStep;
import com.ixtatia.ib.main.types.IbExecutionStatus;
import com.ixtatia.ib.main.types.IbVumActionStep;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Set;

public class OperationSequencePresenter implements IOperationSequencePresenter,PropertyChangeListener,ILayoutChangedListener
{
    private final IOperationSequenceViewLayout viewLayout;
    private final Set<IbActionStep> actionSteps;
    private final IViewManager viewManager;

    public OperationSequencePresenter(IOperationSequenceViewLayout viewLayout, Set<IbActionStep> actionSteps,
            IViewManager viewManager)
    {
        this.viewLayout = viewLayout;
        this.actionSteps = actionSteps;
        this.viewManager = viewManager;
    }

    @Override
    public void show()
    {
        // Listeners are attached before the layout is filled and pushed, so status changes from
        // this point on reach the layout.
        this.registerListener();
        viewLayout.update(actionSteps);
        viewManager.pushLayout(viewLayout);
    }

    @Override
    public void hide()
    {
        this.unregisterListener();
        viewManager.removeLayout(viewLayout);
    }

    @Override
    public void layoutChanged()
    {
        // The whole step set is passed again, including any steps added for replanning.
        viewLayout.rebuildLayout(actionSteps);
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent event)
    {
        Object source = event.getSource();
        if (source instanceof IbActionStep)
        {
            IbActionStep actionStep = (IbActionStep) source;
            // Replanned steps are added to the shared set and given listeners before the layout is
            // told, so the layout's rebuild already sees them.
            this.registerVumListenersIfNecessary(actionStep);
            viewLayout.updateActionStep(actionStep);
        }
    }
    
    private void registerListener()
    {
        viewLayout.addLayoutChangedListener(this);
        // With a null set, only the layout listener is registered.
        if(actionSteps!=null) {
            actionSteps.forEach((actionStep) -> actionStep.addPropertyChangeListener("executionState", this));
        }
    }
    
    private void unregisterListener()
    {
        viewLayout.removeLayoutChangedListener(this);
        if(actionSteps!=null) {
            actionSteps.forEach((actionStep) -> actionStep.removePropertyChangeListener("executionState", this));
        }
    }
    
    private void registerVumListenersIfNecessary(final IbActionStep actionStep)
    {
        if (actionStep instanceof IbVumActionStep && actionStep.getIbExecutionStatus() == IbExecutionStatus.REPLAN)
        {
            IbVumActionStep vumAs = (IbVumActionStep) actionStep;
            // Unlike the panel's check, any VUM step in REPLAN qualifies here, not only its
            // container's own VUM step.
            List<IbActionStep> ibActionSteps = vumAs.getContainer().getIbActionSteps().stream()
                    .filter(a -> !a.getActionResult().isSuccess()).toList();
            // Registers this listener only for steps that are newly added to the set.
            for (IbActionStep step : ibActionSteps) {
                if (actionSteps.add(step)) {
                    step.addPropertyChangeListener("executionState", this);
                }
            }
        }
    }
}
