/*
 * Task view whose content panel shows a description above a progress bar. Description changes are
 * passed to SwingUtilities.invokeLater, so they run on the Swing event thread after the call
 * returns, in the order they were queued.
 */
package com.ixtatia.ib.common.gui.views;

import com.ixtatia.ib.common.gui.components.defaults.DefaultPanelView;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;

import javax.swing.SwingUtilities;

public class TaskPresenterView extends DefaultPanelView implements ITaskPresenterView {

	private final TaskPresenterContentPanel contentPanel;
	
	public TaskPresenterView(ITextBlockMapper textBlockMapper) {
		super(false,false,false);
		this.setName("TaskPresenterView");
		this.contentPanel = new TaskPresenterContentPanel(textBlockMapper);
		this.setContentPanel(this.contentPanel);
	}

	@Override
	public String getViewName() {
		return "TaskPresenterView";
	}

	@Override
	public void setDescription(String description) {
		if (description != null) {
			SwingUtilities.invokeLater(new Runnable() {
				
				@Override
				public void run() {
					contentPanel.setDescription(description);
				}
	
			});
		} else {
			// A null description resets the panel to its wait text instead of setting null.
			removeDescription();
		}
	}

	@Override
	public void removeDescription() {
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				contentPanel.removeDescription();
			}

		});
	}
	
}
