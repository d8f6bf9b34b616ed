/* Stand-in for the diagnosis host runtime (not available here): what an observer (a service call on an ECU) runs with: the tactic context, the atom that runs it, and the
 * request parameters. */
package com.teradyne.ds.gradex.interactor;

public interface ObserverAttributes {

	void setRequestParameters(Object requestParameters);
}
