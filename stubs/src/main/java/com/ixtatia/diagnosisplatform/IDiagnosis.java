/* Replacement for the maker's diagnosis platform library (served by no registry): the installed diagnosis software: release, add-ons, update and flash limits. */
package com.ixtatia.diagnosisplatform;

import com.ixtatia.diagnosisplatform.exceptions.DiagnosisCoreException;
import com.ixtatia.diagnosisplatform.exceptions.JavaWrapperException;

public interface IDiagnosis {

	DiagnosisReleaseInfo getRelease() throws DiagnosisCoreException, JavaWrapperException;

	String[] getInstalledAddons() throws DiagnosisCoreException, JavaWrapperException;

	long getAllAddonsInstalledDate() throws DiagnosisCoreException, JavaWrapperException;

	boolean hasVehicleCategoryBit(int categoryBit) throws DiagnosisCoreException, JavaWrapperException;

	boolean isCommercialVehicle() throws DiagnosisCoreException, JavaWrapperException;

	boolean isCar() throws DiagnosisCoreException, JavaWrapperException;

	long getLastUpdate() throws DiagnosisCoreException, JavaWrapperException;

	long getInstallationDate() throws DiagnosisCoreException, JavaWrapperException;

	boolean isUpdateAllowed() throws DiagnosisCoreException, JavaWrapperException;

	boolean isUpdateMandatory() throws DiagnosisCoreException, JavaWrapperException;

	long getFreezeDate() throws DiagnosisCoreException, JavaWrapperException;

	int getFlashLimitXentry() throws DiagnosisCoreException, JavaWrapperException;

	int getFlashLimitSD() throws DiagnosisCoreException, JavaWrapperException;
}
