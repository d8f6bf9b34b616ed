/* Stand-in for the diagnosis host runtime (not available here): one response received from a service of the core MCD-3D server runtime. */
package com.teradyne.ds.gradex.core.asam3d;

import java.io.Serializable;

public class ResponseData implements Serializable {

	private static final long serialVersionUID = 1L;
}
