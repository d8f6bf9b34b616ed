package com.ixtatia.ib.india.access;

/**
 * Class for providing access flags.
 * <p>
 * Default options (accessible by {@link AccessOptions#DEFAULT}):
 * <ul>
 * <li>throw exception if returned value for indian atom is null
 * <li>returns all atoms, not only enabled
 * <li>does not expect placeholders
 * </ul>
 */
public class AccessOptions
	{
	/** @see AccessOptionsBuilder#allowNullAtom() */
	protected boolean isCheckReturnedAtomAgainstNull;
	/** @see AccessOptionsBuilder#requireEnabled() */
	protected boolean isReturnOnlyWhenEnabled;
	/** @see AccessOptionsBuilder#expectPlaceholder() */
	protected boolean isExpectPlaceholder;


	/**
	 * Both constants are AccessOptionsBuilder instances shared by every caller. The builder
	 * setters change the object in place, so never chain them onto these constants. Build a fresh
	 * AccessOptionsBuilder instead.
	 */
	public static final AccessOptions DEFAULT				= new AccessOptionsBuilder();
	public static final AccessOptions ENABLED_REQUIRED	= new AccessOptionsBuilder().requireEnabled();
	// for other access options use the AccessOptionsBuilder


	// <editor-fold desc="getters">
	// _____________________________________________________________________________________________________________|getters|__________________________________________________________________

	/** @see AccessOptions#isCheckReturnedAtomAgainstNull */
	final boolean isNullCheckDesired()
		{
		// True by default. When true, getAtom rejects a null atom and the typed reads also reject
		// an atom whose value is null.
		return isCheckReturnedAtomAgainstNull;
		}


	/** @see AccessOptions#isReturnOnlyWhenEnabled */
	final boolean isReturnOnlyWhenEnabled()
		{
		return isReturnOnlyWhenEnabled;
		}


	/** @see AccessOptions#isExpectPlaceholder */
	final boolean isExpectPlaceholder()
		{
		return isExpectPlaceholder;
		}


	@Override
	public String toString()
		{
		return "AccessOptions ["
				+ "isCheckReturnedAtomAgainstNull=" + isCheckReturnedAtomAgainstNull
				+ ", isReturnOnlyWhenEnabled=" + isReturnOnlyWhenEnabled
				+ ", isExpectPlaceholder=" + isExpectPlaceholder
				+ "]";
		}

	// </editor-fold desc="getters">


	// <editor-fold desc="construction">
	// _____________________________________________________________________________________________________________|construction|__________________________________________________

	/**
	 * Normal access options object
	 * 
	 * @see AccessOptionsBuilder
	 */
	AccessOptions(boolean isCheckReturnedAtomAgainstNull, boolean isReturnOnlyWhenEnabled, boolean isExpectPlaceholder)
		{
		// Package-private, so instances come only from AccessOptionsBuilder or from other code in
		// this package.
		super();
		this.isCheckReturnedAtomAgainstNull	= isCheckReturnedAtomAgainstNull;
		this.isReturnOnlyWhenEnabled			= isReturnOnlyWhenEnabled;
		this.isExpectPlaceholder 				= isExpectPlaceholder;
		}
	// </editor-fold desc="construction">
	}
