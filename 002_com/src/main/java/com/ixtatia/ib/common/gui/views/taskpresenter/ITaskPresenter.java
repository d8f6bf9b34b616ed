package com.ixtatia.ib.common.gui.views.taskpresenter;

/**
 * Interface for asynchronous Information from the logic to the View.<br>
 * Depending of the TaskPresenter implementation the contents are shows in different ways.<br>
 * <br>
 * Usage Example<br>
 * <br>
 * In a logic<br>
 * <pre>
 * ...
 * taskPresenter.present();
 * ...
 * taskPresenter.setDescription("...");
 * ...
 * taskPresenter.removeDescription();
 * ...
 * taskPresenter.remove();
 * </pre>
 *
 */
public interface ITaskPresenter {
	
	/**
	 * presents the Output on screen.
	 */
	void present();
	
	/**
	 * Closes and removes the Presentation.
	 */
	void remove();
	
	/**
	 * @param text the description passed to the view.
	 */
	void setDescription(String text);
	
	/**
	 * removes the current description.
	 */
	void removeDescription();
}
