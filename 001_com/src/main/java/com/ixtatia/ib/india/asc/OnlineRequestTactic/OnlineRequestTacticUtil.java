package com.ixtatia.ib.india.asc.OnlineRequestTactic;

/**
 * Only a private constructor and no members, so the class is never instantiated.
 */
public final class OnlineRequestTacticUtil {
	private OnlineRequestTacticUtil() {
		//Nothing to do...
	}
}
