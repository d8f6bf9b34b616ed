/* Stand-in for the diagnosis host runtime (not available here): an object of the host's model that has an identifier. */
package com.teradyne.ds.gradex.atom;

import com.teradyne.ds.gradex.base.Identified;

public interface GrObject extends Identified {
}
