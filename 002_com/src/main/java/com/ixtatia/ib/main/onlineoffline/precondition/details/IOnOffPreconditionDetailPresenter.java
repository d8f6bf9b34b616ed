package com.ixtatia.ib.main.onlineoffline.precondition.details;

/**
 * Interface for pre-condition detail presenter
 *
 */
public interface IOnOffPreconditionDetailPresenter {

	/**
	 * Go back to the caller view
	 */
	void doBack();

	/**
	 * Request to display the pre condition detail view
	 */
	void present();

}
