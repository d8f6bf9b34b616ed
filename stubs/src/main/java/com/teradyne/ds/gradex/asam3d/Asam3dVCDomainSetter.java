/* Stand-in for the diagnosis host runtime (not available here): reads the coding string of a domain from the variant coding of its link in the Caesar MCD-3D server runtime, reads a
 * fragment's value from it (the hex digits of the fragment's bytes) and writes a fragment's value into it, coding the ECU with the changed coding string. */
package com.teradyne.ds.gradex.asam3d;

import java.util.Arrays;
import java.util.HexFormat;

import asam.d.MCDException;

import caesar.asam.d.MCDVCDomain;
import caesar.asam.d.MCDVarCoding;

import com.teradyne.ds.gradex.asam3d.paramtype.Asam3dParameterSupport;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCDomainSetter;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCFragmentSetter;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dVCFragment;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public class Asam3dVCDomainSetter implements ICAsam3dVCDomainSetter, ICAsam3dVCFragmentSetter {

	private final Asam3dLink link;

	public Asam3dVCDomainSetter(Asam3dLink link) {
		this.link = link;
	}

	@Override
	public Asam3dVCCoder getAsam3dVCCoder() {
		return new Asam3dVCCoder(link);
	}

	/** The coding string of the domain as the ECU holds it. */
	public byte[] getCodingString(Asam3dVarCodingDomain domain, ObserverAttributes attributes) throws CommunicationException {
		try {
			return vcDomain(domain).getCodingString();
		} catch (MCDException e) {
			throw new Asam3dApplicationException("Reading the coding of " + domain.getIdentifier() + " failed", e);
		}
	}

	/** The fragment's value in the coding string of its domain as the ECU holds it: the hex digits of its bytes. */
	@Override
	public Object readFragment(ICAsam3dVCFragment fragment, ObserverAttributes attributes) throws CommunicationException {
		Asam3dParameterSupport parameter = (Asam3dParameterSupport) fragment;
		byte[] coding = getCodingString(parameter.getAsam3dVarCodingDomain(), attributes);
		int end = end(parameter);
		if (coding.length < end) {
			throw new CommunicationException("The ECU's coding of " + parameter.getAsam3dVarCodingDomain().getIdentifier() + " (" + coding.length
					+ " bytes) holds no value of " + parameter.getIdentifier());
		}
		return HexFormat.of().withUpperCase().formatHex(coding, parameter.getBytePosition(), end);
	}

	/** Writes the fragment's value (the hex digits of its bytes) into the coding string of its domain and codes the ECU with it; a coding
	 * string shorter than the fragment's end is filled up with zero bytes. */
	public void writeFragment(Asam3dParameterSupport fragment) throws CommunicationException {
		Asam3dVarCodingDomain domain = fragment.getAsam3dVarCodingDomain();
		int end = end(fragment);
		byte[] value;
		try {
			value = HexFormat.of().parseHex(String.valueOf(fragment.getValue()));
		} catch (IllegalArgumentException e) {
			throw new CommunicationException("The value " + fragment.getValue() + " of " + fragment.getIdentifier() + " is no coded value", e);
		}
		if (value.length != end - fragment.getBytePosition()) {
			throw new CommunicationException("The value " + fragment.getValue() + " does not fit the " + (end - fragment.getBytePosition()) + " bytes of "
					+ fragment.getIdentifier());
		}
		try {
			MCDVCDomain vcDomain = vcDomain(domain);
			byte[] coding = vcDomain.getCodingString();
			coding = Arrays.copyOf(coding, Math.max(coding.length, end));
			System.arraycopy(value, 0, coding, fragment.getBytePosition(), value.length);
			vcDomain.setCodingString(coding);
			link.getMCDLogicalLink().getCurrentVarCode().doCoding();
		} catch (MCDException e) {
			throw new Asam3dApplicationException("Writing " + fragment.getIdentifier() + " into the coding of " + domain.getIdentifier() + " failed", e);
		} finally {
			getAsam3dVCCoder().finishedCoding();
		}
	}

	/** The domain in the variant coding of the open link. */
	private MCDVCDomain vcDomain(Asam3dVarCodingDomain domain) throws CommunicationException, MCDException {
		if (link == null || link.getMCDLogicalLink() == null) {
			throw new CommunicationException("The link of domain " + domain.getIdentifier() + " is not open");
		}
		MCDVarCoding varCoding = link.getMCDLogicalLink().getCurrentVarCode();
		return varCoding.getDomains().getItemByName(domain.getIdentifier());
	}

	/** The end of the fragment's bytes in the coding string. */
	private static int end(Asam3dParameterSupport fragment) throws CommunicationException {
		if (fragment.getBytePosition() == null || fragment.getByteLength() == null) {
			throw new CommunicationException("The place of " + fragment.getIdentifier() + " in the coding string of its domain is not known");
		}
		return fragment.getBytePosition() + fragment.getByteLength();
	}
}
