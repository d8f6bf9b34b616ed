/* Stand-in for the diagnosis host runtime (not available here): the atom of a variant coding domain of an ECU in the core MCD-3D server runtime: its children are its fragments; it names (by
 * reference) the services that read and write its coding dump. */
package com.teradyne.ds.gradex.core.asam3d;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCCoder;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCDomainSetter;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVarCodingDomain;

public class Asam3dDcxVarCodingDomain extends Asam3dContainerAtom implements ICAsam3dVarCodingDomain {

	private static final long serialVersionUID = 1L;

	private Object readDumpService;
	private Object writeDumpService;

	/** The reference (atom or URL) of the service that reads the domain's coding dump. */
	public Object getReadDumpService() {
		return readDumpService;
	}

	public void setReadDumpService(Object reference) {
		this.readDumpService = reference;
	}

	/** The reference (atom or URL) of the service that writes the domain's coding dump. */
	public Object getWriteDumpService() {
		return writeDumpService;
	}

	public void setWriteDumpService(Object reference) {
		this.writeDumpService = reference;
	}

	/** The coding of this runtime is done through the dump services; finishing it has nothing to release. */
	@Override
	public ICAsam3dVCDomainSetter getAsam3dVCDomainSetter() {
		ICAsam3dVCCoder coder = () -> {
		};
		return () -> coder;
	}
}
