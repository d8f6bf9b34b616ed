/* Stand-in for the diagnosis host runtime (not available here): marks an atom that may stand under a variant selector. */
package com.teradyne.ds.gradex.atom;

public interface SupportsSelectorBase {
}
