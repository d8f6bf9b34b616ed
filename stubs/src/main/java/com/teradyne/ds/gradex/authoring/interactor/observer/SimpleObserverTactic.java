/* Stand-in for the diagnosis host runtime (not available here): a tactic that observes a value of the vehicle. */
package com.teradyne.ds.gradex.authoring.interactor.observer;

import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;

public class SimpleObserverTactic extends ContainerTacticSupport {
}
