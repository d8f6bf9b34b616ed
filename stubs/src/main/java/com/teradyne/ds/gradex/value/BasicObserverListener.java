/* Stand-in for the diagnosis host runtime (not available here): receives the observations an observer tactic makes. */
package com.teradyne.ds.gradex.value;

import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public interface BasicObserverListener {

	void observation(ObserverAttributes attributes);
}
