/* Stand-in for the diagnosis host runtime (not available here): the atom of a parameter of a diagnostic service. */
package com.teradyne.ds.gradex.ifc.asam3d.paramtype;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

public interface ICAsam3dParameter extends ICAsam3d {

	String getValueAsString();

	void setValue(Object value);

	void setDefaultValue(Object value);
}
