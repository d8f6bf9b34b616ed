package com.ixtatia.ib.main.onlineoffline.precondition;

import com.ixtatia.ib.main.onlineoffline.precondition.details.OnOffPreconDefPresentation;

/**
 * Simple enum that carries definition data for the preconditions. See each
 * enum constant for more details. 
 * 
 *
 */
public enum
OnOffPreconDef
{
	/**
	 * Arguments are, in order: fallbackRelevant, relevantOnlyIfFailed, ignoreUnknownResult,
	 * presentation. For example, MAINTENANCE_STOP_MESSAGE is shown only after a failed check, and
	 * ONLINE_CONFIG is hidden while its result is unknown.
	 */
	USER_ONLINE_AUTHENTICATED(
			false,
			false,
			false,
			OnOffPreconDefPresentation.USER_ONLINE_AUTHENTICATED
	),
	MAINTENANCE_STOP_MESSAGE(
			false,
			true,
			false,
			OnOffPreconDefPresentation.MAINTENANCE_STOP_MESSAGE
	),
	FLASH_ACCESS_AUTHORITY(
			true,
			false,
			false,
			OnOffPreconDefPresentation.FLASH_ACCESS_AUTHORITY
	),
	HINTS_READ(
			true,
			false,
			false,
			OnOffPreconDefPresentation.HINTS_READ
	),
	ONLINE_CONFIG(
			false,
			false,
			true,
			OnOffPreconDefPresentation.ONLINE_CONFIG
	),

	REPAIR_ORDER_NUMBER(
			true,
			false,
			false,
			OnOffPreconDefPresentation.REPAIR_ORDER_NUMBER
	)
	;

	/**
	 * <p>Whether this precondition is <b>relevant</b> for checking when
	 * application is in offline mode.</p>
	 * <p>Fallback relevance should be <code>true</code> only if
	 * offline mode is <b>designed</b> to work fine with offline
	 * mode.</p>
	 */
	private final boolean fallbackRelevant;

	/**
	 * Should this precondition be <b>relevant</b> (a condition
	 * that would hinder further application flow proceed), only if the
	 * corresponding check <b>failed</b>.
	 * For such preconditions,  check enablement should be relaxed except
	 * in case of checking failure.
	 * For other conditions, always report a <b>relevant</b> condition
	 * without bothering about the actual outcome of checking it.
	 */
	private final boolean relevantOnlyIfFailed;

	/**
	 * Should this precondition check results be ignored,
	 * if the check results are <b>unknown</b>.
	 *
	 * Condition check is ignored only if the result
	 * is <b>unknown</b> and this flag is <code>true</code>
	 */
	private final boolean ignoreUnknownResult;

	private final OnOffPreconDefPresentation onOffPreconDefPresentation;

	private OnOffPreconDef(
			boolean fallbackRelevant,
			boolean relevantOnlyIfFailed,
			boolean ignoreUnknownResult,
			OnOffPreconDefPresentation onOffPreconDefPresentation
	) {
		this.fallbackRelevant = fallbackRelevant;
		this.relevantOnlyIfFailed = relevantOnlyIfFailed;
		this.ignoreUnknownResult = ignoreUnknownResult;
		this.onOffPreconDefPresentation = onOffPreconDefPresentation;
	}

	public boolean isFallbackRelevant() {
		return fallbackRelevant;
	}

	public boolean isRelevantOnlyIfFailed() {
		return relevantOnlyIfFailed;
	}

	/**
	 * This accessor is package-private, unlike the other accessors, so code outside this package
	 * cannot read this flag.
	 */
	boolean isIgnoreUnknownResult() {
		return ignoreUnknownResult;
	}

	public OnOffPreconDefPresentation getOnOffPreconDefPresentation() {
		return onOffPreconDefPresentation;
	}
}
