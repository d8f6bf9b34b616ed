package com.ixtatia.ib.asam.cebas.models;

/**
 * This class represents the state after the CeBAS connection authentication.
 * It describes the role of the user as well as the authentication status.
 */
public class AuthenticatedState {
	/**
	 * Both fields are fixed at construction, so an instance never changes after it is created.
	 */
	private final CebasUserRole userRole;
	private final CebasAutenticatedStatus status;

	/**
	 * Constructor for {@link AuthenticatedState}
	 * 
	 * @param userRole
	 *        role of the user
	 * @param status
	 *        authentication status
	 */
	public AuthenticatedState(final CebasUserRole userRole, final CebasAutenticatedStatus status) {
		this.userRole = userRole;
		this.status = status;
	}

	/**
	 * Getter for role of the user.
	 * 
	 * @return
	 *         role of the user
	 */
	public CebasUserRole getUserRole() {
		return this.userRole;
	}

	/**
	 * The cebas auth status.
	 * 
	 * @return
	 *         {@link CebasAutenticatedStatus}
	 */
	public CebasAutenticatedStatus getStatus() {
		return this.status;
	}

	/**
	 * Getter which let you know, if the authentication was successful or not.
	 * 
	 * @return <code>true</code> if authenticated was successful; <code>false</code> otherwise.
	 */
	public boolean isAuthenticated() {
		// Throws NullPointerException if the state was built with a null status. Success depends
		// only on the status; the user role plays no part.
		return this.status.isAuthenicated();
	}
}
