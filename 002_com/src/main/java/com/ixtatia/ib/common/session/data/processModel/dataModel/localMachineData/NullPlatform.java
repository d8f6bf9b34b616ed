/*
 * Subclass of Platform whose methods shown here each throw an unchecked
 * PlatformNotAvailableException with one fixed message, so queries for identifiers, names, OS,
 * language, country or device type yield an exception instead of a value. Only the no-argument
 * constructor produces an instance; the two-flag constructor runs the implicit superclass
 * constructor and then throws.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import com.ixtatia.diagnosisplatform.Platform;
import com.ixtatia.diagnosisplatform.exceptions.JavaWrapperException;
import com.ixtatia.diagnosisplatform.exceptions.PlatformCoreException;

/**
 * Stand-in for a {@link Platform} instance when none could be obtained from DPAPI. Every query throws a
 * runtime exception.
 *
 */
public class NullPlatform extends Platform {

	private final static String EXCEPTION_MESSAGE = "Could not obtain an implementation of Platform from DPAPI.";

	/**
	 * Declares the checked exceptions of the no-argument Platform constructor it delegates to;
	 * nothing else is initialised.
	 */
	public NullPlatform() throws PlatformCoreException, JavaWrapperException {
		super();
	}

	/**
	 * The flags are never read; after the implicit super() call the constructor throws, so no
	 * object is returned.
	 */
	public NullPlatform(final boolean setDebug, final boolean setVerbose) throws PlatformCoreException,
			JavaWrapperException {
		throw new PlatformNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public int getCurrentOS() {
		throw new PlatformNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public String getHardwareId() {
		throw new PlatformNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public String getLanguageISO() {
		throw new PlatformNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public String getLicenseHardwareId() {
		throw new PlatformNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public String getOldHardwareId() {
		throw new PlatformNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public int getPlatform() {
		throw new PlatformNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public String getPlatformName() {
		throw new PlatformNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public String getSystemId() {
		throw new PlatformNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public String getSystemName() {
		throw new PlatformNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public String getSystemSerialNo() {
		throw new PlatformNotAvailableException(EXCEPTION_MESSAGE);
	}

	/**
	 * The boolean device checks throw as well rather than returning false, so callers cannot use
	 * them to probe which device type is present.
	 */
	@Override
	public boolean isXentryConnect() {
		throw new PlatformNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public boolean isXentryTab() {
		throw new PlatformNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public boolean isOpenShell() {
		throw new PlatformNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public boolean isXentryStandardPC() {
		throw new PlatformNotAvailableException(EXCEPTION_MESSAGE);
	}

	public boolean isXentryDiagnosis() {
		throw new PlatformNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public String[] getMsHotfixes() {
		throw new PlatformNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public String getCountryISO() {
		throw new PlatformNotAvailableException(EXCEPTION_MESSAGE);
	}

	/**
	 * Private, so code outside this class can catch it only as RuntimeException.
	 */
	private static class PlatformNotAvailableException extends RuntimeException {

		private static final long serialVersionUID = 1885910429090342663L;

		public PlatformNotAvailableException(final String message) {
			super(message);
		}

	}

}
