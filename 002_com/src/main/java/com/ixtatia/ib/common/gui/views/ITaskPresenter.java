/*
 * Contract for showing and removing a task view and its description.
 */
package com.ixtatia.ib.common.gui.views;

public interface ITaskPresenter {

	void present();
	
	void remove();
	
	void setDescription(String description);
	
	void removeDescription();
	
}
