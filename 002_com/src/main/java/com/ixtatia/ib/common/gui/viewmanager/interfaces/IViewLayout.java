package com.ixtatia.ib.common.gui.viewmanager.interfaces;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Lifecycle: setUp, then postShow once the returned component is in the root panel, and cleanUp
 * when another layout becomes active. Because setUp runs again each time the layout returns to the
 * top, an implementation must support repeated setUp after cleanUp. A null default layout means no
 * layout is set up at start.
 */
public interface IViewLayout
{
	/**
	 * this method is called when the layout is set to the viewManager. You should create the components contained in
	 * your layout, and add them to the viewComponentContainer, since this viewComponentContainer is not controlled by
	 * the viewManager.
	 * 
	 * Furthermore, you can initialize your layout here, e.g. add listeners, e.g to the currently active presenter
	 * 
	 * @param viewComponentContainer
	 *            the container which contains all the views
	 * @return the component (e.g. a JPanel) which should added to the rootDisplayPanel (as content of the entire GUI)
	 */
	public Component setUp(JPanel viewComponentContainer);



	/**
	 * if the component you returned on the last setUp call is still visible, then you should remove the viewPanel from
	 * the container - so when the next layout calls setUp, you can be sure that the container has no visible content of
	 * your layout.
	 * 
	 * To sum it up: at the end of cleanUp, the viewPanel should no be added as a child anywhere (now - before setUp is
	 * called again). Furthermore, all listeners, presenters, ... which were added to the current active presenter
	 * should be removed.
	 * 
	 * @param viewComponentContainer the container which contains all the views, as passed to {@link #setUp(JPanel)}
	 */
	public void cleanUp(JPanel viewComponentContainer);



	/**
	 * this method is called after the layout's set up method has been called and after the panel returned by setUp() is
	 * added to the root display panel
	 * 
	 * Additionally is called every time the layout becomes visible (i.e. a layout stacked into the layoutStack become
	 * visible again because its parent layout is visible and the child layout was removed from stack).
	 * 
	 * @param rootDisplayPanel the panel to which the component returned by setUp() was added
	 */
	public void postShow(JPanel rootDisplayPanel);



	/**
	 * 
	 * @return the name of this layout
	 */
	public String getLayoutName();
}
