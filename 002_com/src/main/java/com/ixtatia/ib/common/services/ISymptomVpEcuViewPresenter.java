/*
 * Presenter contract with exactly two calls, show and hide, both taking no arguments.
 */
package com.ixtatia.ib.common.services;

public interface ISymptomVpEcuViewPresenter {
	
	void show();
	
	void hide();

}
