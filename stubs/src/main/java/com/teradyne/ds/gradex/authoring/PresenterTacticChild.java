/* Stand-in for the diagnosis host runtime (not available here): marks an atom that may be placed in a presenter tactic. */
package com.teradyne.ds.gradex.authoring;

public interface PresenterTacticChild {
}
