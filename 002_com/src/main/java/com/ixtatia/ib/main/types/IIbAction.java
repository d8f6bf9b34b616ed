package com.ixtatia.ib.main.types;

/*
 Definition of an action.
 */
interface IIbAction {

	/**
	 * Return the identifier of the action
	 * @return the identifier
	 */
	String getId();
}
