/* Replacement for the maker's diagnosis platform library (served by no registry): the workstation the diagnosis runs on. */
package com.ixtatia.diagnosisplatform;

import com.ixtatia.diagnosisplatform.exceptions.JavaWrapperException;
import com.ixtatia.diagnosisplatform.exceptions.PlatformCoreException;

public interface IPlatform {

	int getCurrentOS() throws PlatformCoreException, JavaWrapperException;

	String getHardwareId() throws PlatformCoreException, JavaWrapperException;

	String getLanguageISO() throws PlatformCoreException, JavaWrapperException;

	String getCountryISO() throws PlatformCoreException, JavaWrapperException;

	String getLicenseHardwareId() throws PlatformCoreException, JavaWrapperException;

	String getOldHardwareId() throws PlatformCoreException, JavaWrapperException;

	int getPlatform() throws PlatformCoreException, JavaWrapperException;

	String getPlatformName() throws PlatformCoreException, JavaWrapperException;

	String getSystemId() throws PlatformCoreException, JavaWrapperException;

	String getSystemName() throws PlatformCoreException, JavaWrapperException;

	String getSystemSerialNo() throws PlatformCoreException, JavaWrapperException;

	boolean isXentryConnect() throws PlatformCoreException, JavaWrapperException;

	boolean isXentryTab() throws PlatformCoreException, JavaWrapperException;

	boolean isOpenShell() throws PlatformCoreException, JavaWrapperException;

	boolean isXentryStandardPC() throws PlatformCoreException, JavaWrapperException;

	String[] getMsHotfixes() throws PlatformCoreException, JavaWrapperException;
}
