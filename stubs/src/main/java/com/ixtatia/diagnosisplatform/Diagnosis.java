/* Replacement for the maker's diagnosis platform library (served by no registry): the installed diagnosis software. Its data comes from the platform's native part, which is not on this workstation, so every question ends in a DiagnosisCoreException. */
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
		throw notInstalled();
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
