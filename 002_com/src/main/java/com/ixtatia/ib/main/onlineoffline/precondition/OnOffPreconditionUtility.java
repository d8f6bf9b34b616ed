package com.ixtatia.ib.main.onlineoffline.precondition;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.precondition.details.OnOffPreconditionResult;

/**
 * Simple utility to facilitate various common utility operations on precondition model
 *
 */
public final
class OnOffPreconditionUtility
{
	/**
	 * Private constructor to suppress instantiating this class
	 */
	private
	OnOffPreconditionUtility( )
	{

	}

	/**
	 * Whether a precondition should be shown based on the precondition specification
	 * and its result as well as the current state of the rule subsystem
	 *
	 * @param precondition The precondition to be shown
	 * @param preconditionResult Last known precondition result
	 * @param datamodel Data model containing the general attributes for this use case
	 * @return <code>true</code> if this precondition should be shown, <code>false</code> otherwise
	 */
	public static boolean
	requireShowPrecondition(
			OnOffPreconDef precondition,
			OnOffPreconditionResult preconditionResult,
			OnlineOfflineDataModel datamodel
	)
	{
		boolean show;

		// The unknown-result rule is tested first, so it overrides both later branches. For
		// example, ONLINE_CONFIG with an UNKNOWN result is hidden even when online.
		if ( precondition.isIgnoreUnknownResult() &&
				OnOffPreconditionResult.UNKNOWN == preconditionResult ) {
			show = false;
		} else if ( precondition.isRelevantOnlyIfFailed() ) {
			// A failed-only precondition needs two things: online mode or fallback relevance, and
			// a FAILED result. Any other result hides it.
			if ( ( datamodel.getOnlineOfflineData().isOnline() ||
					precondition.isFallbackRelevant() ) &&
						OnOffPreconditionResult.FAILED == preconditionResult ) {
				show = true;
			} else {
				show = false;
			}
		} else {
			// Other preconditions are always shown online, whatever their result. Offline, they
			// are shown only when fallback relevant.
			if ( datamodel.getOnlineOfflineData().isOnline() ||
					precondition.isFallbackRelevant() ) {
				show = true;
			} else {
				show = false;
			}
		}

		return show;
	}
}
