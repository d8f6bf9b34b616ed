/*
 * Supplies the fallback layout, which wraps the given view panel, centred, in a new BorderLayout
 * panel added inside a Runnable run by ThreadUtil.invokeAndWait; its cleanup and post-show steps
 * do nothing.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager;

import com.ixtatia.flashtactic.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces.IViewLayout;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class DefaultViewLayout implements IViewLayout {

	@Override
	public Component setUp(final JPanel currentViewPanel) {
		final JPanel layoutRootPanel = new JPanel(new BorderLayout());
		ThreadUtil.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				layoutRootPanel.add(currentViewPanel, BorderLayout.CENTER);
			}
		});
		// Each setUp call builds a fresh wrapper, so repeated calls never share a panel.
		return layoutRootPanel;
	}

	@Override
	public void cleanUp(JPanel currentViewPanel) {

	}
    
	@Override
    public void postShow(JPanel rootDisplayPanel) {
		
	}

	@Override
	public String getLayoutName() {
		return "Default Layout";
	}
}
