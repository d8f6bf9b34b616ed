/* Stand-in for the diagnosis host runtime (not available here): the folder holding all services of a link. */
package com.teradyne.ds.gradex.ifc.asam3d;

public interface ICAsam3dAllServicesFolder extends ICAsam3d {
}
