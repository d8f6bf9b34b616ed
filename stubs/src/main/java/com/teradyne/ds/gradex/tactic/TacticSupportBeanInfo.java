/* Stand-in for the diagnosis host runtime (not available here): the bean info of the plain tactics. */
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;

public class TacticSupportBeanInfo extends GrAtomBeanInfo {
}
