/*
 * Subclass of Diagnosis whose overridden queries each throw an unchecked
 * DiagnoseNotAvailableException with one fixed message, so a caller gets an exception instead of
 * release, date, flash limit or vehicle data. Construction goes through the superclass
 * constructor, which may fail with the declared checked exceptions. Once an instance exists, none
 * of the overridden getters returns a value. Methods of Diagnosis not overridden here keep their
 * inherited behaviour.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import com.ixtatia.diagnosisplatform.Diagnosis;
import com.ixtatia.diagnosisplatform.DiagnosisReleaseInfo;
import com.ixtatia.diagnosisplatform.exceptions.DiagnosisCoreException;
import com.ixtatia.diagnosisplatform.exceptions.JavaWrapperException;

/**
 * Stand-in for a {@link Diagnosis} instance when none could be obtained from DPAPI. Every query throws a
 * runtime exception.
 *
 */
public class NullDiagnosis extends Diagnosis {

	private final static String EXCEPTION_MESSAGE = "Could not obtain an implementation of Diagnose from DPAPI.";

	/**
	 * Declares the same checked exceptions as the no-argument Diagnosis constructor it calls, so
	 * callers must handle them even though this body adds nothing.
	 */
	public NullDiagnosis() throws DiagnosisCoreException, JavaWrapperException {
		super();
	}

	@Override
	public DiagnosisReleaseInfo getRelease() {
		throw new DiagnoseNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public String[] getInstalledAddons() {
		throw new DiagnoseNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public boolean hasVehicleCategoryBit(final int sD_VERSION_VEHICLE_BRANCH) {
		throw new DiagnoseNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public boolean isCommercialVehicle() {
		throw new DiagnoseNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public boolean isCar() {
		throw new DiagnoseNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public long getLastUpdate() {
		throw new DiagnoseNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public long getInstallationDate() {
		throw new DiagnoseNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public boolean isUpdateAllowed() {
		throw new DiagnoseNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public boolean isUpdateMandatory() {
		throw new DiagnoseNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public long getFreezeDate() {
		throw new DiagnoseNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public int getFlashLimitXentry() {
		throw new DiagnoseNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public int getFlashLimitSD() {
		throw new DiagnoseNotAvailableException(EXCEPTION_MESSAGE);
	}

	/**
	 * Private, so code outside this class can only catch it as RuntimeException; unchecked, so the
	 * overrides above need no throws clauses.
	 */
	private static class DiagnoseNotAvailableException extends RuntimeException {

		private static final long serialVersionUID = 5495044136852134052L;

		public DiagnoseNotAvailableException(final String message) {
			super(message);
		}

	}

}
