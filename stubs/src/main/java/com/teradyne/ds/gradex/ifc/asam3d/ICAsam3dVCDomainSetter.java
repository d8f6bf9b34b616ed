/* Stand-in for the diagnosis host runtime (not available here): reads and writes the coding string of a variant coding domain. */
package com.teradyne.ds.gradex.ifc.asam3d;

public interface ICAsam3dVCDomainSetter {

	ICAsam3dVCCoder getAsam3dVCCoder();
}
