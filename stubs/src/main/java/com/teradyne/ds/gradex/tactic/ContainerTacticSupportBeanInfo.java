/* Stand-in for the diagnosis host runtime (not available here): the bean info of the tactics that hold child atoms. */
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo;

public class ContainerTacticSupportBeanInfo extends ContainerAtomBeanInfo {
}
