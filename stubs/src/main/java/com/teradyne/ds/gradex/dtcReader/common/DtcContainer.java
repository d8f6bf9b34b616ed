/* Stand-in for the diagnosis host runtime (not available here): what the short test read from one ECU: its identification and fault codes, or the exception it failed with. */
package com.teradyne.ds.gradex.dtcReader.common;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentData;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public class DtcContainer {

	private final String name;
	private final String diogenesName;
	private final int ecuType;
	private final ICAsam3dLink asam3dLink;
	private final EcuIdentData ecuIdentData;
	private final Exception exception;
	private final GrAtom navigationTarget;

	public DtcContainer(String name, String diogenesName, int ecuType, ICAsam3dLink asam3dLink, EcuIdentData ecuIdentData,
			Exception exception, GrAtom navigationTarget) {
		this.name = name;
		this.diogenesName = diogenesName;
		this.ecuType = ecuType;
		this.asam3dLink = asam3dLink;
		this.ecuIdentData = ecuIdentData;
		this.exception = exception;
		this.navigationTarget = navigationTarget;
	}

	public String getName() {
		return name;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	public int getEcuType() {
		return ecuType;
	}

	public ICAsam3dLink getAsam3dLink() {
		return asam3dLink;
	}

	public EcuIdentData getEcuIdentData() {
		return ecuIdentData;
	}

	public Exception getException() {
		return exception;
	}

	/** The atom the ECU's entry leads to (its component). */
	public GrAtom getNavigationTarget() {
		return navigationTarget;
	}
}
