package com.ixtatia.ib.common.gui.viewmanager;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewLayout;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;

import java.awt.Component;
import java.util.List;

import javax.swing.JPanel;

/**
 * keeps track of layouts
 *
 */
class ViewManagerLayoutStack
{
	private static final IBProtocol logger = IBProtocol.getLogger(ViewManagerLayoutStack.class);

	// the root panel into which the active layout's root component is added
	private final JPanel rootDisplayPanel;

	// a dedicated panel holding the views,
	// so the layouts can attach a toolbar to the root panel
	// without messing up with the view panel
	private final JPanel currentViewPanel;

	// the default layout, which is used whenever layoutStack is empty
	private final IViewLayout defaultViewLayout;

	// a stack-like structure which queues layouts
	private final ThreadSafeStack<IViewLayout> layoutStack;



	ViewManagerLayoutStack(final JPanel rootDisplayPanel_, final JPanel currentViewPanel_, final IViewLayout defaultViewLayout_)
	{
		rootDisplayPanel = rootDisplayPanel_;
		currentViewPanel = currentViewPanel_;
		defaultViewLayout = defaultViewLayout_;

		layoutStack = new ThreadSafeStack<>(defaultViewLayout);
		// The initial change goes from null to the default, so a non-null default layout is set up
		// right away.
		setLayout(layoutStack.createInitChange());
	}



	/**
	 * sets a new layout and takes care that, if the layout has a
	 * "you have been displayed" method, that method is called
	 */
	private void setLayout(final ThreadSafeStack.Change<IViewLayout> change)
	{
		/*
		 * make sure the UI manipulation code is called from EDT, and that the caller waits for the UI manipulations
		 * to complete
		 */
		IbSwingUtilitiesWithLogging.invokeAndWait(new Runnable()
		{

			@Override
			public void run()
			{
				// No change means no cleanUp or setUp, for example when a non-top layout is
				// removed.
				if (change.containsChange())
				{
					if (change.getOldActive() != null)
					{
						logger.debug("ViewManagerLayoutStack: clean up old active layout: " + change.getOldActive().getLayoutName());
						// The old layout cleans up before the new one sets up, so the shared view
						// panel is free of the old layout's content.
						change.getOldActive().cleanUp(currentViewPanel);
					}

					final IViewLayout calculatedLayout = change.getNewActive();

					if (calculatedLayout != null)
					{
						logger.debug("ViewManagerLayoutStack: set up new active layout: " + change.getNewActive().getLayoutName());
						final Component layoutRootPanel = calculatedLayout.setUp(currentViewPanel);

						// The root panel holds only the active layout's root component.
						rootDisplayPanel.removeAll();
						rootDisplayPanel.add(layoutRootPanel);
						rootDisplayPanel.revalidate();
						// Runs on every activation, including when an older layout returns to the
						// top after pop or remove.
						calculatedLayout.postShow(rootDisplayPanel);
					}
					else
					{
						// Reached only when nothing is active, i.e. after cleanUp or with a null
						// default.
						rootDisplayPanel.removeAll();
						rootDisplayPanel.revalidate();
					}
				}
			}
		});

	}



	void pushLayout(final IViewLayout layout)
	{
		setLayout(layoutStack.push(layout));
	}



	/**
	 * remove the passed element from the layout stack, no matter which index the element has
	 */
	void removeLayout(final IViewLayout layout)
	{
		try
		{
			setLayout(layoutStack.remove(layout));
		}
		catch (final ElementNotFoundException e)
		{
			logger.warn("removeLayout was called with an element which was not on the LayoutStack", e);
		}
	}



	/**
	 * removes the current layout from stack (Main Icon Bar should be shown via default layout)
	 */
	void popLayout()
	{
		// Throws from ThreadSafeStack when only the default is left; the default itself cannot be
		// popped.
		setLayout(layoutStack.pop());
	}



	void cleanUp()
	{
		// Also drops the default, so the root panel ends up empty until a layout is pushed.
		setLayout(layoutStack.removeAllIncludingDefault());
	}



	void logActiveLayoutsToIbProtocol()
	{
		final List<IViewLayout> layoutStackSnapshot = layoutStack.getListSnapshot();

		if (!layoutStackSnapshot.isEmpty())
		{
			for (final IViewLayout layout : layoutStackSnapshot)
			{
				logLayout(layout);
			}
		}
		else
		{
			// An empty stack means the default is active; it is logged as "(none)" after cleanUp.
			logLayout(defaultViewLayout);
		}
	}



	private void logLayout(final IViewLayout layout)
	{
		final StringBuilder infoString = new StringBuilder();

		// Three HTML non-breaking spaces indent each entry in the log.
		infoString.append("&nbsp;&nbsp;&nbsp;");// three 'blanks'

		if (layout == null)
		{
			infoString.append("(none)");
		}
		else
		{
			infoString.append(layout.getLayoutName());
			infoString.append(" (").append(layout.getClass().getName()).append(")");
		}

		logger.info(infoString.toString());
	}
}
