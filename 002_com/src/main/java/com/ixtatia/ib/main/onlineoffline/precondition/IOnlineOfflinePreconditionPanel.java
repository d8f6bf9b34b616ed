package com.ixtatia.ib.main.onlineoffline.precondition;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 * Interface for the {@link OnlineOfflinePreconditionPanel}
 * 
 *
 */
public interface IOnlineOfflinePreconditionPanel {

	/**
	 * Updates all existing data of the panel by the given updated information
	 * 
	 * @param dataModel
	 *            Data model carrying the current state of the online offline
	 *            use case
	 */
	public void update(OnlineOfflineDataModel dataModel);

	/**
	 * Binds the given {@linkplain Action} to this view
	 * 
	 * @param action
	 *            The action to bind and execute in case of any UI activities
	 */
	public void bindAction(Action action);

	/**
	 * Returns this view cast to a {@link JPanel}
	 * 
	 * @return This view cast to a {@link JPanel}.
	 */
	public JPanel castToPanel();
}
