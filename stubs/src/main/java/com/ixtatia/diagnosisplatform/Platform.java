/* Replacement for the maker's diagnosis platform library (served by no registry): the workstation. Its name, language and country come from Java, the
 * platform's name from the workstation's setting diagnosisplatform.platformName (a Java system property, set by the runner); the device kind, its identifiers and serial numbers come from the platform's native part, which is not on this workstation, so those questions end in a PlatformCoreException. */
package com.ixtatia.diagnosisplatform;

import com.ixtatia.diagnosisplatform.exceptions.JavaWrapperException;
import com.ixtatia.diagnosisplatform.exceptions.PlatformCoreException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

public class Platform implements IPlatform {

	private static PlatformCoreException notAvailable(String what) {
		return new PlatformCoreException(what + " is not available: the platform's native part is not installed");
	}

	@Override
	public int getCurrentOS() throws PlatformCoreException, JavaWrapperException {
		throw notAvailable("The operating system code");
	}

	@Override
	public String getHardwareId() throws PlatformCoreException, JavaWrapperException {
		throw notAvailable("The hardware id");
	}

	@Override
	public String getLanguageISO() throws PlatformCoreException, JavaWrapperException {
		return Locale.getDefault().getLanguage();
	}

	@Override
	public String getCountryISO() throws PlatformCoreException, JavaWrapperException {
		return Locale.getDefault().getCountry();
	}

	@Override
	public String getLicenseHardwareId() throws PlatformCoreException, JavaWrapperException {
		throw notAvailable("The licence hardware id");
	}

	@Override
	public String getOldHardwareId() throws PlatformCoreException, JavaWrapperException {
		throw notAvailable("The old hardware id");
	}

	@Override
	public int getPlatform() throws PlatformCoreException, JavaWrapperException {
		throw notAvailable("The platform code");
	}

	@Override
	public String getPlatformName() throws PlatformCoreException, JavaWrapperException {
		String name = System.getProperty("diagnosisplatform.platformName");
		if (name == null) {
			throw notAvailable("The platform name");
		}
		return name;
	}

	@Override
	public String getSystemId() throws PlatformCoreException, JavaWrapperException {
		throw notAvailable("The system id");
	}

	@Override
	public String getSystemName() throws PlatformCoreException, JavaWrapperException {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			throw notAvailable("The system name");
		}
	}

	@Override
	public String getSystemSerialNo() throws PlatformCoreException, JavaWrapperException {
		throw notAvailable("The system serial number");
	}

	@Override
	public boolean isXentryConnect() throws PlatformCoreException, JavaWrapperException {
		throw notAvailable("The device kind");
	}

	@Override
	public boolean isXentryTab() throws PlatformCoreException, JavaWrapperException {
		throw notAvailable("The device kind");
	}

	@Override
	public boolean isOpenShell() throws PlatformCoreException, JavaWrapperException {
		throw notAvailable("The device kind");
	}

	@Override
	public boolean isXentryStandardPC() throws PlatformCoreException, JavaWrapperException {
		throw notAvailable("The device kind");
	}

	@Override
	public String[] getMsHotfixes() throws PlatformCoreException, JavaWrapperException {
		throw notAvailable("The list of installed hotfixes");
	}
}
