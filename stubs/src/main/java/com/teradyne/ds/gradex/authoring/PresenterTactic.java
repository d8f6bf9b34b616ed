/* Stand-in for the diagnosis host runtime (not available here): a tactic that shows its content (texts, items) in a presenter. */
package com.teradyne.ds.gradex.authoring;

import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;

public class PresenterTactic extends ContainerTacticSupport {
}
