/* Stand-in for the diagnosis host runtime (not available here): the saved state of a tactic that holds child atoms. */
package com.teradyne.ds.gradex.tactic;

public class ContainerTacticSupportNucleus extends TacticSupportNucleus {
}
