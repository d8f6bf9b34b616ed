/*
 * Wraps TaskPresenterContentPanel in a DefaultPanelView and exposes its description calls through
 * ITaskPresenterView.
 */
package com.ixtatia.ib.common.gui.views.taskpresenter;

import com.ixtatia.ib.common.gui.components.defaults.DefaultPanelView;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class TaskPresenterView extends DefaultPanelView implements ITaskPresenterView {

	private final TaskPresenterContentPanel contentPanel;

	public TaskPresenterView(ITextBlockMapper textBlockMapper, ComponentFactory componentFactory) {
		super(false, false, false);
		// The component name equals the view name returned by getViewName.
		setName("TaskPresenterView");
		contentPanel = new TaskPresenterContentPanel(textBlockMapper, componentFactory);
		setContentPanel(contentPanel);
	}

	@Override
	public String getViewName() {
		return "TaskPresenterView";
	}

	@Override
	public void setDescription(String description) {
		// A null description falls back to removeDescription, so null never reaches the panel and
		// the wait text is shown instead.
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
