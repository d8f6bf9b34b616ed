/* Replacement for the maker's common library (served by no registry): helpers on the host's atoms, services and session state. */
package com.ixtatia;

import com.teradyne.ds.gradex.asam3d.Asam3dVCDomainSetter;
import com.teradyne.ds.gradex.asam3d.paramtype.Asam3dParameterSupport;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVarCodingDomain;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dVCFragment;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.service.ServiceSelector;

import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;

public final class FuSoKoCommon {

	/** The format the runtime data files are stored in; its lower-case name is their file ending. */
	public enum DATA_FORMAT {
		XML, BIN
	}

	private static final Map<Session, Set<String>> CRITICAL_USE_CASES = new WeakHashMap<>();

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	private FuSoKoCommon() {
	}

	public static DATA_FORMAT getDataFormat() {
		return DATA_FORMAT.XML;
	}

	/** The atom the URL (absolute or relative to the session root: file, '#', path in the file) names in the current session, null if there is none or it is not
	 * of the type. Disabled atoms are found too: the callers pass true and check the enabled state themselves. Logically a shortcut
	 * that is not of the type stands for the atom it points at. */
	public static <T> T getAtomFromUrl(String url, Class<T> expectedClass, boolean logical) {
		Session session = Base.getSession();
		Object atom = session == null ? null : session.getContent(url);
		if (logical) {
			return GrShortcut.logically(atom, expectedClass);
		}
		return expectedClass.isInstance(atom) ? expectedClass.cast(atom) : null;
	}

	public static <T> Optional<T> getDiagSessionService(ServiceSelector selector, Class<T> serviceClass) {
		Object service = Base.getService(selector);
		return serviceClass.isInstance(service) ? Optional.of(serviceClass.cast(service)) : Optional.empty();
	}

	/** The text database is not available here, so no text block is found. */
	public static String getTextBlockAsString(String textId) {
		return null;
	}

	/** Puts the session into critical state for the use case; true if it was not critical for it before. */
	public static synchronized boolean setStateCritical(Session session, String useCaseName) {
		return CRITICAL_USE_CASES.computeIfAbsent(session, s -> new HashSet<>()).add(useCaseName);
	}

	public static synchronized void setStateNormal(Session session, String useCaseName) {
		Set<String> useCases = CRITICAL_USE_CASES.get(session);
		if (useCases != null) {
			useCases.remove(useCaseName);
		}
	}

	public static String toHexChars(byte[] bytes, boolean upperCase) {
		StringBuilder hex = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			hex.append(HEX_DIGITS[(b >> 4) & 0x0F]).append(HEX_DIGITS[b & 0x0F]);
		}
		return upperCase ? hex.toString().toUpperCase() : hex.toString();
	}

	/** Writes the fragment's value into the ECU's coding of its domain, through the domain's link. */
	public static void writeFragment(ObserverAttributes attributes, ICAsam3dVCFragment fragment)
			throws CommunicationException {
		ICAsam3dVarCodingDomain domain = fragment.getAsam3dVarCodingDomain();
		if (domain == null) {
			throw new CommunicationException("The fragment " + fragment.getIdentifier() + " belongs to no variant coding domain");
		}
		((Asam3dVCDomainSetter) domain.getAsam3dVCDomainSetter()).writeFragment((Asam3dParameterSupport) fragment);
	}
}
