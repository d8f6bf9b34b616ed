/* Stand-in for the diagnosis host runtime (not available here): the atom of a variant coding domain of an ECU. */
package com.teradyne.ds.gradex.ifc.asam3d;

public interface ICAsam3dVarCodingDomain extends ICAsam3d {

	ICAsam3dVCDomainSetter getAsam3dVCDomainSetter();
}
