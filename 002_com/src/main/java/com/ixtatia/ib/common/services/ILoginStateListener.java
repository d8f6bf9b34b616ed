package com.ixtatia.ib.common.services;

/**
 * Callback interface for manager notification upon change of user's login.
 */
public interface ILoginStateListener {

	/**
	 * Receives the new login state: true once logged in, false once logged out.
	 */
	public void notifyLoginState(boolean isLoggedIn);
}
