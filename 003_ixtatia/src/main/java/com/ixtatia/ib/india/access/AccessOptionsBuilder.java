package com.ixtatia.ib.india.access;

/**
 * Builder {@link AccessOptions} to create access options.
 * 
 * <pre>
 * private static final AccessOptions ENABLED_REQUIRED_DEFAULT = new AccessOptionsBuilder().requireEnabled();
 * 
 * private static final AccessOptions ENABLED_REQUIRED_NULL_ALLOWED =  new AccessOptionsBuilder()
 * 				.requireEnabled()
 * 				.allowNullAtom();
 * </pre>
 * 
 */
public final class AccessOptionsBuilder extends AccessOptions
	{
	// <editor-fold desc="fields">
	// _____________________________________________________________________________________________________________|fields|__________________________________________________

	/** Desired default for #AccessOptions.isCheckReturnedAtomAgainstNull */
	private static final boolean DEFAULT_ISCHECKRETURNEDATOMAGAINSTNULL = true;
	/** Desired default for #AccessOptions.isReturnOnlyWhenEnabled */
	private static final boolean DEFAULT_ENABLED_REQUIRED = false;
	/** Desired default for #AccessOptions.isExpectPlaceholder */
	private static final boolean DEFAULT_ISEXPECTPLACEHOLDER = false;

	// </editor-fold desc="fields">

	// <editor-fold desc="methods">
	// _____________________________________________________________________________________________________________|methods|__________________________________________________

	/**
	 * Creates a builder for the AccessOptions initialised with the default options.
	 */
	public AccessOptionsBuilder()
		{
		// Same defaults as AccessOptions.DEFAULT: null check on, enabled atom not required, no
		// placeholder expected.
		super(DEFAULT_ISCHECKRETURNEDATOMAGAINSTNULL,
				DEFAULT_ENABLED_REQUIRED,
				DEFAULT_ISEXPECTPLACEHOLDER);
		}


	/**
	 * Builds AccessOptions options where null values are permitted.
	 * 
	 * @return builder itself for method chaining.
	 */
	public AccessOptionsBuilder allowNullAtom()
		{
		// Each setter changes this object and returns it, so a chain yields one object. Every flag
		// can only move away from its default; no setter restores it.
		this.isCheckReturnedAtomAgainstNull = false;
		return this;
		}


	/**
	 * Builds AccessOptions with options which returns and allows only enabled atoms.
	 * 
	 * @return builder itself for method chaining.
	 */
	public AccessOptionsBuilder requireEnabled()
		{
		this.isReturnOnlyWhenEnabled = true;
		return this;
		}
	
	/**
	 * Builds AccessOptions with options which expects placeholders.
	 * 
	 * @return builder itself for method chaining.
	 */
	public AccessOptionsBuilder expectPlaceholder()
		{
		// With this flag, getAtom first resolves any GrAtom and then takes the expected type out
		// of it through PlaceholderUtil.
		this.isExpectPlaceholder = true;
		return this;
		}
	// </editor-fold desc="methods">
	}
