/*
 * A panel view that wraps a TaskPresenterContentPanel and passes description changes to it, so a
 * null description shows the wait text.
 */
package com.ixtatia.ib.ui.views.taskpresenter;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

public class TaskPresenterView extends DefaultPanelView implements ITaskPresenterView {

    private final TaskPresenterContentPanel contentPanel;

    public TaskPresenterView(ITextBlockMapper textBlockMapper, ComponentFactory componentFactory) {
        super(componentFactory, textBlockMapper, false, false, false);

        super.setName("TaskPresenterView");

        contentPanel = new TaskPresenterContentPanel(textBlockMapper, componentFactory);

        setContentPanel(contentPanel);
    }

    @Override
    public String getViewName() {
        // Matches the component name set in the constructor.
        return "TaskPresenterView";
    }

    @Override
    public void setDescription(String description) {
        // A null description counts as removal, so the panel shows its wait text instead of
        // receiving null.
        if (description != null) {
            contentPanel.setDescription(description);
        } else {
            removeDescription();
        }
    }

    @Override
    public void removeDescription() {
        contentPanel.removeDescription();
    }
}
