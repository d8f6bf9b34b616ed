/* Stand-in for the diagnosis host runtime (not available here): the result a tactic ends with. */
package com.teradyne.ds.gradex.tactic;

public interface TacticResult {

	TacticResultType getTacticResultType();
}
