/* Stand-in for the diagnosis host runtime (not available here): a link with the maker's extensions. */
package com.teradyne.ds.gradex.ifc.asam3d;

public interface ICAsam3dDcxLink extends ICAsam3dLink {
}
