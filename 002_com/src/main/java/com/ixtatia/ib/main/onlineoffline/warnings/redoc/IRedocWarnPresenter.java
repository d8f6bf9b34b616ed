/*
 * Presenter contract adding yes and no decisions to showing and hiding.
 */
package com.ixtatia.ib.main.onlineoffline.warnings.redoc;

import com.ixtatia.ib.main.onlineoffline.warnings.IWarnPresenter;

interface IRedocWarnPresenter extends IWarnPresenter {

	void doYes();

	void doNo();



}
