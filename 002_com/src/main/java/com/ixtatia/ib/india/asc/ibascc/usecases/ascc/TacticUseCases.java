/*
 * Lists the use cases a tactic request can select, each constant pairing a display name with its
 * own process override. Each override builds the matching handler and hands it the request folder,
 * response folder or FIN it needs; REDOC_SCN_CVN is the only one that also gets the tactic
 * context. get turns an integer into a constant by its ordinal position, and toStringArray lists
 * the display names in that same order, so entry i of the array names the constant get(i) returns.
 * Because selection goes by position, inserting, removing or reordering constants changes which
 * use case a given number selects.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticContext;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.RdsCatalogueNotAvailableException;
import com.teradyne.ds.gradex.atom.ContainerAtom;

import java.net.URL;

/**
 * The Enum TacticUseCases.
 */
public enum TacticUseCases {

    /** The no use case selected. */
    NO_USECASE_SELECTED("") {
        // Does nothing and writes nothing. get also returns this constant for invalid numbers, so
        // a bad selection leaves the response folder untouched and throws nothing.
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) {
            // just ignore
        }
    },

    /** The flashware calculation. */
    FLASHWARE_CALCULATION("Flashware Calculation") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext)
                throws IbBackendException, RdsCatalogueNotAvailableException {
            // The URL of the request folder's ContainerAtom parent is passed to the tactic. No
            // other constant reads it. This override is also the only one that declares
            // RdsCatalogueNotAvailableException, which is why the abstract process declares it for
            // all constants.
            URL url = ibAsccRequestFolder.getParent(ContainerAtom.class).getUrl();
            // Built through a static create method rather than a constructor, then executed at
            // once.
            FlashwareCalculationTactic.create(url, finFromVehicle, ibAsccRequestFolder, ibAsccResponseFolder).execute();
        }
    },

    /** The key calculation. */
    KEY_CALCULATION("Key Calculation") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            // The tactic gets the FIN together with both folders, and execute does the work. The
            // same pattern is used by IMMOBILIZER_CODE, NISSAN_PIN, GET_RADIO_CODE,
            // GET_SYSACTIMPORT and GET_SYSACTIMPORT2.
            new KeyCalculationTactic(finFromVehicle, ibAsccRequestFolder, ibAsccResponseFolder).execute();
        }
    },

    /** The immobilizer code. */
    IMMOBILIZER_CODE("Immobilizer Code") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            new GetImmoCodeTactic(finFromVehicle, ibAsccRequestFolder, ibAsccResponseFolder).execute();
        }
    },

    /** The immobilizer redoc immo code. */
    IMMOBILIZER_REDOC_IMMO_CODE("Immobilizer Redoc - ImmobilizerCode") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            // Here only the FIN goes to the constructor and both folders go to process.
            // IMMOBILIZER_REDOC_KEY_IDE and GET_ECU_INFORMATION follow the same shape.
            new ImmobilizerRedocImmobilizerCode(finFromVehicle).process(ibAsccRequestFolder, ibAsccResponseFolder);
        }
    },

    /** The immobilizer redoc key IDE. */
    IMMOBILIZER_REDOC_KEY_IDE("Immobilizer Redoc - KeyIDE") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            new ImmobilizerRedocKeyIDE(finFromVehicle).process(ibAsccRequestFolder, ibAsccResponseFolder);
        }
    },

    /** The Nissan PIN use case. */
    NISSAN_PIN("Nissan PIN") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            new NissanPINTactic(finFromVehicle, ibAsccRequestFolder, ibAsccResponseFolder).execute();
        }
    },

    /** The service job manager use case. */
    SERVICE_JOB_MANAGER("Service Job Manager") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            // Ignores the FIN and the context. ServiceJobManager reads its start flag from the
            // request folder and writes a job count to the response folder.
            new ServiceJobManager().process(ibAsccRequestFolder, ibAsccResponseFolder);
        }
    },

    /** The UserInformation. */
    USER_INFORMATION("User Information") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            // Only the response folder is passed; neither the request nor the FIN reaches this
            // handler.
            new UserInformation().process(ibAsccResponseFolder);
        }
    },

    /** The rueckdoku seat parameter. */
    REDOC_SEAT_PARAMETER("RückdokuSitzParameter") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            // This handler gets the FIN and only the request folder, so nothing is written to the
            // response. Most of the Redoc constants, and UPDATE_VEHICLE_MAJOR_ASSEMBLIES, use this
            // same shape.
            new RedocSeatParameter(finFromVehicle).process(ibAsccRequestFolder);
        }
    },

    /** The rueckdoku Provisioning Certificate ID EV. */
    PROVISIONING_CERTIFICATE_ID_EV("Rückdoku Provisioning Certificate ID EV") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            new RedocProvisioningCertificateIdEv(finFromVehicle).process(ibAsccRequestFolder);
        }
    },

    /** The rueckdoku equipment codes. */
    REDOC_EQUIPMENT_CODES("RückdokuEquipmentCodes") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            new RedocEquipmentCodes(finFromVehicle).process(ibAsccRequestFolder);
        }
    },

    /** The get radio code. */
    GET_RADIO_CODE("GetRadioCode") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            new GetRadioCodeTactic(finFromVehicle, ibAsccRequestFolder, ibAsccResponseFolder).execute();
        }
    },

    /** The rueckdoku radio code. */
    REDOC_RADIO_CODE("RückdokuRadioCode") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            new RedocRadioCode(finFromVehicle).process(ibAsccRequestFolder);
        }
    },

    /** The get ecu information. */
    GET_ECU_INFORMATION("GetEcuInformation") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            new GetEcuInformation(finFromVehicle).process(ibAsccRequestFolder, ibAsccResponseFolder);
        }
    },

    /** The rueckdoku ecu information. */
    REDOC_ECU_INFORMATION("RückdokuEcuInformation") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            new RedocEcuInformation(finFromVehicle).process(ibAsccRequestFolder);
        }
    },

    /** The rückdoku navi license. */
    REDOC_NAVI_LICENSE("RückdokuNaviLicense") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            new RedocNaviLicense(finFromVehicle).process(ibAsccRequestFolder);
        }
    },

    /** The rückdoku SCN/CVN. */
    REDOC_SCN_CVN("RückdokuScnCvn") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            // The only use case that receives the tactic context; every other override accepts it
            // but never passes it on.
            new RedocScnOrCvn(finFromVehicle, ibAsccTacticContext).process(ibAsccRequestFolder);
        }
    },

    /** The serial number. */
    REDOC_SERIALNUMBER("RückdokuSeriennummer") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            new RedocSerialNumber(finFromVehicle).process(ibAsccRequestFolder);
        }
    },

    /** The get sysact import. */
    GET_SYSACTIMPORT("GetSysActImport") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            new GetSysActImportTactic(finFromVehicle, ibAsccRequestFolder, ibAsccResponseFolder).execute();
        }
    },

    /** The get servertime. */
    GET_SERVERTIME("GetServertime") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            // Needs no input: the tactic is built from the response folder alone.
            new GetServertimeTactic(ibAsccResponseFolder).execute();
        }
    },

    /** The HU_ActivatePersBackup. */
    HU_ACTIVATE_PERS_BACKUP("HU_ActivatePersBackup") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            // No FIN and no response folder. The persistence-backup activation works from the
            // request folder only; deactivation and restore below do the same.
            new HuActivatePersBackupTactic(ibAsccRequestFolder).execute();
        }
    },

    /** The HU_DeactivatePersBackup. */
    HU_DEACTIVATE_PERS_BACKUP("HU_DeactivatePersBackup") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            new HuDeactivatePersBackupTactic(ibAsccRequestFolder).execute();
        }
    },

    /** The HU_GetPersBackupStatus. */
    HU_GET_PERS_BACKUP_STATUS("HU_GetPersBackupStatus") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            // Unlike the other head-unit backup constants, this one also gets the response folder,
            // so the tactic can report a status.
            new HuGetPersBackupStatusTactic(ibAsccRequestFolder, ibAsccResponseFolder).execute();
        }
    },

    /** The HU_InitiateHuRestore. */
    HU_INITIATE_HU_RESTORE("HU_InitiateHuRestore") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            new HuInitiateHuRestoreTactic(ibAsccRequestFolder).execute();
        }
    },

    /** The getSerialnumber. */
    GET_SERIALNUMBER("GetSerialNumber") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            // Built with no arguments; both folders go to execute instead.
            // GET_VEHICLE_MAJOR_ASSEMBLIES and GET_VEHICLE_PARTS_SERIALNUMBERS follow the same
            // shape.
            new GetSerialNumber().execute(ibAsccRequestFolder, ibAsccResponseFolder);
            }
    },

    
    /** The reess codes usecase. */
    REDOC_REESS_CODES("RückdokuREESCodes") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            // Receives only the request folder, without the FIN that the other Redoc handlers get.
            new RedocReessCodes().process(ibAsccRequestFolder);
        }
    },
    
    /** The battery module exchange usecase. */
    REDOC_BATTERY_MODULE_EXCHANGE("Batteriemodul-Tausch") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            // Two steps: the builder first assembles a context from the FIN and the request
            // folder, and the exchange then runs on that context alone. The response folder is not
            // used.
            RedocBatteryModuleExchangeContext redocBatteryModuleExchangeContext = new RedocBatteryModuleExchangeContextBuilder(finFromVehicle, ibAsccRequestFolder).build();
            new RedocBatteryModuleExchange(redocBatteryModuleExchangeContext).process();
        }
    },

    /** The UpdateVehicleMajorAssemblies  */
    UPDATE_VEHICLE_MAJOR_ASSEMBLIES("UpdateVehicleMajorAssemblies") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            new UpdateVehicleMajorAssemblies(finFromVehicle).process(ibAsccRequestFolder);
                
        }
    },
    
    /** The GetVehicleMajorAssemblies.  */
    GET_VEHICLE_MAJOR_ASSEMBLIES("GetVehicleMajorAssemblies") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            new GetVehicleMajorAssemblies().execute(ibAsccRequestFolder, ibAsccResponseFolder);
        }
    },

    /** The GetVehiclePartsSerialNumbers.  */
    GET_VEHICLE_PARTS_SERIALNUMBERS("GetVehiclePartsSerialNumbers") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            new GetVehiclePartsSerialNumbers().execute(ibAsccRequestFolder, ibAsccResponseFolder);
        }
    },

     /** The UpdateVehiclePartsSerialNumbers  */
     UPDATE_VEHICLE_PARTS_SERIALNUMBERS("UpdateVehiclePartsSerialNumbers") {
         @Override
         public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                 String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
             // This constant's name says Update, but it dispatches to the Redoc handler for
             // vehicle part serial numbers, with the FIN and the request folder.
             new RedocVehiclePartsSerialNumbers(finFromVehicle).process(ibAsccRequestFolder);
                 
         }
     },

    /** The get sysact import 2. */
    GET_SYSACTIMPORT2("GetSysActImport2") {
        @Override
        public void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
                String finFromVehicle, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
            new GetSysActImport2Tactic(finFromVehicle, ibAsccRequestFolder, ibAsccResponseFolder).execute();
        }
    };

    /** The name. */
    private final String name;

    /**
     * Process.
     *
     * @param ibAsccRequestFolder the ib ascc request folder
     * @param ibAsccResponseFolder the ib ascc response folder
     * @param finFromVehicle the fin from vehicle
     * @param ibAsccTacticContext the ib ascc tactic context
     * @throws IbBackendException the ib backend exception
     * @throws RdsCatalogueNotAvailableException
     */
    public abstract void process(IbAsccRequestFolder ibAsccRequestFolder, IbAsccResponseFolder ibAsccResponseFolder,
            String finFromVehicle, IbAsccTacticContext ibAsccTacticContext)
                    throws IbBackendException, RdsCatalogueNotAvailableException;

    /**
     * Instantiates a new tactic use case.
     *
     * @param name the name
     */
    TacticUseCases(String name) {
        // Stored for toString only. The built-in name() and valueOf still use the constant
        // identifier, for example SERVICE_JOB_MANAGER, not "Service Job Manager".
        this.name = name;
    }

    /**
     * Gets the use case for the given index.
     *
     * @param useCase the use case
     * @return the tactic use case
     */
    public static TacticUseCases get(Integer useCase) {
        // Invalid input never throws; it falls back to the do-nothing constant.
        if (isOutOfRange(useCase)) {
            return TacticUseCases.NO_USECASE_SELECTED;
        }
        // The number is used directly as the ordinal. With the current order, get(7) gives
        // SERVICE_JOB_MANAGER and get(32) gives GET_SYSACTIMPORT2, the last of 33 constants.
        return TacticUseCases.values()[useCase];
    }

    /**
     * Checks if is out of range.
     * 
     * @param useCase the use case
     * @return true, if is out of range
     */
    private static boolean isOutOfRange(Integer useCase) {
        // The null test must come first, because the following comparisons unbox the Integer and
        // would throw a NullPointerException on null. Zero counts as out of range, which still
        // yields NO_USECASE_SELECTED, the constant at ordinal 0. Anything at or above 33, the
        // current count, also falls back.
        if (useCase == null || useCase <= 0 || useCase >= TacticUseCases.values().length) {
            return true;
        }
        return false;
    }

    /**
     * To string array.
     * 
     * @return the string[]
     */
    public static String[] toStringArray() {
        // The array is as long as the number of constants, and slot i holds the display name of
        // ordinal i.
        String[] stringArray = new String[TacticUseCases.values().length];
        for (int i = 0; i < TacticUseCases.values().length; i++) {
            // toString yields the display name, so slot 0 is the empty string of
            // NO_USECASE_SELECTED.
            stringArray[i] = TacticUseCases.values()[i].toString();
        }
        return stringArray;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Returns the display name given to the constructor, for example "Key Calculation" for
        // KEY_CALCULATION. The display name is also what toStringArray lists.
        return name;
    }
}
