/*
 * Maps an integer use-case code to a constant and runs that use case against a request folder and
 * a response folder. A caller gets a constant with get and then calls its process method. Each
 * constant's process creates a fresh handler object and hands it the VIN, the folders and, for one
 * constant, the tactic context. The constants' declared order is the code contract: the position
 * of a constant in values() is the integer that get accepts. toStringArray lists the display
 * labels in that same order.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticContext;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.vp.util.finlog.RdsCatalogueNotAvalaibleException;
import com.teradyne.ds.gradex.atom.ContainerAtom;

/**
 * Enum with all IB-Usecases
 *
 */
public enum AsccUseCases {
	/**
	 * Position 0 and the fallback of get for null, zero, negative or too-large codes. Its process
	 * has an empty body, so selecting it writes nothing to the response folder.
	 */
	NO_USECASE_SELECTED("") {
		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) {

		}
	},
	/**
	 * Position 1, and the only use case whose process also declares
	 * RdsCatalogueNotAvalaibleException.
	 */
	FLASHWARE_CALCULATION("Flashware Calculation") {
		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext)
				throws IbAsccException, RdsCatalogueNotAvalaibleException {

			// The URL handed to the calculation is not in the request folder itself. It comes from
			// the enclosing ContainerAtom found through getParent, so the cast needs that parent
			// to be a ContainerAtom.
			ContainerAtom containerAtom = (ContainerAtom) requestFolder.getParent(ContainerAtom.class);
			java.net.URL rdsUrl = containerAtom.getUrl();
			new FlashwareCalculation(rdsUrl, vin, requestFolder, responseFolder).execute();
		}
	},
	/**
	 * Handlers take two shapes here: some get VIN and both folders in the constructor and are run
	 * with execute(), others get only the VIN and receive the folders through process(...).
	 */
	KEY_CALCULATION("Key Calculation") {
		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext)
				throws IbAsccException {
			new KeyCalculation(vin,requestFolder, responseFolder).execute();
		}
	},
	IMMOBILIZER_CODE("Immobilizer Code") {
		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext)
				throws IbAsccException {
			new GetImmoCode(vin,requestFolder, responseFolder).execute();
		}
	},
	IMMOBILIZER_REDOC_IMMO_CODE("Immobilizer Redoc - ImmobilizerCode") {
		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext)
				throws IbAsccException {
			 // The VIN goes to the constructor and both folders go to process.
			 new ImmobilizerRedocImmobilizerCode(vin).process(requestFolder, responseFolder);
		}
	},
	IMMOBILIZER_REDOC_KEY_IDE("Immobilizer Redoc - KeyIDE") {

		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext)
				throws IbAsccException {
				new ImmobilizerRedocKeyIDE(vin).process(requestFolder, responseFolder);
		}
	},
	NISSAN_PIN("Nissan PIN") {

		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext)
				throws IbAsccException {
			new NissanPIN(vin,requestFolder,responseFolder).execute();
		}
	},
	SERVICE_JOB_MANAGER("Service Job Manager") {

		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext)
				throws IbAsccException {
			 // The VIN and tactic context are not passed, so this use case depends only on the
			 // folders.
			 new ServiceJobManager().process(requestFolder, responseFolder);
		}
	},
	USER_INFORMATION("User Information") {

		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext)
				throws IbAsccException {
			 // Only the response folder is passed; the request contents and VIN are not read by
			 // this constant.
			 new UserInformation().process(responseFolder);
		}
	},
	REDOC_SEAT_PARAMETER("RückdokuSitzParameter") {

		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) throws IbAsccException {
			// Like the other Rückdoku constants below, this passes only the request folder and
			// never the response folder, so nothing from this call lands in responseFolder through
			// this method.
			new RedocSeatParameter(vin).process(requestFolder);
		}
	},
	PROVISIONING_CERTIFICATE_ID_EV("Rückdoku Provisioning Certificate ID EV") {

		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) throws IbAsccException {
			new RedocProvisioningCertificateIdEv(vin).process(requestFolder);
		}
	},
	REDOC_EQUIPMENT_CODES("RückdokuEquipmentCodes") {

		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) throws IbAsccException {
			new RedocEquipmentCodes(vin).process(requestFolder);
		}
	},
	GET_RADIO_CODE("GetRadioCode") {

		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) throws IbAsccException {
			new GetRadioCode(vin,requestFolder,responseFolder).execute();
		}
	},
	REDOC_RADIO_CODE("RückdokuRadioCode") {

		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) throws IbAsccException {
			new RedocRadioCode(vin).process(requestFolder);
		}
	},
	GET_ECU_INFORMATION("GetEcuInformation") {

		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) throws IbAsccException {
			new GetEcuInformation(vin).process(requestFolder, responseFolder);
		}
	},
	REDOC_ECU_INFORMATION("RückdokuEcuInformation") {

		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) throws IbAsccException {
			new RedocEcuInformation(vin).process(requestFolder);
		}
	},
	REDOC_NAVI_LICENSE("RückdokuNaviLicense") {

		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) throws IbAsccException {
			new RedocNaviLicense(vin).process(requestFolder);
		}
	},
	REDOC_SCN_CVN("RückdokuScnCvn") {

		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) throws IbAsccException {
			// The only constant that forwards tacticContext; every other constant ignores that
			// parameter.
			new RedocScnOrCvn(vin, tacticContext).process(requestFolder);
		}
	},
	REDOC_SERIALNUMBER("RückdokuSeriennummer") {

		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) throws IbAsccException {
			new RedocSerialNumber(vin).process(requestFolder);
		}
	},
	GET_SYSACTIMPORT("GetSysActImport") {
		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) throws IbAsccException {
			new GetSysActImport(vin, requestFolder, responseFolder).execute();
		}
	},
	GET_SERVERTIME("GetServertime") {
		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) throws IbAsccException {
			// Needs neither the VIN nor the request folder, only the response folder.
			new GetServertime(responseFolder).execute();
		}
	},
	/**
	 * The four HU_* constants get the two folders but not the VIN.
	 */
	HU_ACTIVATE_PERS_BACKUP("HU_ActivatePersBackup") {
		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) throws IbAsccException {
			new HuActivatePersBackup(requestFolder, responseFolder).execute();
		}
	},
	HU_DEACTIVATE_PERS_BACKUP("HU_DeactivatePersBackup") {
		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) throws IbAsccException {
			new HuDeactivatePersBackup(requestFolder,responseFolder).execute();
		}
	},
	HU_GET_PERS_BACKUP_STATUS("HU_GetPersBackupStatus") {
		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) throws IbAsccException {
			new HuGetPersBackupStatus(requestFolder,responseFolder).execute();
		}
	},
	HU_INITIATE_HU_RESTORE("HU_InitiateHuRestore") {
		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) throws IbAsccException {
			new HuInitiateHuRestore(requestFolder,responseFolder).execute();
		}
	},
	GET_SERIALNUMBER("GetSerialNumber") {
		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) throws IbAsccException {
			// Unlike the other execute-style handlers, the folders go to execute(...) instead of
			// the constructor.
			new GetSerialNumber().execute(requestFolder,responseFolder);
		}
	},
	REDOC_REESS_CODES("RückdokuREESCodes") {
		@Override
		public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) throws IbAsccException {
			// Last constant, at position 26. Adding a constant after it gives the new one code 27
			// and raises values().length to 28; inserting one earlier shifts every later code.
			new RedocReessCodes().process(requestFolder);
		}
	};

	/**
	 * The display label returned by toString. Enum.name() is final and still returns the
	 * identifier, so valueOf must be given, for example, "GET_RADIO_CODE", not the label
	 * "GetRadioCode".
	 */
	private final String name;

	private AsccUseCases(String name) {
		this.name = name;
	}

	/**
	 * Each constant overrides this. Callers must handle both checked exceptions even though only
	 * FLASHWARE_CALCULATION declares the second.
	 */
	public abstract void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder, String vin, IbAsccTacticContext tacticContext) throws IbAsccException, RdsCatalogueNotAvalaibleException;

	/**
	 * Looks the code up by ordinal. For example, get(3) returns values()[3], which is
	 * IMMOBILIZER_CODE (0 none, 1 flashware, 2 key, 3 immobilizer code), and get(26) returns
	 * REDOC_REESS_CODES.
	 */
	public static AsccUseCases get(Integer useCase) {
		if (isOutOfRange(useCase))
			return AsccUseCases.NO_USECASE_SELECTED;
		else
			return values()[useCase];
	}

	/**
	 * The null test comes first so the Integer is never unboxed when null. With 27 constants, 27
	 * and above count as out of range, and so do 0 and any negative code. Code 0 is treated as out
	 * of range although values()[0] would give the same fallback constant.
	 */
	private static boolean isOutOfRange(Integer useCase) {
		if (useCase == null || useCase <= 0 || useCase >= values().length)
			return true;
		return false;
	}

	/**
	 * Element i is the label of the constant that get(i) returns, so the array can serve as an
	 * index-aligned list of choices. Each call to values() returns a new array, so the loop clones
	 * it on every pass; the result is still one label per constant.
	 */
	public static String[] toStringArray() {
		String[] stringArray = new String[values().length];
		for (int i = 0; i < values().length; i++) {
			stringArray[i] = values()[i].toString();
		}
		return stringArray;
	}

	@Override
	public String toString() {
		return this.name;
	}

}
