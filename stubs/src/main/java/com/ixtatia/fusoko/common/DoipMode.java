/* Replacement for the maker's diagnosis common library (served by no registry): the DoIP mode of a link, given by the access key of its database location. */
package com.ixtatia.fusoko.common;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public final class DoipMode {

	private final String accessKey;

	private DoipMode(String accessKey) {
		this.accessKey = accessKey;
	}

	public static DoipMode getSoftingDoipMode(String accessKey, ICAsam3dLink link) {
		return new DoipMode(accessKey);
	}

	@Override
	public String toString() {
		return "DoipMode[" + accessKey + "]";
	}
}
