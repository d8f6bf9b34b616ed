package com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager;

import com.ixtatia.flashtactic.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces.IViewLayout;

import java.awt.Component;
import java.util.List;

import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The ViewManagerLayoutStack manages a stack of {@link IViewLayout layouts} and shows
 * the top-most one in the root display panel.
 * 
 */
public class ViewManagerLayoutStack {
	private static final Logger logger = LogManager.getLogger(ViewManagerLayoutStack.class);
	
	private final JPanel rootDisplayPanel;
	private final JPanel currentViewPanel;
	private final IViewLayout defaultViewLayout;
	private final ThreadSafeStack<IViewLayout> layoutStack;
	
	/**
	 * Creates a new ViewManagerLayoutStack
	 * 
	 * @param rootDisplayPanel the panel the custom layout is meant to be set up in
	 * @param currentViewPanel the default panel that is being managed by the ViewManagerViewStack
	 * @param defaultViewLayout the view layout that is used if there are no custom layouts on the stack
	 */
	public ViewManagerLayoutStack(JPanel rootDisplayPanel, JPanel currentViewPanel, IViewLayout defaultViewLayout) {
		this.rootDisplayPanel = rootDisplayPanel;
		this.currentViewPanel = currentViewPanel;
		this.defaultViewLayout = defaultViewLayout;
		// The default layout is the stack's default value, not a pushed element. An empty stack
		// therefore still shows it, and pop cannot remove it.
		layoutStack = new ThreadSafeStack<IViewLayout>(this.defaultViewLayout);
		// The init change goes from null to the default, so the default layout is installed
		// immediately.
		setLayout(layoutStack.createInitChange());
	}
	
	private void setLayout(ThreadSafeStack.Change<IViewLayout> change) {
		if (change.containsChange()) {
			if (change.getOldActive() != null) {
				// The old layout is cleaned before the new one is set up, because both receive the
				// same currentViewPanel and a Swing component has only one parent.
				change.getOldActive().cleanUp(currentViewPanel);
			}
			
			IViewLayout calculatedLayout = change.getNewActive();
			if (calculatedLayout != null) {
				// setUp runs on the calling thread. DefaultViewLayout does its own Swing work
				// through ThreadUtil.invokeAndWait.
				final Component layoutRootPanel = calculatedLayout.setUp(currentViewPanel);
				ThreadUtil.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						rootDisplayPanel.removeAll();
						rootDisplayPanel.add(layoutRootPanel);
						rootDisplayPanel.revalidate();
					}
				});
				// postShow runs only after the new root is added and revalidated.
				calculatedLayout.postShow(rootDisplayPanel);
			} else {
				// Reached only after cleanUp cleared the default. Unlike the branch above, this
				// runs directly on the calling thread.
				rootDisplayPanel.removeAll();
				rootDisplayPanel.revalidate();
			}
		}
	}

	/**
	 * Pushes a layout onto the layout stack and shows it.
	 *
	 * @param layout the layout to push to the layout stack
	 */
	public void pushLayout(IViewLayout layout) {
		setLayout(layoutStack.push(layout));
	}

	/**
	 * removeLayout is equivalent to popLayout if the given layout is currently on the top of the layout stack.
	 * In case the layout is in the stack but not on the top ONLY the given layout will be removed which may leave some
	 * components in the root panel not cleaned up properly!
	 * Use with care!
	 *
	 * @param layout the layout to remove from the layout stack
	 */
	public void removeLayout(IViewLayout layout) {
		try {
			setLayout(layoutStack.remove(layout));
		} catch (ElementNotFoundException e) {
			// An unknown layout only produces a warning. The stack and display stay unchanged.
			logger.warn("removeLayout was called with an element which was not on the LayoutStack", e);
		}
	}

	/**
	 * Remove the current layout from the stack and load the layout below it.
	 */
	public void popLayout() {
		// With no pushed layouts, NoSuchElementException from the stack propagates out of this
		// method.
		setLayout(layoutStack.pop());
	}
	
	public void cleanUp() {
		setLayout(layoutStack.removeAllIncludingDefault());
	}

	/**
	 * Appends information about the currently active main layout stack to the log file.
	 */
	public void logActiveLayoutsToIbProtocol() {
		List<IViewLayout> layoutStackSnapshot = layoutStack.getListSnapshot();
		if (!layoutStackSnapshot.isEmpty()) {
			for (IViewLayout layout : layoutStackSnapshot) {
				logLayout(layout);
			}
		} else {
			// An empty stack logs the default, which is what is displayed. After cleanUp this logs
			// "(none)".
			logLayout(defaultViewLayout);
		}
	}
	
	private void logLayout(IViewLayout layout) {
		final StringBuilder infoString = new StringBuilder();
		// Entries are indented with HTML non-breaking spaces, the same as in view logging.
		infoString.append("&nbsp;&nbsp;&nbsp;");
		if (layout == null) {
			infoString.append("(none)");
		} else {
			infoString.append(layout.getLayoutName());
			infoString.append(" (").append(layout.getClass().getName()).append(")");
		}
		logger.info(infoString.toString());
	}
}
