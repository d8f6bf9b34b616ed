/* Stand-in for the diagnosis host runtime (not available here): the saved state of a plain tactic. */
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.atom.Nucleus;

public class TacticSupportNucleus extends Nucleus {
}
