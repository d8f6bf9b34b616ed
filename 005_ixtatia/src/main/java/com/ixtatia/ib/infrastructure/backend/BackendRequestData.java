package com.ixtatia.ib.infrastructure.backend;

import com.google.common.collect.ImmutableList;
import com.ixtatia.ascc.xmlBind.zbl_194.CvtDiscSetType;
import com.ixtatia.ascc.xmlBind.zbl_194.ImmobilizerCodeType;
import com.ixtatia.ascc.xmlBind.zbl_194.ParameterResponseType;
import com.ixtatia.ib.infrastructure.ascc.definition.AsccInvocationType;
import com.ixtatia.ib.infrastructure.ascc.request.RequestVuiEcu;
import com.ixtatia.ib.infrastructure.ascc.request.RequestXuiEcu;
import com.ixtatia.ib.infrastructure.backend.definition.BackendInvocationType;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.vedoc.IBEVedocEcuData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Nothing here ties getUsecase to the usecase constant that a sub-interface declares. The constant
 * is read statically, for example Fbs4Usecase01RequestData.usecase, while getUsecase returns
 * whatever the implementing class chooses. Keeping the two equal is therefore up to that class.
 */
public interface BackendRequestData {
    /**
     * A separate mix-in lets code ask any request for its FIN through one type, whatever its
     * usecase. Several request types that identify the vehicle by a VIN or by a FIN-or-VIN string
     * do not extend it, so a check for HasFin does not see them.
     */
    public static interface HasFin {
        public String getFin();
    }

    public Usecase getUsecase();

    public RequestClientData getClientData();

    /**
     * Because the root declares a setter, client data belongs to the mutable state of every
     * request, not only to its construction. Any code that holds a request can swap it.
     */
    public void setClientData(RequestClientData reqClientData);

    /**
     * Fields in an interface are implicitly public, static and final, so the final static
     * modifiers on usecase change nothing. Every Fbs4 type follows this pattern: one usecase
     * constant plus string getters, with the FIN supplied through HasFin.
     */
    public interface Fbs4Usecase01RequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.FBS4_UC01;

        public String getSnrKey();

        public String getASnrKey();

        public String getKid();
    }

    public interface Fbs4Usecase02RequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.FBS4_UC02;

        public String getSnrComp();

        public String getASnrComp();

        public String getAdrComp();
    }

    public interface Fbs4Usecase03RequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.FBS4_UC03;

        public String getSnrEzs();

        public String getASnrEzs();

        public String getEzsStatus();
    }

    public interface Fbs4Usecase04RequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.FBS4_UC04;

        public String getEnDisKidsMask();

        public String getEnDisKidsAct();
    }

    public interface Fbs4Usecase05RequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.FBS4_UC05;

        public String getResultGardataEnc();
    }

    /**
     * Adds no getters. The usecase constant, the FIN from HasFin and the inherited client data are
     * everything such a request carries. Usecase 19 below has the same shape.
     */
    public interface Fbs4Usecase06RequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.FBS4_UC06;
    }

    public interface Fbs4Usecase07RequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.FBS4_UC07;

        public String getSnrEzs();

        public String getSnrComp();

        public String getAdrComp();
    }

    /**
     * Declares the same two getters as usecase 04, so only the usecase constant tells the two
     * types apart. A class implementing both would find an unqualified reference to usecase
     * ambiguous and would have to name the interface.
     */
    public interface Fbs4Usecase08RequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.FBS4_UC08;

        public String getEnDisKidsMask();

        public String getEnDisKidsAct();
    }

    public interface Fbs4Usecase09RequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.FBS4_UC09;

        public String getDiagNr();
    }

    public interface Fbs4Usecase10RequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.FBS4_UC10;

        public String getAdrComp();

        public String getDokNr();
    }

    /**
     * Unlike the other Fbs4 request types, it does not extend HasFin, so it carries no FIN. Its
     * inputs are a user id and a password, both as plain strings.
     */
    public interface Fbs4Usecase11RequestData extends BackendRequestData {
        final static Usecase usecase = Usecase.FBS4_UC11;

        public String getUserId();

        public String getPassword();
    }

    public interface Fbs4Usecase14RequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.FBS4_UC14;

        public String getEnDisMwsAct();
    }

    public interface Fbs4Usecase19RequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.FBS4_UC19;
    }

    /**
     * Carries a cipher string in addition to the Uwb serial and address fields.
     * IFbs4Usecase32RequestData further down declares the same getters except getCipher.
     */
    public interface Fbs4Usecase32RequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.FBS4_UC32;

        public String getASnrUwb();

        public String getSnrUwb();

        public String getAdrComp();

        public String getCipher();
    }

    public interface Fbs4Usecase34RequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.FBS4_UC34;

        public String getEnDisUwbAct();
    }

    /**
     * Carries nothing beyond the root contract, so the request is identified only by its type and
     * usecase constant. GetServertimeRequestData below has the same shape.
     */
    public interface EvictUserFromCacheRequestData extends BackendRequestData {
        final static Usecase usecase = Usecase.EVICT_USER_FROM_CACHE;
    }

    public interface GetServertimeRequestData extends BackendRequestData {
        final static Usecase usecase = Usecase.GET_SERVERTIME;
    }

    /**
     * Identifies the vehicle through HasFin. GetVehicleInfoRequestData further down uses the same
     * four descriptive getters with getVin instead and also mixes in DasRequest.
     */
    public interface GetExtendedVehicleInfoRequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.EXTENDED_VEHICLE_INFORMATION;

        public String getActionCode();

        public String getCategory();

        public String getSeries();

        public String getModelDesignation();
    }

    /**
     * Nests the ECU, flashware and coding types that make up the request's ECU list.
     * GetTargetStateRequestData further down shares this usecase and reuses
     * GetTargetStateRequestEcuData, so a change to these nested types affects both requests.
     */
    public interface TargetStateRequestData extends BackendRequestData {
        final static Usecase usecase = Usecase.GET_TARGETSTATE;

        public Date getRequestCreationTime();

        /**
         * A missing release id is expressed as an empty Optional rather than a null String, so
         * callers test for presence instead of comparing with null.
         */
        public Optional<String> getReleaseId();

        public boolean isInternalTest();

        public boolean isEcuApplicationIncomplete();

        /**
         * The three shall flags are primitive booleans, so each request must state every choice
         * explicitly. They have no unset state, as a Boolean would.
         */
        public boolean shallUseVedoc();

        public boolean shallRequestCoding();

        public boolean shallRequestXui();

        public String getVin();

        public List<String> getCodes();

        public List<GetTargetStateRequestEcuData> getEcus();

        /**
         * Describes one ECU as found: its current coding, its hardware identity and its installed
         * flashwares. getFlashalways and getCodealways return primitive booleans, so they never
         * yield null.
         */
        public static interface GetTargetStateRequestEcuData {
            public String getEcuDiogenesName();

            public GetTargetStateCurrentEcuCodingData getCurrentCoding();

            public String getHardwarePartNumber();

            public String getHardwareYwpVersion();

            public boolean getFlashalways();

            public boolean getCodealways();

            public List<GetTargetStateRequestEcuFlashware> getFlashwares();
        }

        public static interface GetTargetStateRequestEcuFlashware {
            public String getSoftwarepartnumber();

            public String getSoftwareid();

            public String getYwpVersion();
        }

        /**
         * Holds one hash for the whole coding, one hash per entry in getSegments, and the list of
         * SCNs read from the ECU.
         */
        public static interface GetTargetStateCurrentEcuCodingData {
            public String getCodingHashValue();

            public List<String> getScnReadFromEcu();

            public List<GetTargetStateCurrentEcuSegement> getSegments();
        }

        public static interface GetTargetStateCurrentEcuSegement {
            public String getCodingHashValue();

            public String getSid();

            public String getLid();

            /**
             * Integer rather than int, so a segment number can be null. Assigning a null value to
             * an int unboxes it and throws NullPointerException.
             */
            public Integer getSegmentNumber();
        }
    }

    public interface GetSysActImportRequestData extends BackendRequestData {
        final static Usecase usecase = Usecase.GET_SYSACTIMPORT;

        public String getFinOrVin();

        public String getDiogenesName();

        public String getHwPartnr();

        public List<String> getSwPartnrs();

        public String getCrin();
    }

    /**
     * Has its own usecase constant. Compared with GetSysActImportRequestData, it drops the
     * hardware and software part numbers and adds getSegment81.
     */
    public static interface GetSysActImport2RequestData extends BackendRequestData {
        final static Usecase usecase = Usecase.GET_SYSACTIMPORT2;

        public String getFinOrVin();

        public String getDiogenesName();

        public String getCrin();

        public String getSegment81();
    }

    /**
     * Only getRootSkidForEtm is wrapped in Optional. getSkidForCebas returns a plain String, so
     * its absence cannot be expressed the same way.
     */
    public static interface GetZKERequestData extends BackendRequestData {
        final static Usecase usecase = Usecase.GET_ZKE;

        public String getVin();

        public String getCategory();

        public String getSkidForCebas();

        public Optional<String> getRootSkidForEtm();
    }

    /**
     * Sends symptom ids together with a vehicle description and a snapshot of the ECUs.
     * IGetSussRequestData extends VehicleInfo and Snapshot, without adding anything, as
     * IVehicleInfo and ISnapshot.
     */
    public static interface GetSussRequestData extends BackendRequestData {
        final static Usecase usecase = Usecase.SUSS;

        public List<String> getSymptomIds();

        public VehicleInfo getVehicleInfo();

        public Snapshot getSnapshot();

        public static interface VehicleInfo {
            /**
             * The model is a boxed Long and may be null. getCodes returns a single String rather
             * than the List<String> other requests use; java.lang.String is the same type as
             * String.
             */
            public Long getModel();

            public String getPlant();

            public String getTtz();

            public java.lang.String getCodes();
        }

        public static interface Snapshot {
            public String getVehicleId();

            public List<SnaphotEcu> getEcus();
        }

        public static interface SnaphotEcu {
            public String getName();

            public List<SnaphotEcuDetail> getDetails();
        }

        /**
         * Each detail pairs an object number with the isHardware flag. Hardware and non-hardware
         * entries of one ECU therefore share one list and are told apart only by this flag.
         */
        public static interface SnaphotEcuDetail {
            public String getObjectnumber();

            public boolean isHardware();
        }
    }

    /**
     * Every input, the seed included, is passed as a String. The encoding of those values is fixed
     * by whoever builds and reads this type, not by the interface.
     */
    public interface KeyCalculationRequestData extends BackendRequestData {
        final static Usecase usecase = Usecase.KEY_CALCULATION;

        public String getVin();

        public String getDiogenesName();

        public String getEcuVariant();

        public String getAccessType();

        public String getSeed();

        public String getCategory();

        public String getSeries();

    }

    /**
     * The four HU request types carry only the FIN from HasFin and the client data. They differ
     * from one another only in their usecase constant.
     */
    public static interface HuActivatePersBackupRequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.HU_ACTIVATE_PERS_BACKUP;
    }

    public static interface HuDeactivatePersBackupRequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.HU_DEACTIVATE_PERS_BACKUP;
    }

    public static interface HuGetPersBackupStatusRequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.HU_GET_PERS_BACKUP_STATUS;
    }

    public static interface HuInitiateHuRestoreRequestData extends BackendRequestData, HasFin {
       final static Usecase usecase = Usecase.HU_INITIATE_HU_RESTORE;
    }

    public interface GetPUCRequestData extends BackendRequestData {
        final static Usecase usecase = Usecase.GET_PUC;

        public Date getRequestCreationTime();

        public String getVin();

        public String getFlashSequenceType();

        public String getModel();

        public String getMode();

        public List<GetPUCRequestEcu> getEcus();

        /**
         * Each ECU entry pairs a name with a boxed Integer duration, which may be null. Read it
         * with a null check rather than unboxing it directly.
         */
        public static interface GetPUCRequestEcu {
            public String getEcuDiogenesName();

            public Integer getDuration();
        }
    }

    /**
     * Combines the HasFin FIN with fin-log data, its extension data and optional Vedoc ECU data.
     * isDoVedocRequest is a separate flag, so nothing in the type forces getVedocEcuData to be
     * present when the flag is true.
     */
    public static interface FlashwareCalculationRequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.FLASHWARE_CALCULATION;

        public IFinLogData getFinLogData();

        public boolean isDoVedocRequest();

        public String getCategory();

        public String getSeries();

        public String getModelDesignation();

        public IFinLogExtensionData getFinLogExtensionData();

        public Optional<IBEVedocEcuData> getVedocEcuData();
    }

    public static interface MaintenanceRequestData extends BackendRequestData {
        final static Usecase usecase = Usecase.MAINTENANCE_DATA;

        public String getUserId();
    }

    /**
     * Identifies the vehicle through getFinOrVin and does not extend HasFin, so generic FIN
     * lookups through that mix-in do not reach it.
     */
    public interface GetRadioCodeRequestData extends BackendRequestData {
        final static Usecase usecase = Usecase.GET_RADIO_CODE;

        public String getFinOrVin();

        public String getDiogenesName();

        public String getSerialNumber();

        public String getActionCode();

        public String getCategory();

        public String getSeries();

        public String getModelDesignation();
    }

    /**
     * Takes the FIN from HasFin. IGetImmoCodeRequestData further down declares getVin instead and
     * does not extend HasFin.
     */
    public static interface GetImmoCodeRequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.IMMOBILIZER_CODE;

        public String getImmoActionCode();

        public String getCategory();

        public String getSeries();
    }

    /**
     * Extends BackendCommons.ServiceRequestWrapper instead of BackendRequestData, so it has
     * neither getUsecase nor a usecase constant. The redoc flag is the only field this interface
     * lets a caller change.
     */
    public interface RedocRetroFitCodeRequestData extends BackendCommons.ServiceRequestWrapper {
        public List<String> getAddedCodes();

        public List<String> getDeletedCodes();

        public boolean isRedocCode();

        public void setRedocCode(boolean redocCode);
    }

    public interface NissanPinRequestData extends BackendRequestData {
        final static Usecase usecase = Usecase.NISSAN_PIN;

        public String getVin();

        public String getPrePin();

        public String getActionCode();

        public String getBusinessType();

        /**
         * Declared without public, which changes nothing because interface methods are implicitly
         * public.
         */
        String getVersion();
    }

    public interface RedocImmobilizerCodeRequestData extends BackendRequestData {
        final static Usecase usecase = Usecase.IMMOBILIZER_REDOC;

        public String getVin();

        public String getCategory();

        public String getSeries();

        public String getImmobilizerCode();
    }

    public interface RedocImmobilizerKeyIDERequestData extends BackendRequestData {
        /**
         * Shares IMMOBILIZER_REDOC with RedocImmobilizerCodeRequestData above. The usecase alone
         * cannot tell a single immobilizer code from this list of key identifiers, so callers have
         * to check the request type.
         */
        final static Usecase usecase = Usecase.IMMOBILIZER_REDOC;

        public String getVin();

        public String getCategory();

        public String getSeries();

        public List<String> getKeyIDE();
    }

    public static interface GetMScnRequestData extends BackendRequestData, HasFin {
        final static Usecase usecase = Usecase.GET_MSCN;

        public String getFinOrVin();

        public EcuRequestData getEcuRequest();

        // xsd:date
        public String getDateOfTechnicalState();

        public boolean isTestRequest();

        public List<String> getCodes();

        public String getCategory();

        public String getSeries();

        public String getModelDesignation();

        /**
         * Returns a BackendInvocationType, whereas IGetMScnRequestData further down returns an
         * AsccInvocationType. The type also carries both the HasFin FIN and a separate FIN-or-VIN
         * string.
         */
        public BackendInvocationType getAsccInvocationType();

        public static interface EcuRequestData {
            public String getDiogenesName();

            // ZGS
            public String getHwPartNumber();

            public List<String> getScnPlants();

            /**
             * Raw bytes, unlike the string fields around it. The new and current software part
             * numbers below are kept in two separate lists.
             */
            public byte[] getBackendKeyIdentifier();

            // SWServer
            public List<String> getNewSwPartNumbers();

            public List<String> getCurrentSwPartNumbers();
        }
    }

    public interface GetSisSignatureBlockRequestData extends BackendRequestData {
        final static Usecase usecase = Usecase.GET_SIS_SIGNATURE_BLOCK;

        public String getEcuSerialnumber();

        public String getSwPartnumber();

        public String getSwVersion();
    }

    public interface GetEcuCertificatesRequestData extends BackendRequestData {
        final static Usecase usecase = Usecase.GET_ECU_CERTIFICATES;

        /**
         * The SKI and the ECU public key are byte arrays not wrapped in Optional. The hardware
         * part number and both supplier CSR values may be absent. IGetEcuCertificatesRequestData
         * further down carries the SKI as a String.
         */
        public byte[] getSki();

        public Optional<String> getHardwarePartNumber();

        public Optional<byte[]> getCsrSupplierPublicKey();

        public Optional<byte[]> getCsrSupplierSignatureData();

        public byte[] getCsrEcuPublicKey();
    }

    public interface IVuiRequestData extends BackendRequestData {
        final static Usecase usecase = Usecase.GET_VUI;

        public Date getRequestCreationTime();

        public String getVin();

        // TODO verify if this is really a string at all ?!?
        public String getVuiSchemaVersion();

        public String getMbosVersion();

        public String getReleaseId();

        public String getDownloadDomain();

        public IVuiRequestOptions getOptions();

        public List<IVuiRequestEcu> getEcus();
    }

    /**
     * Parallel update is a String while the content update agent flag is a primitive boolean, so
     * only the latter is guaranteed non-null.
     */
    public interface IVuiRequestOptions {
        public String getType();

        public String getParallelUpdate();

        public boolean isHasContentUpdateAgent();
    }

    public interface IVuiRequestEcu {
        public String getName();

        public String getCodingRefId();

        public String getSerialNumber();

        // if we need the full range of available information this one has to be
        // extended
        public String getDtlVersion();

        public List<IVuiRqEcuSwContainer> getSwContainersData();

        /**
         * Uses the same container type as getSwContainersData, so a rollback entry has the same
         * id, semantic version, update flag and delta id as a regular entry.
         */
        public List<IVuiRqEcuSwContainer> getRollbackSwContainersData();

        public interface IVuiRqEcuSwContainer {
         // containerId, i think this should be required
            String getId();

            String getSemanticVersion();

            /**
             * A primitive boolean, so every container states whether an update is required, with
             * no unset value.
             */
            boolean isUpdateRequired();

            /**
             * Delta update identifier, i.e. the diff to the content specified
             * in kind from upper level container
             *
             * The deltaSoftwareId needs to relate to the currently running SW
             * version, which is not always the basis version!
             */
            String getDeltaSoftwareId();
        }
    }

    /**
     * Declares two methods named addAggregateRequestType. One takes a ready instance and returns
     * nothing; the other takes no argument and returns an aggregate for the caller to fill in.
     */
    public interface IDoRedocVehicleExtendedInfoRequestType extends BackendCommons.ServiceRequestWrapper {

        // aggregates
        public void addAggregateRequestType(IAggregateRequestType aggregateRequestType);

        // attributes
        public String getAwdFrontAxleTransmissionNumber();

        public String getAwdFrontAxleTransmissionObjectNumber();

        public String getAwdTransferCaseSerialNumber();

        public String getBrand();

        public String getCaesarNumber();

        /**
         * Only the caesar number, certificate chain id, max speed, unit and FIN-or-VIN have
         * setters in this interface. The other attributes listed here are read-only through it.
         */
        public void setCaesarNumber(String caesarNumber);

        public String getCertificateChainId();

        public void setCertificateChainId(String certificateChainId);

        public String getFrameTypeIntegralSupportNumber();

        public String getFrameTypeIntegralSupportObjectNumber();

        public String getLeftFrontAxleNumber();

        public String getMaxSpeed();

        public void setMaxSpeed(String maxSpeed);

        public String getProductGroup();

        public String getRearAxleNumber();

        public String getRightFrontAxleNumber();

        public String getSteeringNumber();

        public String getSteeringObjectNumber();

        public String getTransferCaseObjectNumber();

        public String getUnit();

        public void setUnit(String unit);

        public void setFinOrVin(String finOrVin);

        IVehicleRequestType getVehicle();

        IAggregateRequestType addAggregateRequestType();

        List<IAggregateRequestType> getAggregates();
    }

    /**
     * The vehicle part of the redocumentation payload. Single values go through setters, while
     * parts, field organisation texts and ECUs grow through their add methods and are read back
     * through list getters.
     */
    public interface IVehicleRequestType {
        public String getAdditionalEquipmentInfo();

        public void setAdditionalEquipmentInfo(String additionalEquipmentInfo);

        public void addPartType(BackendResponseData.IPartType partType);

        public void addFieldOrganisationText(IFieldOrganisationTextType fieldOrganisationText);

        public void addVehicleEcuRequestType(IVehicleEcuRequestType vehicleEcuRequestType);

        public ICarPackageRelease getCarPackageRelease();

        public void setCarPackageRelease(ICarPackageRelease carPackageRelease);

        public String getAmgCountNumber();

        public void setAmgCountNumber(String amgCountNumber);

        public String getBodyNumber();

        public void setBodyNumber(String bodyNumber);

        public String getCaesarNumber();

        public void setCaesarNumber(String caesarNumber);

        public String getCertificateChainId();

        public void setCertificateChainId(String certificateChainId);

        public String getCkdProductionNumber();

        public void setCkdProductionNumber(String ckdProductionNumber);

        public String getCocControlElement();

        public void setCocControlElement(String cocControlElement);

        public String getCvBodyType();

        public void setCvBodyType(String cvBodyType);

        public String getCvOptCodeInfo();

        public void setCvOptCodeInfo(String cvOptCodeInfo);

        public String getCvRims();

        public void setCvRims(String cvRims);

        public String getCvVehicleType();

        public void setCvVehicleType(String cvVehicleType);

        public String getDateOfTechnicalState();

        public void setDateOfTechnicalState(String dateOfTechnicalState);

        public String getEtmCertificateChainId();

        public void setEtmCertificateChainId(String etmCertificateChainId);

        public String getExhaustSystem();

        public void setExhaustSystem(String exhaustSystem);

        /**
         * Returns a boxed Boolean, so the value can be null. Using it unchecked in a condition
         * unboxes it and throws NullPointerException. The same holds for
         * isProductLiabilityIndicator and isLockIndicator below.
         */
        public Boolean isFinStamping();

        public void setFinStamping(Boolean finStamping);

        public String getFrontAxleLeftPc();

        public void setFrontAxleLeftPc(String frontAxleLeftPc);

        public String getFrontAxleRightPc();

        public void setFrontAxleRightPc(String frontAxleRightPc);

        public String getFrontAxleTransmissionNo();

        public void setFrontAxleTransmissionNo(String frontAxleTransmissionNo);

        public String getFrontAxleTransmissionObjNo();

        public void setFrontAxleTransmissionObjNo(String frontAxleTransmissionObjNo);

        public String getHeater();

        public void setHeater(String heater);

        public String getIntegralSupportNo();

        public void setIntegralSupportNo(String integralSupportNo);

        public String getIntegralSupportObjectNo();

        public void setIntegralSupportObjectNo(String integralSupportObjectNo);

        /**
         * An XMLGregorianCalendar, while the other dates on this type, such as shipment and
         * technical approval dates, are strings. The two kinds need different handling when
         * mapping.
         */
        public XMLGregorianCalendar getLastDiagnosticSession();

        public void setLastDiagnosticSession(XMLGregorianCalendar lastDiagnosticSession);

        public List<BackendResponseData.EquipmentCode> getEquipmentCodes();

        public String getLicencePlateNumber();

        public void setLicencePlateNumber(String licencePlateNumber);

        public String getLights();

        public void setLights(String lights);

        public String getModeOfShipment();

        public void setModeOfShipment(String modeOfShipment);

        public String getMteOrderNumber();

        public void setMteOrderNumber(String mteOrderNumber);

        public String getMteOrderer();

        public void setMteOrderer(String mteOrderer);

        public String getNationalSalesType();

        public void setNationalSalesType(String nationalSalesType);

        /**
         * A boxed Long, so the value may be null; unboxing it into a long without a check throws
         * NullPointerException.
         */
        public Long getOperationalPerformance();

        public void setOperationalPerformance(Long operationalPerformance);

        public String getOrderNumber();

        public void setOrderNumber(String orderNumber);

        public String getPallet();

        public void setPallet(String pallet);

        public List<BackendResponseData.IPartType> getParts();

        public String getPowerTakeOff();

        public void setPowerTakeOff(String powerTakeOff);

        public String getRearAxlePc();

        public void setRearAxlePc(String rearAxlePc);

        public String getRetarder();

        public void setRetarder(String retarder);

        public String getScratchResistantVarnish();

        public void setScratchResistantVarnish(String scratchResistantVarnish);

        public String getSmallSeriesNumber();

        public void setSmallSeriesNumber(String smallSeriesNumber);

        public String getSpecialPlantText();

        public void setSpecialPlantText(String specialPlantText);

        public String getSteeringInfoId();

        public void setSteeringInfoId(String steeringInfoId);

        public String getSteeringInfoObjectNo();

        public void setSteeringInfoObjectNo(String steeringInfoObjectNo);

        public String getTire();

        public void setTire(String tire);

        public String getTrailerHitch();

        public void setTrailerHitch(String trailerHitch);

        public String getTransferCaseObjectNo();

        public void setTransferCaseObjectNo(String transferCaseObjectNo);

        public String getTransferCaseSerialNo();

        public void setTransferCaseSerialNo(String transferCaseSerialNo);

        public List<IFieldOrganisationTextType> getFieldOrganisationText();

        public String getUnit();

        public void setUnit(String unit);

        public String getProductionNumber();

        public void setProductionNumber(String productionNumber);

        public String getWinch();

        public void setWinch(String winch);

        public String getWindscreenTransmission();

        public void setWindscreenTransmission(String windscreenTransmission);

        public String getWindscreenWiper();

        public void setWindscreenWiper(String windscreenWiper);

        public String getSeries();

        public void setSeries(String series);

        public String getModelDesignation();

        public void setModelDesignation(String modelDesignation);

        public String getStatus();

        public void setStatus(String status);

        public Boolean isProductLiabilityIndicator();

        public void setProductLiabilityIndicator(Boolean productLiabilityIndicator);

        public Boolean isLockIndicator();

        public void setLockIndicator(Boolean lockIndicator);

        public String getTechnicalState();

        public void setTechnicalState(String technicalState);

        public String getPlant();

        public void setPlant(String plant);

        public String getShipmentDate();

        public void setShipmentDate(String shipmentDate);

        public String getTechnicalApprovalDate();

        public void setTechnicalApprovalDate(String technicalApprovalDate);

        public String getFin();

        public void setFin(String fin);

        public String getVin();

        public void setVin(String vin);

        public String getTtz();

        public void setTtz(String ttz);

        public List<IVehicleEcuRequestType> getVehicleEcus();
    }

    /**
     * One ECU inside the vehicle payload. There is no setter for the software list, so replacing
     * the software set means calling clearSoftwares and then addSoftware for each entry.
     */
    public interface IVehicleEcuRequestType {
        public void addSoftware(IVehicleSoftwareRequestType software);

        public void clearSoftwares();

        public List<IVehicleSoftwareRequestType> getSoftwares();

        public String getDiogenesName();

        public void setDiogenesName(String diogenesName);

        public String getCodingBundleId();

        public void setCodingBundleId(String codingBundleId);

        public String getCodingStringHash();

        public void setCodingStringHash(String codingStringHash);

        public Boolean isInstalledSoftwareDelta();

        public void setInstalledSoftwareDelta(Boolean specifiesSwsAsDeltaToInstalled);

        public String getHardwarePartNumber();

        public void setHardwarePartNumber(String hardwarePartNumber);

        /**
         * The setter takes a Boolean but isCreateEcuWithoutProductionData returns a primitive
         * boolean. A null passed in cannot be read back as null; what it becomes depends on the
         * implementation.
         */
        public void setCreateEcuWithoutProductionData(Boolean createEcuWithoutProductionData);

        public boolean isCreateEcuWithoutProductionData();

        public String getSerialNumber();

        public void setSerialNumber(String serialNumber);

        public void setAdditionalComponentsDelta(Boolean additionalComponentsDelta);

        public Boolean isAdditionalComponentsDelta();

        public void setSums(ISumsType sums);

        /**
         * Returns nothing, so a caller reads the created object back through getSums. setSums is
         * the alternative when an instance already exists, and createNavigation pairs with
         * getNavigation in the same way.
         */
        public void createSums();

        public ISumsType getSums();

        public INavigationType getNavigation();

        public void setNavigation(INavigationType navigation);

        public void createNavigation();

        public String getPin();

        public void setPin(String pin);

        public String getRefC();

        public void setRefC(String refC);

        public List<String> getScn();

        public String getCvn();

        public void setCvn(String cvn);

        public void setAssemblyDate(String assemblyDate);

        public void setVersion(String version);

        public String getAssemblyDate();

        public String getVersion();

        public String getProvisioningCertificateId();

        public void setProvisioningCertificateId(String provisioningCertificateId);

        public List<IUsageParameterType> getEcuParameters();

        public void addUsageParameterType(IUsageParameterType usageParameterType);

        public List<IComponentRequestType> getAdditionalComponents();

        public void addAdditionalComponent(IComponentRequestType additionalComponent);

        public String getEtmPublicKey();

        public void setEtmPublicKey(String etmPublicKey);

        public String getHardwareZgs();

        public void setHardwareZgs(String hardwareZgs);
    }

    /**
     * Only the id can be set. Alias, context and the boxed additional-data flag are read-only
     * through this interface.
     */
    public interface IComponentRequestType {
        public String getAlias();

        public String getContext();

        // XSI type="xs:boolean"
        public Boolean isAdditionalData();

        // attributes
        public String getId();

        public void setId(String id);
    }

    /**
     * Value and unit can be set. Usage, pid, zgs and the confidential flag are read-only here, and
     * isConfidential returns a boxed Boolean that may be null.
     */
    public interface IUsageParameterType {
        public String getUsage();

        public String getValue();

        public void setValue(String value);

        public String getUnit();

        public void setUnit(String unit);

        // XSI type="xs:boolean"
        public Boolean isConfidential();

        public String getPid();

        // attributes
        public String getZgs();
    }

    /**
     * A group SCN plus a list of single SCN entries. There is no list setter, so replacing the
     * entries means calling clearSingleScns and then addSingleScnType for each new entry.
     */
    public interface ISumsType {

        // aggregates
        public void addSingleScnType(ISingleScnType singleScnType);

        public void clearSingleScns();

        public List<ISingleScnType> getSingleScns();

        // attributes
        public String getGroupScn();

        public void setGroupScn(String groupScn);
    }

    /**
     * A read-only software entry; every attribute, including priority and version, is a String.
     * Nothing here can be changed after the object is built.
     */
    public interface ISoftwareResponseType {

        // attributes
        public String getPriority();

        public String getPartNumber();

        public String getZgs();

        public String getVersion();

        public String getUnit();

        public String getValue();
    }

    /**
     * Every attribute of a single SCN entry has both a getter and a setter, so an entry can be
     * filled field by field after it is added to ISumsType.
     */
    public interface ISingleScnType {

        // attributes
        public String getScn();

        public void setScn(String scn);

        public String getPartNumber();

        public void setPartNumber(String partNumber);

        public String getVartab();

        public void setVartab(String vartab);

        public String getVcdefVartab();

        public void setVcdefVartab(String vcdefVartab);

    }

    public interface INavigationType {

        // attributes
        public String getMajorNumber();

        public void setMajorNumber(String majorNumber);

        public String getEStandSWId();

        public void setEStandSWId(String eStandSWId);

        public String getMinorVersionNumber();

        public void setMinorVersionNumber(String minorVersionNumber);

        public String getMarket();

        public void setMarket(String market);

        public String getSoftwareId();

        public void setSoftwareId(String softwareId);
    }

    /**
     * All seven string attributes have setters, so a software entry can be built empty and filled
     * in before it is passed to addSoftware.
     */
    public interface IVehicleSoftwareRequestType {

        // attributes
        public String getContainerId();

        public String getContainerVersion();

        public String getPartNumber();

        public String getPriority();

        public String getSoftwareId();

        public String getVersion();

        public String getZgs();

        public void setContainerId(String containerId);

        public void setContainerVersion(String containerVersion);

        public void setSoftwareId(String softwareId);

        public void setVersion(String version);

        public void setPriority(String priority);

        public void setPartNumber(String partNumber);

        public void setZgs(String zgs);
    }

    public interface ICarPackageRelease {

        // attributes
        public String getId();

        public String getName();

        public String getVersion();

        public String getCustomerVersion();
    }

    /**
     * Battery cells can hang directly on an aggregate through addHighVoltageBatteryCellType, or
     * inside a module from addHighVoltageBatteryModuleType, which has its own cell adder. Code
     * that walks all cells has to visit getCells here and on each module.
     */
    public interface IAggregateRequestType {

        // aggregates
        public IHighVoltageBatteryCellType addHighVoltageBatteryCellType();

        public IHighVoltageBatteryModuleType addHighVoltageBatteryModuleType();

        public List<IHighVoltageBatteryCellType> getCells();

        public List<IHighVoltageBatteryModuleType> getModules();

        /**
         * A boxed Boolean that may be null. Aggregates, modules and cells each have their own
         * isDeleted, so one level's flag says nothing about the levels below it.
         */
        public Boolean isDeleted();

        // attributes
        public String getBasicSettings();

        public String getConverterNumber();

        public String getDin3046();

        public String getDin70020();

        public String getEce24();

        public String getEecStandard801269();

        public String getEecStandard88195();

        public String getEhsNumber();

        public String getElectroEngineRotorId();

        public String getElectroEngineStatorId();

        public String getId();

        public Boolean isIdStamping();

        public String getLuNumber();

        public String getModelDesignation();

        public String getObjectNumberVariant();

        public String getOil();

        public String getOverloadPower();

        public String getOrderNumber();

        public String getPlant();

        public String getProductionSerialNumber();

        public String getReconditionedEngine();

        public String getRetrofittedFromKey();

        public String getRetrofittedToKey();

        public String getSerialNumber();

        public String getShipmentDate();

        public String getStandardPower();

        public String getStatus();

        public String getTechnicalApprovalDate();

        public String getTotalTransmissionRate();

        public String getType();

        public Boolean isBodyInfoAvailable();

        public Boolean isLeadingMajAssy();

        public String getTransmissionModel();

        public String getWheel();

        public String getWheelType();

        public String getReessCode();

        public void setReessCode(String reessCode);

        /**
         * Only the reess code, id, type, part number and typeOf can be set. Every other attribute
         * of the aggregate is read-only through this interface.
         */
        public void setId(String id);

        public void setType(String type);

        public void setPartNumber(String partNumber);

        public String getPartNumber();

        public void setTypeOf(String typeOf);

        public String getTypeOf();

    }

    public interface IHighVoltageBatteryModuleType {

        // aggregates
        public IHighVoltageBatteryCellType addHighVoltageBatteryCellType();

        public List<IHighVoltageBatteryCellType> getCells();

        public Boolean isDeleted();

        public void setDeleted(Boolean value);

        public void setActiveBattery(String activeBattery);

        // attributes
        public String getActiveBattery();

        public String getReessCode();

        public void setReessCode(String reessCode);

    }

    public interface IHighVoltageBatteryCellType {

        // attributes
        public Boolean isDeleted();

        public String getReessCode();

        public void setDeleted(Boolean deleted);

        public void setReessCode(String reessCode);

    }

    /**
     * Text content plus attributes. getDesignGroup returns a list with no setter or adder declared
     * here, so this interface gives no other way to change the design groups.
     */
    public interface IFieldOrganisationTextType {

        // content
        public String getTextContent();

        public void setTextContent(String textContent);

        // attributes
        public List<String> getDesignGroup();

        public void setAuthorId(String authorId);

        public String getAuthorId();

        // xsd:date
        public void setDate(String date);

        // xsd:date
        public String getDate();

        public void setPositionNumber(String positionNumber);

        public String getPositionNumber();

        public void setSource(String source);

        public String getSource();

    }

    /**
     * A read-only component that also exposes its installed software. IEcuVehicleRequestType
     * collects this type, whereas IVehicleEcuRequestType collects IComponentRequestType.
     */
    public interface IAdditionalComponentType {

        // aggregates
        public IAdditionalComponentSoftwareType getInstalledSoftware();
        
        // attributes
        public String getAlias();

        public String getContext();

        // XSI type="xs:boolean"
        public Boolean isAdditionalData();

        public String getId();
    }

    /**
     * Read-only software attributes, all strings. They have the same names as those of
     * ISoftwareResponseType but belong to a separate type.
     */
    public interface IAdditionalComponentSoftwareType {

        // attributes
        public String getPartNumber();

        public String getPriority();

        public String getUnit();

        public String getVersion();

        public String getZgs();

        public String getValue();
    }

    /**
     * Statistic data sent along with a request; every field is a plain String that may be null.
     */
    public interface StatisticInformation {
        public String getMode();

        public String getName();

        public String getPatch();

        public String getPlatform();

        public String getProcess();

        public String getRequestId();

        public String getSessionId();

        public String getStep();

        public String getVersion();

        /**
         * Every getter has a matching setter, so statistic information can be filled in field by
         * field after the object is created.
         */
        public void setPlatform(String platform);

        public void setMode(String mode);

        public void setProcess(String process);

        public void setStep(String step);

        public void setName(String name);

        public void setPatch(String patch);

        public void setVersion(String version);

        public void setSessionId(String sessionId);

        public void setRequestId(String requestId);
    }

    /**
     * Mixed into requests that carry statistic information to the backend.
     */
    public interface DasRequest {
        StatisticInformation getStatisticInformation();
    }

    /**
     * Mixes in DasRequest, so this request carries StatisticInformation alongside its vehicle
     * identifiers. It is the only request type in this contract that extends DasRequest.
     */
    public interface GetVehicleInfoRequestData extends BackendRequestData, DasRequest {
        final static Usecase usecase = Usecase.VEHICLE_INFORMATION;

        public String getVin();

        public String getActionCode();

        public String getCategory();

        public String getSeries();

        public String getModelDesignation();
    }

    public interface GetMultiFactorAuthRequestData extends BackendRequestData {
        final static Usecase usecase = Usecase.GET_MFA_STATE;

        /**
         * A primitive boolean, so every request states whether a login is forced.
         */
        public boolean isForceLogin();
    }

    /**
     * Redocumentation of the vehicle's ECUs; the ECU list is read as an immutable copy and grows
     * only through addEcuVehicleRequestType.
     */
    public interface RedocVehicleInfoRequest extends BackendCommons.ServiceRequestWrapper {
        public String getFinOrVin();

        public String getCertificateChainId();

        public void setCertificateChainId(String certificateChainId);

        public ImmutableList<IEcuVehicleRequestType> getEcus();

        public void addEcuVehicleRequestType(IEcuVehicleRequestType newEcuInstance);

        /**
         * Category, series and model designation can be set, but getFinOrVin has no setter in this
         * interface.
         */
        public String getCategory();

        public void setCategory(String category);

        public String getSeries();

        public void setSeries(String series);

        public String getModelDesignation();

        public void setModelDesignation(String modelDesignation);
    }

    /**
     * Target state request of the RUI services. Unlike TargetStateRequestData it carries the
     * session and request id itself, and its ECU types stand on their own.
     */
    public interface GetTargetStateRequestData extends BackendRequestData {
        /**
         * Declared without public, which is implicit for interface methods. The type mirrors
         * TargetStateRequestData's fields but does not extend it, so an instance of one is not an
         * instance of the other.
         */
        boolean shallRequestCoding();
        boolean shallRequestXui();
        boolean shallUseVedoc();
        final static Usecase usecase = Usecase.GET_TARGETSTATE;

        public String getSessionId();

        public String getRequestId();

        public Date getRequestCreationTime();

        public Optional<String> getReleaseId();

        public boolean isInternalTest();

        public boolean isEcuApplicationIncomplete();

        public String getVin();

        public List<String> getCodes();

        /**
         * Reuses TargetStateRequestData's nested ECU type, so the ECU data of both target state
         * requests has a single definition.
         */
        public List<TargetStateRequestData.GetTargetStateRequestEcuData> getEcus();
    }

    // ~ Earlier contracts (names with a leading I), kept for the callers that still use them ----------------------

    public interface ICvtDiscSetType {
        /**
         * Exposes the underlying xmlBind CvtDiscSetType alongside two disk-set strings that can
         * each be read and written.
         */
        CvtDiscSetType getCvtDiscSetType();

        String getDiskSet1();

        void setDiskSet1(String value);

        String getDiskSet2();

        void setDiskSet2(String value);
    }

    /**
     * Softwares and additional components come back as Guava ImmutableList, whose mutators throw
     * UnsupportedOperationException. Entries change only through addSoftware, clearSoftwares and
     * addAdditionalComponent.
     */
    public interface IEcuVehicleRequestType {
        String getDiogenesName();

        String getHardwarePartNumber();

        void setHardwarePartNumber(String val);

        ImmutableList<BackendRequestData.ISoftwareRequestType> getSoftwares();

        void addSoftware(BackendRequestData.ISoftwareRequestType newSoftwareInstance);

        void clearSoftwares();

        void setSoftwaresDelta(Boolean bool);

        List<String> getScn();

        String getRefC();

        String getCvn();

        void setRefC(String val);

        void setCvn(String val);

        String getSerialNumber();

        String getVersion();

        String getAssemblyDate();

        void setVersion(String val);

        void setSerialNumber(String val);

        void setAssemblyDate(String val);

        String getProvisioningCertificateId();

        BackendRequestData.INavigationType getNavigation();

        void setProvisioningCertificateId(String val);

        void createNavigation();

        String getPin();

        void setPin(String val);

        void addUsageParameterType(BackendRequestData.IUsageParameterType val);

        ImmutableList<BackendRequestData.IAdditionalComponentType> getAdditionalComponents();

        void addAdditionalComponent(BackendRequestData.IAdditionalComponentType val);

        BackendRequestData.ISumsType getSums();

        void createSums();

        String getHardwareZgs();

        Boolean isSoftwaresDelta();

        /**
         * Returns a primitive boolean while setCreateEcuWithoutProductionData takes a Boolean, the
         * same split as in IVehicleEcuRequestType. A null passed in cannot be read back as null.
         */
        boolean isCreateEcuWithoutProductionData();

        void setHardwareZgs(String val);

        void setDiogenesName(String val);

        void setCreateEcuWithoutProductionData(Boolean bool);

        Boolean isAdditionalComponentsDelta();

        void setAdditionalComponentsDelta(Boolean value);

        /**
         * Returns a plain List, unlike the ImmutableList getters above. New parameters are added
         * through addUsageParameterType.
         */
        List<BackendRequestData.IUsageParameterType> getEcuParameters();

        void setNavigation(BackendRequestData.INavigationType value);

        void setSums(BackendRequestData.ISumsType value);

        String getEtmPublicKey();

        void setEtmPublicKey(String value);
    }

    /**
     * Declares the same getters as Fbs4Usecase01RequestData but no usecase constant, so the
     * Usecase comes from getUsecase alone. Neither type extends the other.
     */
    public interface IFbs4Usecase01RequestData extends BackendRequestData, HasFin {
        String getSnrKey();

        String getASnrKey();

        String getKid();
    }

    public interface IFbs4Usecase02RequestData extends BackendRequestData, HasFin {
        String getSnrComp();

        String getASnrComp();

        String getAdrComp();
    }

    public interface IFbs4Usecase03RequestData extends BackendRequestData, HasFin {
        String getSnrEzs();

        String getASnrEzs();

        String getEzsStatus();
    }

    public interface IFbs4Usecase04RequestData extends BackendRequestData, HasFin {
        String getEnDisKidsMask();

        String getEnDisKidsAct();
    }

    public interface IFbs4Usecase05RequestData extends BackendRequestData, HasFin {
        String getResultGardataEnc();
    }

    /**
     * Redeclares getFin with the same signature that HasFin already provides. The declarations
     * merge, so an implementing class writes one method; the same holds for usecase 19 and the
     * four IHu types.
     */
    public interface IFbs4Usecase06RequestData extends BackendRequestData, HasFin {
        String getFin();
    }

    public interface IFbs4Usecase07RequestData extends BackendRequestData, HasFin {
        String getSnrEzs();

        String getSnrComp();

        String getAdrComp();
    }

    public interface IFbs4Usecase08RequestData extends BackendRequestData, HasFin {
        String getEnDisKidsMask();

        String getEnDisKidsAct();
    }

    public interface IFbs4Usecase09RequestData extends BackendRequestData, HasFin {
        String getDiagNr();
    }

    public interface IFbs4Usecase10RequestData extends BackendRequestData, HasFin {
        String getAdrComp();

        String getDokNr();
    }

    public interface IFbs4Usecase11RequestData extends BackendRequestData {
        String getUserId();

        String getPassword();
    }

    public interface IFbs4Usecase14RequestData extends BackendRequestData, HasFin {
        String getEnDisMwsAct();
    }

    public interface IFbs4Usecase19RequestData extends BackendRequestData, HasFin {
        String getFin();
    }

    /**
     * Declares the Uwb serial and address getters of Fbs4Usecase32RequestData but not getCipher.
     */
    public interface IFbs4Usecase32RequestData extends BackendRequestData, HasFin {
        String getASnrUwb();

        String getSnrUwb();

        String getAdrComp();
    }

    public interface IFbs4Usecase34RequestData extends BackendRequestData, HasFin {
        String getEnDisUwbAct();
    }

    /**
     * Identifies the vehicle with getVin rather than HasFin and adds a flash data version. It has
     * none of the extension data or Vedoc ECU data of FlashwareCalculationRequestData.
     */
    public interface IFlashwareCalculationRequestData extends BackendRequestData {
        String getVin();

        IFinLogData getFinLogData();

        String getFlashDataVersion();

        boolean isDoVedocRequest();

        String getCategory();

        String getSeries();

        String getModelDesignation();
    }

    /**
     * Five string attributes, each with a getter and a setter, so an instance can be filled field
     * by field.
     */
    public interface IFlexibleBatteryDataType {
        String getHardware();

        String getKey();

        String getPartNumber();

        String getSerialNumber();

        String getSoftware();

        void setHardware(String value);

        void setKey(String value);

        void setPartNumber(String value);

        void setSerialNumber(String value);

        void setSoftware(String value);
    }

    /**
     * Carries the SKI and the ECU public key as strings, where GetEcuCertificatesRequestData uses
     * byte arrays. Converting between the two types needs an explicit encoding step.
     */
    public interface IGetEcuCertificatesRequestData extends BackendRequestData {
        String getCsr_ecu_public_key();

        String getSki();

        String getVin();
    }

    public interface IGetImmoCodeRequestData extends BackendRequestData {
        String getVin();

        String getImmoActionCode();

        String getCategory();

        String getSeries();
    }

    /**
     * Declares getFin without extending HasFin, so FIN lookups through that mix-in do not reach
     * it. isScnv has no counterpart in GetMScnRequestData.
     */
    public interface IGetMScnRequestData extends BackendRequestData {
        boolean isTestRequest();

        String getFin();

        String getFinOrVin();

        AsccInvocationType getAsccInvocationType();

        String getDateOfTechnicalState();

        boolean isScnv();

        List<String> getCodes();

        String getCategory();

        String getSeries();

        String getModelDesignation();
    }

    public interface IGetMultiFactorAuthRequestData extends BackendRequestData {
        boolean isForceLogin();
    }

    public interface IGetRadioCodeRequestData extends BackendRequestData {
        String getActionCode();

        String getCategory();

        String getDiogenesName();

        String getModelDesignation();

        String getSerialNumber();

        String getSeries();

        String getFinOrVin();
    }

    public interface IGetSussRequestData extends BackendRequestData {
        List<String> getSymptomIds();

        IVehicleInfo getVehicleInfo();

        ISnapshot getSnapshot();

        /**
         * Adds nothing to the type it extends. Any IVehicleInfo can be passed where
         * GetSussRequestData.VehicleInfo is expected, but not the reverse; ISnapshot relates to
         * Snapshot in the same way.
         */
        public static interface IVehicleInfo extends GetSussRequestData.VehicleInfo {
        }

        public static interface ISnapshot extends GetSussRequestData.Snapshot {
        }
    }

    public interface IGetSysActImportRequestData extends BackendRequestData {
        String getFinOrVin();

        String getDiogenesName();

        String getHwPartnr();

        List<String> getSwPartnrs();

        String getCrin();
    }

    /**
     * Carries the creation time and the release id as Strings, where TargetStateRequestData uses
     * Date and Optional<String>. It also has no ECU list.
     */
    public interface IGetTargetStateRequestData extends BackendRequestData {
        String getBodyStyle();

        List<String> getCodes();

        String getModelSeries();

        String getReleaseId();

        String getRequestCreationTime();

        String getSessionId();

        boolean isInternalTest();

        String getVin();
    }

    /**
     * Its only request-specific data is a list of RequestVuiEcu from the ascc request package, not
     * the IVuiRequestEcu type used by IVuiRequestData.
     */
    public interface IGetVUIRequestData extends BackendRequestData {
        List<RequestVuiEcu> getEcus();
    }

    public interface IGetVehicleInfoRequestData extends BackendRequestData {
        String getVin();

        String getActionCode();

        String getCategory();

        String getSeries();

        String getModelDesignation();
    }

    /**
     * ECUs come as RequestXuiEcu from the ascc request package, alongside codes, model series,
     * session id and VIN.
     */
    public interface IGetXUIRequestData extends BackendRequestData {
        List<String> getCodes();

        String getModelSeries();

        List<RequestXuiEcu> getReqEcus();

        String getSessionId();

        String getVin();
    }

    /**
     * Asks for getSkid and getZksnr instead of the Cebas and Etm skid pair of GetZKERequestData.
     */
    public interface IGetZKERequestData extends BackendRequestData {
        String getCategory();

        String getSkid();

        String getZksnr();

        String getVin();
    }

    public interface IHuActivatePersBackupRequestData extends BackendRequestData, HasFin {
        String getFin();
    }

    public interface IHuDeactivatePersBackupRequestData extends BackendRequestData, HasFin {
        String getFin();
    }

    public interface IHuGetPersBackupStatusRequestData extends BackendRequestData, HasFin {
        String getFin();
    }

    public interface IHuInitiateHuRestoreRequestData extends BackendRequestData, HasFin {
        String getFin();
    }

    /**
     * Exposes the underlying ImmobilizerCodeType alongside a code string that can be set. The key
     * identifier list has no setter or adder here.
     */
    public interface IImmobilizerCodeType {
        ImmobilizerCodeType getImmobilizerCodeType();

        List<BackendRequestData.IKeyIdentifierType> getKeyIdentifier();

        String getCode();

        void setCode(String value);
    }

    public interface IInteriorEquipmentType {
        String getCode();

        void setCode(String value);

        String getUsage();

        void setUsage(String value);
    }

    public interface IKeyCalculationRequestData extends BackendRequestData {
        String getVin();

        String getDiogenesName();

        String getEcuVariant();

        String getAccessType();

        String getSeed();

        String getCategory();

        String getSeries();
    }

    public interface IKeyIdentifierType {
        String getIdentifier();

        void setIdentifier(String value);

        String getUsage();

        void setUsage(String value);
    }

    public interface IMaintenanceRequestData extends BackendRequestData {
        String getUserId();
    }

    /**
     * Every attribute has a setter. The pin creation timestamp is an XMLGregorianCalendar, and
     * isMapVersionCharged returns a boxed Boolean that may be null.
     */
    public interface IMapVersionType {
        String getAppliedRule();

        String getEStand();

        String getMajorVersionNumber();

        String getMapVersionRequestedBy();

        String getMarket();

        String getMinorVersionNumber();

        XMLGregorianCalendar getPinCreationTimestamp();

        String getSoftwareId();

        Boolean isMapVersionCharged();

        void setAppliedRule(String value);

        void setEStand(String value);

        void setMajorVersionNumber(String value);

        void setMapVersionCharged(Boolean value);

        void setMapVersionRequestedBy(String value);

        void setMarket(String value);

        void setMinorVersionNumber(String value);

        void setPinCreationTimestamp(XMLGregorianCalendar value);

        void setSoftwareId(String value);
    }

    /**
     * The theft indicator is a boxed Boolean, so it may be null and must be checked before
     * unboxing.
     */
    public interface INavigationSystemType {
        String getSerialNumber();

        Boolean isTheftIndicator();

        void setSerialNumber(String value);

        void setTheftIndicator(Boolean value);
    }

    public interface INissanPinRequestData extends BackendRequestData {
        String getVin();

        String getPrePin();

        String getActionCode();

        String getBusinessType();

        String getVersion();
    }

    public interface IPaintType {
        String getAdditionalPaintInfo();

        void setAdditionalPaintInfo(String value);

        String getCode();

        void setCode(String value);

        String getProductGroupIndication();

        void setProductGroupIndication(String value);

        String getUsage();

        void setUsage(String value);
    }

    /**
     * Exposes the underlying ParameterResponseType alongside a getter and a setter for each of its
     * seven string attributes.
     */
    public interface IParameterResponseType {
        ParameterResponseType getParameterResponseType();

        String getTypeOf();

        void setTypeOf(String value);

        String getZgs();

        void setZgs(String value);

        String getPartNumber();

        void setPartNumber(String value);

        String getName();

        void setName(String value);

        String getMeaning();

        void setMeaning(String value);

        String getValue();

        void setValue(String value);

        String getUnit();

        void setUnit(String value);
    }

    public interface IPartStateType {
        String getAmount();

        void setAmount(String value);

        String getDesignation();

        void setDesignation(String value);

        String getManufacturer();

        void setManufacturer(String value);
    }

    /**
     * Compared with RedocRetroFitCodeRequestData, it adds the action code, FIN-or-VIN and the
     * category, series and model setters. It has setRedocCode but no getter, so the flag can be
     * written but not read through this type.
     */
    public interface IRedocRetroFitCodeRequest extends BackendCommons.ServiceRequestWrapper {
        String getActionCode();

        List<String> getAddedCodes();

        List<String> getDeletedCodes();

        void setRedocCode(boolean redoc);

        String getFinOrVin();

        String getCategory();

        void setCategory(String val);

        String getSeries();

        void setSeries(String val);

        String getModelDesignation();

        void setModelDesignation(String val);
    }

    /**
     * Returns a plain List of ECUs where RedocVehicleInfoRequest returns an ImmutableList, and
     * adds getActionCode.
     */
    public interface IRedocVehicleInfoRequest extends BackendCommons.ServiceRequestWrapper {
        void addEcuVehicleRequestType(IEcuVehicleRequestType newEcuInstance);

        String getActionCode();

        String getCertificateChainId();

        void setCertificateChainId(String certificateChainId);

        List<IEcuVehicleRequestType> getEcus();

        String getFinOrVin();

        String getCategory();

        void setCategory(String val);

        String getSeries();

        void setSeries(String val);

        String getModelDesignation();

        void setModelDesignation(String val);
    }

    public interface ISalesCountryType {
        String getCode();

        void setCode(String value);

        String getType();

        void setType(String value);
    }

    /**
     * The software entry type stored by IEcuVehicleRequestType. Priority, part number and zgs can
     * each be read and set.
     */
    public interface ISoftwareRequestType {
        String getPriority();

        String getPartNumber();

        String getZgs();

        void setPriority(String value);

        void setPartNumber(String value);

        void setZgs(String value);
    }

    /**
     * Redeclares all nine setters of StatisticInformation with identical signatures. It adds no
     * members, so any StatisticInformation implementation already satisfies the same method set.
     */
    public interface IStatisticInformation extends StatisticInformation {
        void setPlatform(String platform);

        void setName(String name);

        void setPatch(String patch);

        void setVersion(String version);

        void setMode(String mode);

        void setProcess(String process);

        void setStep(String step);

        void setSessionId(String sessionId);

        void setRequestId(String requestId);
    }

    public interface ITechnicalDataType {
        String getCode();

        void setCode(String value);

        String getCorrection();

        void setCorrection(String value);

        String getImpulsValue();

        void setImpulsValue(String value);

        String getKValue();

        void setKValue(String value);

        String getServiceNumber();

        void setServiceNumber(String value);

        String getSwitchSettings();

        void setSwitchSettings(String value);
    }

    /**
     * A named list of parameter entries. The parameter list has no setter here; only the name can
     * be changed.
     */
    public interface IVcdResponseType {
        List<BackendRequestData.IParameterResponseType> getParameters();

        String getName();

        void setName(String value);
    }

    /**
     * Largely the same vehicle fields as IVehicleRequestType, plus lists of interior equipment,
     * map versions, paint, paint codes, sales countries and VPD entries. Single nested objects
     * such as technical data and the navigation system have setters; the lists do not.
     */
    public interface IVehicleResponseType {
        String getAdditionalEquipmentInfo();

        String getAmgCountNumber();

        String getBodyNumber();

        String getCaesarNumber();

        String getCertificateChainId();

        String getCkdProductionNumber();

        String getCocControlElement();

        String getCvBodyType();

        String getCvOptCodeInfo();

        String getCvRims();

        String getCvVehicleType();

        String getDateOfTechnicalState();

        List<BackendResponseData.EquipmentCode> getEquipmentCodes();

        String getExhaustSystem();

        List<BackendRequestData.IFieldOrganisationTextType> getFieldOrganisationText();

        String getFin();

        String getFrontAxleLeftPc();

        String getFrontAxleRightPc();

        String getFrontAxleTransmissionNo();

        String getFrontAxleTransmissionObjNo();

        String getHeater();

        String getIntegralSupportNo();

        String getIntegralSupportObjectNo();

        List<BackendRequestData.IInteriorEquipmentType> getInteriorEquipments();

        XMLGregorianCalendar getLastDiagnosticSession();

        String getLicencePlateNumber();

        String getLights();

        List<BackendRequestData.IMapVersionType> getMapVersion();

        String getMaxSpeed();

        String getModeOfShipment();

        String getModelDesignation();

        String getMteOrderNumber();

        String getMteOrderer();

        String getNationalSalesType();

        BackendRequestData.INavigationSystemType getNavigationSystem();

        Long getOperationalPerformance();

        String getOrderNumber();

        List<BackendRequestData.IPaintType> getPaint();

        List<String> getPaintCodes();

        String getPallet();

        List<BackendResponseData.IPartType> getParts();

        String getPlant();

        String getPowerTakeOff();

        String getProductionNumber();

        String getRearAxlePc();

        String getRetarder();

        List<BackendRequestData.ISalesCountryType> getSalesCountries();

        String getScratchResistantVarnish();

        String getSeries();

        String getShipmentDate();

        String getSmallSeriesNumber();

        String getSpecialPlantText();

        String getStatus();

        String getSteeringInfoId();

        String getSteeringInfoObjectNo();

        String getTechnicalApprovalDate();

        BackendRequestData.ITechnicalDataType getTechnicalData();

        String getTechnicalState();

        String getTire();

        String getTrailerHitch();

        String getTransferCaseObjectNo();

        String getTransferCaseSerialNo();

        String getTtz();

        String getUnit();

        String getVin();

        List<BackendRequestData.IVpdType> getVpd();

        String getWinch();

        String getWindscreenTransmission();

        String getWindscreenWiper();

        Boolean isFinStamping();

        Boolean isLockIndicator();

        Boolean isProductLiabilityIndicator();

        void setAdditionalEquipmentInfo(String value);

        void setAmgCountNumber(String value);

        void setBodyNumber(String value);

        void setCaesarNumber(String value);

        void setCertificateChainId(String value);

        void setCkdProductionNumber(String value);

        void setCocControlElement(String value);

        void setCvBodyType(String value);

        void setCvOptCodeInfo(String value);

        void setCvRims(String value);

        void setCvVehicleType(String value);

        void setDateOfTechnicalState(String value);

        void setExhaustSystem(String value);

        void setFin(String value);

        void setFinStamping(Boolean value);

        void setFrontAxleLeftPc(String value);

        void setFrontAxleRightPc(String value);

        void setFrontAxleTransmissionNo(String value);

        void setFrontAxleTransmissionObjNo(String value);

        void setHeater(String value);

        void setIntegralSupportNo(String value);

        void setIntegralSupportObjectNo(String value);

        void setLastDiagnosticSession(XMLGregorianCalendar value);

        void setLicencePlateNumber(String value);

        void setLights(String value);

        void setLockIndicator(Boolean value);

        void setMaxSpeed(String value);

        void setModeOfShipment(String value);

        void setModelDesignation(String value);

        void setMteOrderNumber(String value);

        void setMteOrderer(String value);

        void setNationalSalesType(String value);

        void setOperationalPerformance(Long value);

        void setOrderNumber(String value);

        void setPallet(String value);

        void setPlant(String value);

        void setPowerTakeOff(String value);

        void setProductLiabilityIndicator(Boolean value);

        void setProductionNumber(String value);

        void setRearAxlePc(String value);

        void setRetarder(String value);

        void setScratchResistantVarnish(String value);

        void setSeries(String value);

        void setShipmentDate(String value);

        void setSmallSeriesNumber(String value);

        void setSpecialPlantText(String value);

        void setStatus(String value);

        void setSteeringInfoId(String value);

        void setSteeringInfoObjectNo(String value);

        void setTechnicalApprovalDate(String value);

        void setTechnicalState(String value);

        void setTire(String value);

        void setTrailerHitch(String value);

        void setTransferCaseObjectNo(String value);

        void setTransferCaseSerialNo(String value);

        void setTtz(String value);

        void setUnit(String value);

        void setVin(String value);

        void setWinch(String value);

        void setWindscreenTransmission(String value);

        void setWindscreenWiper(String value);

        void setTechnicalData(BackendRequestData.ITechnicalDataType value);

        void setNavigationSystem(BackendRequestData.INavigationSystemType value);
    }

    /**
     * Pairs a VPD identifier with its content, both strings that can be read and set.
     */
    public interface IVpdType {
        String getContent();

        void setContent(String value);

        String getVpdIdent();

        void setVpdIdent(String value);
    }

    /**
     * Three read-only strings: an application id and two URL values, one for odxf data and one for
     * a container.
     */
    public interface IVuiRequestFlashwareUpdate {
        String getApplicationId();

        String getRdsUrlOdxf();

        String getRdsUrlContainer();
    }

}
