/* Replacement for the maker's diagnosis platform library (served by no registry): the installed diagnosis software. The installed add-ons are
 * the workstation's setting diagnosisplatform.installedAddons (comma-separated, a Java system property, set by the runner); the rest comes from the
 * platform's native part, which is not on this workstation, so those questions end in a DiagnosisCoreException. */
package com.ixtatia.diagnosisplatform;

import com.ixtatia.diagnosisplatform.exceptions.DiagnosisCoreException;
import com.ixtatia.diagnosisplatform.exceptions.JavaWrapperException;

public class Diagnosis implements IDiagnosis {

	private static DiagnosisCoreException notInstalled() {
		return new DiagnosisCoreException("The diagnosis platform is not installed on this workstation");
	}

	@Override
	public DiagnosisReleaseInfo getRelease() throws DiagnosisCoreException, JavaWrapperException {
		throw notInstalled();
	}

	@Override
	public String[] getInstalledAddons() throws DiagnosisCoreException, JavaWrapperException {
		String addons = System.getProperty("diagnosisplatform.installedAddons");
		if (addons == null) {
			throw notInstalled();
		}
		return addons.isEmpty() ? new String[0] : addons.split(",");
	}

	@Override
	public long getAllAddonsInstalledDate() throws DiagnosisCoreException, JavaWrapperException {
		throw notInstalled();
	}

	@Override
	public boolean hasVehicleCategoryBit(int categoryBit) throws DiagnosisCoreException, JavaWrapperException {
		throw notInstalled();
	}

	@Override
	public boolean isCommercialVehicle() throws DiagnosisCoreException, JavaWrapperException {
		throw notInstalled();
	}

	@Override
	public boolean isCar() throws DiagnosisCoreException, JavaWrapperException {
		throw notInstalled();
	}

	@Override
	public long getLastUpdate() throws DiagnosisCoreException, JavaWrapperException {
		throw notInstalled();
	}

	@Override
	public long getInstallationDate() throws DiagnosisCoreException, JavaWrapperException {
		throw notInstalled();
	}

	@Override
	public boolean isUpdateAllowed() throws DiagnosisCoreException, JavaWrapperException {
		throw notInstalled();
	}

	@Override
	public boolean isUpdateMandatory() throws DiagnosisCoreException, JavaWrapperException {
		throw notInstalled();
	}

	@Override
	public long getFreezeDate() throws DiagnosisCoreException, JavaWrapperException {
		throw notInstalled();
	}

	@Override
	public int getFlashLimitXentry() throws DiagnosisCoreException, JavaWrapperException {
		throw notInstalled();
	}

	@Override
	public int getFlashLimitSD() throws DiagnosisCoreException, JavaWrapperException {
		throw notInstalled();
	}
}
