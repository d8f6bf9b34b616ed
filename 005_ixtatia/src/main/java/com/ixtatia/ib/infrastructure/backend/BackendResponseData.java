/*
 * Declares the read-only contracts through which results of backend calls reach the rest of the
 * program. There is one response interface per backend operation, with nested interfaces for the
 * records it contains. Most response interfaces extend BackendResponseDataWithInfo, so every
 * payload travels with a ResponseClientData that carries request id, session id, response state,
 * duration and execution date. Values the contract lets be absent are typed as Optional, while
 * plain String, List and wrapper getters carry no such marker. A second set of I-prefixed
 * interfaces repeats many contracts, sometimes with other field types and often with an added
 * isValid flag.
 */
package com.ixtatia.ib.infrastructure.backend;

import com.ixtatia.ascc.json.mags.v10.ResolvedApplicationResponse;
import com.ixtatia.ascc.json.mags.v10.XuiCreateResponseEcus;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;

import java.time.OffsetDateTime;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Final with a private constructor, so it works only as a namespace. Every member is a nested
 * interface or enum, which Java makes implicitly static, so callers write BackendResponseData.X
 * without an instance.
 */
public final class BackendResponseData {

    // ~ Interfaces -----------------------------------------------------------------------------------------------

    public interface ServiceJobResponse {
        /**
         * The job id is a plain String here, whereas IServiceJobResponse wraps it in an IJobInfo
         * object.
         */
        String getJobId();

        /**
         * An empty Optional means no service result is attached to this job, so callers must check
         * presence instead of testing for null.
         */
        Optional<BackendCommons.Service> getOptResponse();
    }

    public interface ServiceJobResponses {

        /**
         * Nothing in this contract ties this count to the size of getJobResponses, so callers
         * should not assume the two are equal.
         */
        int getNumberOfJobsStarted();

        List<ServiceJobResponse> getJobResponses();
    }

    /**
     * Interface for 'GetExtendedVehicleInfo'
     */
    public interface GetExtendedVehicleInfoResponse extends BackendResponseDataWithInfo {

        /**
         * The first fields repeat those of GetVehicleInfoResponse, but this interface declares
         * them itself rather than extending it. Code typed against one of the two therefore does
         * not accept the other.
         */
        String getFin();

        String getVin();

        String getTtz();

        String getSeries();

        String getPlant();

        String getCarPackageReleaseId();

        String getCarPackageReleaseVersion();

        /**
         * Each component comes as a pair of plain Strings, an object number and a number. None is
         * Optional, so absence is not expressed in the type.
         */
        String getRearAxleNumber();

        String getRightFrontAxleNumber();

        String getLeftFrontAxleNumber();

        String getFrameTypeIntegralSupportObjectNumber();

        String getFrameTypeIntegralSupportNumber();

        String getSteeringObjectNumber();

        String getSteeringNumber();

        String getAwdFrontAxleTransmissionObjectNumber();

        String getAwdFrontAxleTransmissionNumber();

        String getTransferCaseObjectNo();

        String getTransferCaseSerialNo();

        /**
         * Primitive boolean, so there is no unknown state: an implementation must report true or
         * false even when the backend sends nothing.
         */
        boolean isVehicleMarkedAsLocked();

        boolean isVehicleInVedoc();

        /**
         * Uses the shared BackendCommons.IEcuResponseType, the same element type as
         * IAggregateResponseType.getEcus. This lets ECUs of the vehicle and of an aggregate go
         * through one code path.
         */
        List<BackendCommons.IEcuResponseType> getEcus();

        List<EquipmentCode> getEquipmentCodes();

        List<IAggregateResponseType> getAggregates();

        /**
         * Parts appear only in this extended variant, not in GetVehicleInfoResponse.
         */
        List<IPartType> getParts();

    }

    public interface ComponentResponseType {
        String getAlias();
        String getId();
    }

    /**
     * getCodeType is a String here, while IGetVehicleInfoResponse.IEquipmentCode returns the
     * CodeType enum, so moving data between the two needs a text-to-constant mapping.
     */
    public interface EquipmentCode {
        String getCode();
        String getType();
        String getSource();
        String getCodeType();
    }

    public interface IPartType {
        String getObjectNumber();
        String getSerialNumber();
        String getVpdIdent();
    }

    /**
     * Unlike the other response records, it pairs almost every scalar getter with a setter and
     * offers add methods, so an aggregate can be filled step by step after it is created. A new
     * field needs both halves added.
     */
    public interface IAggregateResponseType {

        /**
         * The ECU list has no setter, so changes to it go through the returned list itself.
         */
        List<BackendCommons.IEcuResponseType> getEcus();

        String getOrderNumber();

        void setOrderNumber(String orderNumber);

        String getPlant();

        void setPlant(String plant);

        String getObjectNumberVariant();

        void setObjectNumberVariant(String objectNumberVariant);

        String getShipmentDate();

        void setShipmentDate(String shipmentDate);

        String getRetrofittedFromKey();

        void setRetrofittedFromKey(String retrofittedFromKey);

        String getRetrofittedToKey();

        void setRetrofittedToKey(String retrofittedToKey);

        /**
         * Boolean wrapper, as are the other is-getters of this interface. It can hold null, and
         * unboxing a null into boolean throws NullPointerException.
         */
        Boolean isLeadingMajAssy();

        void setLeadingMajAssy(Boolean leadingMajAssy);

        String getTotalTransmissionRate();

        void setTotalTransmissionRate(String totalTransmissionRate);

        String getWheelType();

        void setWheelType(String wheelType);

        String getWheel();

        void setWheel(String wheel);

        Boolean isBodyInfoAvailable();

        void setBodyInfoAvailable(Boolean bodyInfoAvailable);

        String getBasicSettings();

        void setBasicSettings(String basicSettings);

        String getDin3046();

        void setDin3046(String din3046);

        String getDin70020();

        void setDin70020(String din70020);

        String getEce24();

        void setEce24(String ece24);

        String getEecStandard801269();

        void setEecStandard801269(String eecStandard801269);

        String getEecStandard88195();

        void setEecStandard88195(String eecStandard88195);

        Boolean isIdStamping();

        void setIdStamping(Boolean idStamping);

        String getLuNumber();

        void setLuNumber(String luNumber);

        String getOverloadPower();

        void setOverloadPower(String overloadPower);

        String getReconditionedEngine();

        void setReconditionedEngine(String reconditionedEngine);

        String getStandardPower();

        void setStandardPower(String standardPower);

        String getConverterNumber();

        void setConverterNumber(String converterNumber);

        String getEhsNumber();

        void setEhsNumber(String ehsNumber);

        String getElectroEngineRotorId();

        void setElectroEngineRotorId(String electroEngineRotorId);

        String getElectroEngineStatorId();

        void setElectroEngineStatorId(String electroEngineStatorId);

        String getOil();

        void setOil(String oil);

        String getTransmissionModel();

        void setTransmissionModel(String transmissionModel);

        String getProductionSerialNumber();

        void setProductionSerialNumber(String productionSerialNumber);

        String getReessCode();

        void setReessCode(String reessCode);

        String getSerialNumber();

        void setSerialNumber(String serialNumber);

        /**
         * The battery module and cell types come from BackendRequestData rather than from this
         * class, so request and response share one model of them.
         */
        List<BackendRequestData.IHighVoltageBatteryModuleType> getModules();

        /**
         * Returns a new module for the caller to populate instead of taking one as a parameter, so
         * the implementation decides which concrete type is created. The cell variant below works
         * the same way.
         */
        BackendRequestData.IHighVoltageBatteryModuleType addHighVoltageBatteryModuleType();

        List<BackendRequestData.IHighVoltageBatteryCellType> getCells();

        BackendRequestData.IHighVoltageBatteryCellType addHighVoltageBatteryCellType();

        Boolean isDeleted();

        void setDeleted(Boolean deleted);

        String getId();

        void setId(String id);

        String getType();

        void setType(String type);

        String getModelDesignation();

        void setModelDesignation(String modelDesignation);

        String getPartNumber();

        void setPartNumber(String partNumber);

        String getStatus();

        void setStatus(String status);

        String getTechnicalApprovalDate();

        void setTechnicalApprovalDate(String technicalApprovalDate);

        String getTypeOf();

        void setTypeOf(String typeOf);

    }

    /**
     * Interface for 'GetEcuCertificates'
     */
    public interface GetEcuCertificatesResponse extends BackendResponseDataWithInfo {

        /**
         * Raw byte arrays, while IGetEcuCertificatesResponse returns the same three certificates
         * as Strings.
         */
        byte[] getEcuCertificate();

        byte[] getIntermediateCertificate();

        byte[] getBackendCertificate();
    }

    public interface Fbs4Usecase32Response extends BackendResponseDataWithInfo {

        /**
         * One String payload; IFbs4Usecase32Response has the same getter plus isValid.
         */
        String getUwbData();
    }

    public interface Fbs4Usecase19Response extends BackendResponseDataWithInfo {

        String getFin();

        String getVin();

        String getMws();

        String getRse();

        String getR4C();

        String getMcc();

        /**
         * Each list element is a SchieneExt. Its getId returns a primitive int, so an element
         * never has a null id.
         */
        List<SchieneExt> getSchiene();

        interface SchieneExt {
            int getId();

            String getAdseKz();

            String getArtKId();

            String getLockKz();

            String getMietKz();

            String getNoKId();

            String getSonderKz();
        }
    }

    /**
     * Interface for 'GetUserRights'
     */
    public interface Fbs4Usecase11Response extends BackendResponseDataWithInfo {

        /**
         * Each entry pairs a use case String with a value; the I-prefixed counterpart names the
         * first getter getUC instead of getUsecase.
         */
        List<UserRight> getUserRights();

        interface UserRight {
            String getUsecase();

            String getValue();
        }
    }

    /**
     * Interface for 'GetUWB'
     */
    public interface Fbs4Usecase06Response extends BackendResponseDataWithInfo {

        String getFin();

        String getVin();

        String getMws();

        String getRse();

        String getR4c();

        String getMcc();

        String getUwb();

        List<SchieneId> getSchiene();

        /**
         * Declares getNokId and getNoKId as separate methods; Java treats them as distinct names,
         * so an implementation must provide both.
         */
        interface SchieneId {
            int getId();

            String getNokId();

            String getArtKid();

            String getAdseKz();

            String getMietKz();

            String getNoKId();

            String getLockKz();

            String getSonderKz();
        }
    }

    /**
     * Interface for 'GetZKE'
     */
    public interface GetZKEResponse extends BackendResponseDataWithInfo {

        /**
         * The Cebas values are plain Strings while the Etm root values are Optional, so only the
         * latter may be absent by contract. IGetZKEResponse instead exposes a single getSkid and
         * getSkidRequest.
         */
        String getVin();

        String getSkidForCebas();

        Optional<String> getRootSkidForEtm();

        String getSkidRequestForCebas();

        Optional<String> getRootSkidRequestForEtm();

        String getVersion();

        boolean isWhitelist();

        String getZksnr();
    }

    /**
     * Interface for 'ImmoGetCode'
     */
    public interface GetImmoCodeResponse extends BackendResponseDataWithInfo {

        String getImmoCode();
    }

    /**
     * Interface for 'GetTargetState'
     */
    public interface GetTargetStateResponse extends BackendResponseDataWithInfo {

        /**
         * These vehicle-level flags are declared apart from the per-ECU demand flags of
         * TargetStateEcu, so this contract does not link the two.
         */
        boolean hasCodeUpdate();

        boolean hasFlashUpdate();

        List<String> getCodes();

        String getReleaseId();

        String getReleaseName();

        String getReleaseVersion();

        String getVin();

        Optional<String> getMbosRelease();

        Optional<String> getTotalUpdateDuration();

        List<VehicleEventMessage> getVehicleEventMessages();

        List<TargetStateEcu> getEcuTargetStates();

        /**
         * Looks up one ECU entry by name. Its result for an unknown name is not typed as Optional,
         * unlike getCodingInstructions(String).
         */
        TargetStateEcu getEcuResponse(String ecuName);

        List<String> getEcusWithUpdateCalculationResponse();

        /**
         * These per-ECU shortcuts take the ECU response name and return the same types as
         * TargetStateEcu.getFlashInstructions and getCodingInstructions. Callers can use them
         * without first fetching the TargetStateEcu.
         */
        List<TargetStateEcu.TargetStateEcuApplication> getFlashInstructions(String targetStateEcuResponseName);

        Optional<TargetStateEcu.TargetStateEcuCoding> getCodingInstructions(String targetStateEcuResponseName);

        /**
         * The error data sits next to the payload rather than replacing it, so a response can
         * carry both results and findings.
         */
        ErrorData getErrorData();

        // ~ Sub-based interfaces -----------------------------------
        interface TargetStateEcu {

            /**
             * Capability (isCodeable, isFlashable) and demand (hasCodingDemand, hasFlashDemand)
             * are four independent booleans. A caller needing both must read both.
             */
            boolean isCodeable();

            boolean isFlashable();

            boolean hasCodingDemand();

            boolean hasFlashDemand();

            List<TargetStateEcuApplication> getFlashInstructions();

            Optional<String> getCodingBundleId();

            Optional<String> getCodingReference();

            String getDiogenesname();

            String getHardwarePartnumber();

            Optional<TargetStateEcuCoding> getCodingInstructions();

            Optional<TargetStateEcuDtl> getDtl();

            List<TargetStateEcuSapriv> getSaprivs();

            List<EcuEventMessage> getEcuEventMessages();

            interface TargetStateEcuSapriv {

                List<TargetStateEcuDownloadUrl> getDownloadURLs();

                Optional<FileIdentifier> getFileIdentifier();

                /**
                 * Size is Optional<Integer> here and in TargetStateEcuDtl, but a plain Long in
                 * TargetStateEcuApplicationSoftwareFile.
                 */
                Optional<Integer> getSize();
            }

            interface TargetStateEcuApplication {

                interface TargetStateEcuApplicationFlashwareMeta {

                    /**
                     * Domain and URL are plain Strings here, whereas TargetStateEcuDownloadUrl
                     * wraps both in Optional.
                     */
                    interface TargetStateEcuApplicationSoftwareFileDownloadUrl {

                        String getDomain();

                        String getUrl();
                    }

                    interface TargetStateEcuApplicationSoftwareFile {

                        List<TargetStateEcuApplicationSoftwareFileDownloadUrl> getDownloadURLs();

                        String getFlashwareType();

                        Long getSize();

                        /**
                         * The file identifier is required here, while TargetStateEcuSapriv and
                         * TargetStateEcuDtl return it as Optional.
                         */
                        FileIdentifier getFileIdentifier();
                    }

                    String getSoftwarePartNumber();

                    String getFlashKey();

                    /**
                     * Integer and Boolean wrappers, so priority and the new flag can be null;
                     * unboxing them without a check can throw NullPointerException.
                     */
                    Integer getPriority();

                    Boolean isNew();

                    List<TargetStateEcuApplicationSoftwareFile> getFiles();
                }

                String getFlashwareApplicationId();

                boolean isHwCompatible();

                String getVersion();

                boolean isFlashable();

                String getSoftwareId();

                String getYwpVersion();

                /**
                 * An empty Optional means the application carries no flashware metadata, and
                 * therefore no files to download.
                 */
                Optional<TargetStateEcuApplicationFlashwareMeta> getFlashwareMeta();

            }

            interface TargetStateEcuCoding {

                interface TargetStateEcuCodingNew {

                    interface TargetStateEcuCodingNewSegment {

                        String getCodestring();

                        String getDid();

                        String getPartNumber();

                        Integer getSegmentNumber();

                        String getSid();
                    }

                    String getEcuCodestringHash();

                    boolean isCvnMandatory();

                    List<String> getScnsToWriteInEcu();

                    List<TargetStateEcuCodingNewSegment> getSegments();

                    /**
                     * An Integer count kept apart from the getSegments list, so this contract does
                     * not guarantee the two agree.
                     */
                    Integer getSegmentsCount();

                    String getSignature();

                    /**
                     * Offers the signature as a byte array next to the String from getSignature;
                     * the certificate below follows the same String-plus-bytes pattern.
                     */
                    byte[] getSignatureAsByteArray();

                    Optional<String> getGroupScn();
                }

                interface TargetStateEcuCodingCertificate {

                    String getCertificate();

                    byte[] getCertificateAsByteArray();

                    /**
                     * The serial number is optional in both String and byte form, while the
                     * certificate and subject key identifier are always present.
                     */
                    Optional<String> getSerialNumber();

                    Optional<byte[]> getSerialNumberAsByteArray();

                    String getSubjectKeyIdentifier();

                    /**
                     * Validity bounds use java.util.Date here but XMLGregorianCalendar in
                     * GetMScnResponse.EcuResponse.UsedCertificate, so shared handling needs a
                     * conversion.
                     */
                    Date getValidFrom();

                    Date getNotValidAfter();
                }

                /**
                 * The backend key identifier is a plain byte array here, while
                 * GetMScnResponse.EcuResponse returns it as Optional<byte[]>.
                 */
                byte[] getBackendKeyIdentifierAsByteArray();

                TargetStateEcuCodingNew getNewcoding();

                TargetStateEcuCodingCertificate getUsedCertificate();
            }

            interface TargetStateEcuDtl {

                List<TargetStateEcuDownloadUrl> getDownloadURLs();

                Optional<FileIdentifier> getFileIdentifier();

                Optional<String> getSignature();

                Optional<Integer> getSize();

                Optional<String> getVersion();
            }

            interface TargetStateEcuDownloadUrl {

                Optional<String> getDomain();

                Optional<String> getUrl();

            }
        }

        // TODO: Verify if it's needed to implement an hierarchy of events including inheritance between vehicle and
        //  ecu events
        interface EventMessage {

            boolean isError();

            String getEventType();
        }

        /**
         * The ECU name is mandatory for ECU events, whereas VehicleEventMessage returns it as
         * Optional. Only the vehicle event may lack an ECU.
         */
        interface EcuEventMessage extends EventMessage {

            String getEcuName();
        }

        interface VehicleEventMessage extends EventMessage {

            Optional<String> getEcuName();
        }

        interface ErrorData {

            /**
             * hasFindings is declared apart from the two lists, so this contract does not define
             * it as the two lists being non-empty.
             */
            boolean hasFindings();

            List<String> getMissingRequestedEcus();

            List<String> getUnexpectedResponseEcus();
        }
    }

    /**
     * Does not extend BackendResponseDataWithInfo. It carries its own request id, session id and
     * creation time instead of a ResponseClientData.
     */
    public interface IVuiResponseData {

        String getVui();

        Date getResponseCreationTime();

        String getRequestId();

        String getSessionId();
    }


    /**
     * Interface for 'HuActivatePersBackup'
     */
    public interface HuActivatePersBackupResponse extends BackendResponseDataWithInfo {

    }

    /**
     * Interface for 'HuDeactivatePersBackup'
     */
    public interface HuDeactivatePersBackupResponse extends BackendResponseDataWithInfo {

    }

    /**
     * Interface for 'HuInitiateHuRestore'
     */
    public interface HuInitiateHuRestoreResponse extends BackendResponseDataWithInfo {

    }

    /**
     * Interface for 'HuGetPersBackupStatus'
     */
    public interface HuGetPersBackupStatusResponse extends BackendResponseDataWithInfo {

        String getState();

        String getId();

        String getText();

        String getFin();

        /**
         * Integer wrapper, so the profile count can be null.
         */
        Integer getNumberOfProfiles();
    }

    /**
     * Interface for 'FlashwareCalculationResponse'
     */
    public interface FlashwareCalculationResponse extends BackendResponseDataWithInfo {
        IFinLogData getFinlog();
    }

    /**
     * Declares no methods and, unlike the Hu* marker responses, does not extend
     * BackendResponseDataWithInfo, so it carries no request metadata at all.
     */
    public interface EvictUserFromCacheResponse {

    }

    /**
     * Interface for '/calculatePUC'
     */
    public interface GetPUCResponse extends BackendResponseDataWithInfo {

        /**
         * Session id, request id and creation time are repeated here even though the inherited
         * ResponseClientData also has request and session ids.
         */
        String getSessionId();

        String getRequestId();

        Date getResponseCreationTime();

        Integer getMaxParallelity();

        List<PUCResponseStep> getSubsteps();

        PUCUpdate getPucUpdate();

        interface PUCUpdate {

            String getEcuName();

            Integer getDuration();

        }

        /**
         * Recursive: each step has its own substeps and its own getMaxParallelity, forming a tree.
         * A walker must recurse until a step has no substeps, and should not treat the root value
         * as applying to every level.
         */
        interface PUCResponseStep {

            Integer getMaxParallelity();

            PUCUpdate getUpdate();

            List<PUCResponseStep> getSubsteps();
        }
    }

    /**
     * Interface for 'GetMScn'
     */
    public interface GetMScnResponse extends BackendResponseDataWithInfo {

        String getFin();

        /**
         * Declared next to getFin and getVin; which of the two it yields is left to the
         * implementation.
         */
        String getFinOrVin();
        String getVin();

        Optional<String> getEventId();

        Optional<MiniTbeMetaData> getMiniTbeMetaData();

        List<EcuResponse> getEcuResponses();

        interface MiniTbeMetaData {
            String getMtbeErw();
            String getMtbeSst();
            String getDokKenner();
        }

        interface EcuResponse {

            String getDiogenesName();

            String getHwPartNumber();

            EcuScnData getNewEcuScnData();

            /**
             * Optional here, unlike the always-present byte array of
             * TargetStateEcuCoding.getBackendKeyIdentifierAsByteArray.
             */
            Optional<byte[]>getBackendKeyIdentifier();

            Optional<UsedCertificate> getUsedCertificate();

            interface UsedCertificate {

                byte[] getCertificate();

                byte[] getSubjectKeyIdentifier();

                XMLGregorianCalendar getValidFrom();

                XMLGregorianCalendar getNotValidAfter();

                Optional<byte[]> getSerialNumber();
            }

            interface EcuScnData {

                String getGroupScn();

                byte[] getSignature();

                String getTypeByte();

                /**
                 * Primitive int, unlike the Integer count in TargetStateEcuCodingNew, so it cannot
                 * be null.
                 */
                int getSegmentsCount();

                boolean isCvnMandatory();

                /**
                 * Part of the big scn
                 */
                List<MScnPart> getMScnParts();

                List<MScnSegment> getMScnSegments();

                List<String> getScnsToWriteInEcu();

                /**
                 * Only this EcuScnData offers coding-demand info; IGetMScnResponse.IEcuScnData has
                 * no such method.
                 */
                Optional<CodingDemandInfo> getCodingDemandInfo();

                interface MScnSegment {

                    String getCodestring();

                    String getSid();

                    String getDid();

                    int getSegmentNumber();

                    String getPartNumber();
                }

                interface MScnPart {

                    String getPartNumber();

                    String getScn();

                    String getVartab();

                    String getVariant();

                    String getVcdefVartab();

                    Boolean isCvEqual();
                }
            }
        }

        /**
         * Declared at the GetMScnResponse level rather than inside EcuScnData, so other nested
         * types of this response can refer to it without a long qualified name.
         */
        interface CodingDemandInfo {

            boolean hasCodingDemand();
        }
    }

    /**
     * Interface for 'GetRadioCode'
     */
    public interface GetRadioCodeResponse extends BackendResponseDataWithInfo {

        String getPin();

        String getVin();

        String getFin();
    }

    /**
     * Interface for '/getServertime'
     */
    public interface GetServertimeResponse extends BackendResponseDataWithInfo {

        XMLGregorianCalendar getServerTime();
    }

    /**
     * Interface for 'GetSIS_SignatureBlock'
     */
    public interface GetSisSignatureBlockResponse {

        /**
         * Does not extend BackendResponseDataWithInfo; the result is only an optional signature,
         * with no request metadata.
         */
        Optional<byte[]> getFlashSignatureAsByteArray();
    }

    public interface Fbs4Usecase07Response extends BackendResponseDataWithInfo {

        /**
         * Like the other single-value Fbs4 responses around it, this carries one String payload
         * plus the information inherited from BackendResponseDataWithInfo.
         */
        String getNeutComp();
    }

    public interface Fbs4Usecase05Response extends BackendResponseDataWithInfo {

        String getFin();

        String getResultGardataDec();
    }

    public interface Fbs4Usecase04Response extends BackendResponseDataWithInfo {

        /**
         * Fbs4Usecase04Response and Fbs4Usecase08Response declare the same getEnDisKids, but they
         * are distinct types, so an instance of one cannot be passed where the other is expected.
         */
        String getEnDisKids();

    }

    public interface Fbs4Usecase03Response extends BackendResponseDataWithInfo {

        String getSrvfVal();
    }

    public interface Fbs4Usecase02Response extends  BackendResponseDataWithInfo {

        String getCompData();

    }

    public interface Fbs4Usecase01Response extends  BackendResponseDataWithInfo {

        String getEData();

    }


    public interface Fbs4Usecase08Response extends  BackendResponseDataWithInfo {

        String getEnDisKids();

    }

    public interface Fbs4Usecase09Response extends BackendResponseDataWithInfo {

        String getFzgDiag();
    }
    public interface Fbs4Usecase10Response extends  BackendResponseDataWithInfo {

        String getFzgDok();

    }
    public interface Fbs4Usecase14Response extends BackendResponseDataWithInfo {

        String getEnDisMws();

    }

    public interface Fbs4Usecase34Response extends BackendResponseDataWithInfo {

        String getEnDisUwb();
    }

    /**
     * Interface for 'GetSUSS'
     */
    public interface GetSussResponse extends BackendResponseDataWithInfo {

        List<SymptomMatch> getUpdates();

        interface SymptomMatchRecord {

            String getSymptomId();

            List<String> getPathToRoot();
        }

        interface SymptomMatch {

            String getErgDiogname();

            List<SymptomMatchRecord> getMatches();
        }
    }

    /**
     * Interface for 'GetSysActImport'
     */
    public interface GetSysActImportResponse extends BackendResponseDataWithInfo {

        String getSystemActivationImport();
    }

    /**
     * Same shape as GetSysActImportResponse but a separate type, so callers choose the one
     * matching the backend call.
     */
    public interface GetSysActImport2Response extends BackendResponseDataWithInfo {

        String getSystemActivationImport();
    }

    public interface NissanPinResponse extends BackendResponseDataWithInfo {

        String getVin();

        String getPrePin();

        String getPin();
    }

    public interface MaintenanceResponse extends BackendResponseDataWithInfo {

        List<MaintenanceInformation> getMaintenanceData();

        interface Function {

            String getName();

            List<String> getCategories();
        }

        interface MaintenanceInformation {

            String getMaintenanceId();

            boolean isServiceCommunication();

            String getTextDE();

            String getTextEN();

            boolean isRead();

            /**
             * Lets a caller mark an entry as read without rebuilding the response; the I-prefixed
             * counterpart offers the same setter.
             */
            void setRead(boolean read);

            /**
             * The status and type enums nested here differ from those of
             * ascc.response.MaintenanceResponse, which IMaintenanceInformation uses, so values
             * must be mapped between the two.
             */
            MaintenanceStatusType getStatusType();

            MaintenanceType getType();

            XMLGregorianCalendar getEndOfMaintenance();

            XMLGregorianCalendar getStartOfMaintenance();

            List<Function> getFunctions();
        }

        /**
         * Declaration order fixes ordinal() and compareTo. Reordering the constants changes any
         * sorting or persisted ordinal based on them; MaintenanceStatusType below has the same
         * dependency.
         */
        enum MaintenanceType {
            INFORMATION, MAINTENANCE, INCIDENT
        }

        enum MaintenanceStatusType {
            ACTIVE, DONE, PLANNED
        }
    }

    public interface KeyCalculationResponse extends BackendResponseDataWithInfo {

        String getKey();
    }

    public interface RedocImmobilizerCodeResponse extends BackendResponseDataWithInfo {

    }

    public interface RedocImmobilizerKeyIDEResponse extends BackendResponseDataWithInfo {

    }

    /**
     * Common parent of most response contracts. It returns ResponseClientData, not the
     * BackendInformation interface below, so createResponseState is not reachable through it.
     */
    public interface BackendResponseDataWithInfo {

        ResponseClientData getBackendInformation();
    }

    /**
     * State and timing of one backend call as reported by the ASCC client.
     */
    public interface BackendInformation {
        /**
         * The getters match those of ResponseClientData one for one, but this interface does not
         * extend it, so an instance of one is not an instance of the other.
         */
        String getAsccVersion();

        String getRequestId();

        String getServiceId();

        String getSessionId();

        BackendCommons.ResponseState getResponseState();

        /**
         * Primitive long, so a duration is always present; its unit is not stated by this
         * contract.
         */
        long getDuration();

        XMLGregorianCalendar getExecutionDate();

        /**
         * Takes and returns nothing, so any effect is on the implementing object's own state.
         */
        void createResponseState();
    }

    /**
     * The reduced counterpart of GetExtendedVehicleInfoResponse, without component numbers and
     * parts; the two are unrelated types.
     */
    public interface GetVehicleInfoResponse extends BackendResponseDataWithInfo {

        String getFin();

        String getVin();

        String getTtz();

        String getSeries();

        String getPlant();

        boolean isVehicleMarkedAsLocked();

        boolean isVehicleInVedoc();

        List<BackendCommons.IEcuResponseType> getEcus();

        List<EquipmentCode> getEquipmentCodes();

        List<IAggregateResponseType> getAggregates();
    }

    public interface GetMultiFactorAuthResponse extends BackendResponseDataWithInfo {

        /**
         * A Boolean wrapper with a get prefix, so it can be null and Bean-style tools see a
         * property named mfaState.
         */
        Boolean getMfaState();
    }

    // ~ Earlier contracts (names with a leading I), kept for the callers that still use them ----------------------

    public interface IFbs4Usecase01Response extends BackendResponseDataWithInfo {
        /**
         * The I-prefixed Fbs4 contracts for use cases 01 through 11 declare no isValid; starting
         * with use case 14, they add it.
         */
        String getEData();
    }

    public interface IFbs4Usecase02Response extends BackendResponseDataWithInfo {
        String getCompData();
    }

    public interface IFbs4Usecase03Response extends BackendResponseDataWithInfo {
        String getSrvfVal();
    }

    public interface IFbs4Usecase04Response extends BackendResponseDataWithInfo {
        String getEnDisKids();
    }

    public interface IFbs4Usecase05Response extends BackendResponseDataWithInfo {
        String getFin();

        String getResultGardataDec();
    }

    public interface IFbs4Usecase06Response extends BackendResponseDataWithInfo {
        String getFin();

        String getVin();

        String getMws();

        String getRse();

        String getR4c();

        String getMcc();

        String getUwb();

        List<ISchiene> getSchiene();

        /**
         * ISchiene has the same methods as Fbs4Usecase06Response.SchieneId, including both
         * getNokId and getNoKId, but it is a separate type.
         */
        public interface ISchiene {
            String getNokId();

            String getArtKid();

            String getAdseKz();

            String getMietKz();

            String getNoKId();

            String getLockKz();

            String getSonderKz();

            int getId();
        }
    }

    public interface IFbs4Usecase07Response extends BackendResponseDataWithInfo {
        String getNeutComp();
    }

    public interface IFbs4Usecase08Response extends BackendResponseDataWithInfo {
        String getEnDisKids();
    }

    public interface IFbs4Usecase09Response extends BackendResponseDataWithInfo {
        String getFzgDiag();
    }

    public interface IFbs4Usecase10Response extends BackendResponseDataWithInfo {
        String getFzgDok();
    }

    public interface IFbs4Usecase11Response extends BackendResponseDataWithInfo {
        List<IUserRight> getUserRights();

        public interface IUserRight {
            String getValue();

            /**
             * Named getUC here and getUsecase in Fbs4Usecase11Response.UserRight; adapters between
             * the two must map one to the other.
             */
            String getUC();
        }
    }

    public interface IFbs4Usecase14Response extends BackendResponseDataWithInfo {
        String getEnDisMws();

        /**
         * A single validity flag the matching contract above lacks, so code moving between the two
         * sets gains or loses this check.
         */
        boolean isValid();
    }

    public interface IFbs4Usecase19Response extends BackendResponseDataWithInfo {
        String getFin();

        String getVin();

        String getMws();

        String getRse();

        String getR4C();

        String getMcc();

        List<ISchieneExt> getSchiene();

        boolean isValid();

        public interface ISchieneExt {
            String getNoKId();

            String getLockKz();

            String getSonderKz();

            int getId();

            String getArtKId();

            String getAdseKz();

            String getMietKz();
        }
    }

    public interface IFbs4Usecase32Response extends BackendResponseDataWithInfo {
        String getUwbData();

        boolean isValid();
    }

    public interface IFbs4Usecase34Response extends BackendResponseDataWithInfo {
        String getEnDisUwb();

        boolean isValid();
    }

    public interface IFlashwareCalculationResponse extends BackendResponseDataWithInfo {
        IFinLogData getFinlog();

        boolean isValid();
    }

    public interface IGetEcuCertificatesResponse extends BackendResponseDataWithInfo {
        /**
         * Returns the three certificates as Strings, whereas GetEcuCertificatesResponse returns
         * byte arrays.
         */
        String getBackendCertificate();

        String getIntermediateCertificate();

        String getEcuCertificate();

        boolean isValid();
    }

    public interface IGetImmoCodeResponse extends BackendResponseDataWithInfo {
        String getImmoCode();

        boolean isValid();
    }

    public interface IGetMScnResponse extends BackendResponseDataWithInfo {
        String getFinOrVin();

        String getFin();

        String getVin();

        List<IEcuResponse> getEcuResponses();

        Optional<IMiniTbeMetaData> getMiniTbeMetaData();

        Optional<String> getEventId();

        boolean isValid();

        /**
         * The ECU, SCN, part, segment, metadata and certificate types are flat members of
         * IGetMScnResponse, while GetMScnResponse nests them inside one another.
         */
        public interface IEcuResponse {
            String getDiogenesName();

            String getHwPartNumber();

            IEcuScnData getNewEcuScnData();

            Optional<byte[]> getBackendKeyIdentifier();

            Optional<IUsedCertificate> getUsedCertificate();
        }

        /**
         * Matches GetMScnResponse.EcuResponse.EcuScnData minus getCodingDemandInfo.
         */
        public interface IEcuScnData {
            String getGroupScn();

            byte[] getSignature();

            String getTypeByte();

            int getSegmentsCount();

            boolean isCvnMandatory();

            List<IMScnPart> getMScnParts();

            List<IMScnSegment> getMScnSegments();

            List<String> getScnsToWriteInEcu();
        }

        public interface IMScnPart {
            String getPartNumber();

            String getScn();

            String getVartab();

            String getVariant();

            String getVcdefVartab();

            Boolean isCvEqual();
        }

        public interface IMScnSegment {
            String getCodestring();

            String getSid();

            String getDid();

            int getSegmentNumber();

            String getPartNumber();
        }

        public interface IMiniTbeMetaData {
            String getMtbeErw();

            String getMtbeSst();

            String getDokKenner();
        }

        public interface IUsedCertificate {
            byte[] getCertificate();

            byte[] getSubjectKeyIdentifier();

            XMLGregorianCalendar getValidFrom();

            XMLGregorianCalendar getNotValidAfter();

            Optional<byte[]> getSerialNumber();
        }
    }

    public interface IGetMultiFactorAuthResponse extends BackendResponseDataWithInfo {
        Boolean getMfaState();

        boolean isValid();
    }

    public interface IGetRadioCodeResponse extends BackendResponseDataWithInfo {
        String getFin();

        String getVin();

        String getPin();

        boolean isValid();
    }

    public interface IGetServertimeResponse extends BackendResponseDataWithInfo {
        XMLGregorianCalendar getServerTime();

        boolean isValid();
    }

    public interface IGetSussResponse extends BackendResponseDataWithInfo {
        List<BackendResponseData.ISymptomMatch> getUpdates();

        boolean isValid();
    }

    public interface IGetSysActImportResponse extends BackendResponseDataWithInfo {
        String getSystemActivationImport();

        /**
         * A second validity flag for the import text alone, separate from the overall isValid.
         */
        boolean isValidSystemActivationImport();

        boolean isValid();
    }

    public interface IGetTargetStateResponse extends BackendResponseDataWithInfo {
        /**
         * Exposes the backend's resolved applications directly as generated JSON types, a
         * completely different shape from GetTargetStateResponse.
         */
        List<ResolvedApplicationResponse> getResolvedApplications();

        boolean isValid();
    }

    public interface IGetVUIResponse extends BackendResponseDataWithInfo {
        String getSessionId();

        /**
         * Uses OffsetDateTime, while IVuiResponseData uses java.util.Date for its time value.
         */
        OffsetDateTime getOffsetDateTime();

        boolean isValid();
    }

    public interface IGetVehicleInfoResponse extends BackendResponseDataWithInfo {
        String getFin();

        String getVin();

        String getTtz();

        String getSeries();

        String getPlant();

        List<IEcuResponseType> getEcus();

        List<IEquipmentCode> getEquipmentCodes();

        boolean isVehicleMarkedAsLocked();

        boolean isVehicleInVedoc();

        boolean isValid();

        /**
         * Adds no methods, so every instance is also a BackendCommons.IEcuResponseType. Because
         * Java generics are invariant, lists of the two types still cannot be assigned to each
         * other.
         */
        public interface IEcuResponseType extends BackendCommons.IEcuResponseType {
        }

        public interface IEquipmentCode {
            String getCode();

            String getType();

            String getSource();

            CodeType getCodeType();

            /**
             * Declaration order fixes ordinal() and compareTo, so reordering the constants changes
             * sorting and any stored ordinal.
             */
            public enum CodeType {
                EQUIPMENT,
                INTERIOR_EQUIPMENT,
                PAINT,
                SALES;
            }
        }
    }

    public interface IGetXUIResponse extends BackendResponseDataWithInfo {
        List<XuiCreateResponseEcus> getEcus();

        boolean isValid();
    }

    public interface IGetZKEResponse extends BackendResponseDataWithInfo {
        String getVersion();

        boolean isWhitelist();

        String getVin();

        /**
         * A single skid and skid request, where GetZKEResponse splits them into a plain and an
         * Optional variant.
         */
        String getSkid();

        String getZksnr();

        String getSkidRequest();

        boolean isValid();
    }

    public interface IHuActivatePersBackupResponse extends BackendResponseDataWithInfo {
        boolean isValid();
    }

    public interface IHuDeactivatePersBackupResponse extends BackendResponseDataWithInfo {
        boolean isValid();
    }

    public interface IHuGetPersBackupStatusResponse extends BackendResponseDataWithInfo {
        String getState();

        String getId();

        String getText();

        String getFin();

        Integer getNumberOfProfiles();

        boolean isValid();
    }

    public interface IHuInitiateHuRestoreResponse extends BackendResponseDataWithInfo {
        boolean isValid();
    }

    public interface IJobInfo {
        String getJobId();
    }

    public interface IKeyCalculationResponse extends BackendResponseDataWithInfo {
        String getKey();

        boolean isValid();
    }

    public interface IMaintenanceResponse extends BackendResponseDataWithInfo {
        List<BackendResponseData.IMaintenanceResponse.IMaintenanceInformation> getMaintenanceData();

        boolean isValid();

        public interface IFunction {
            String getName();

            List<String> getCategories();
        }

        public interface IMaintenanceInformation {
            String getMaintenanceId();

            /**
             * Fully qualified because inside this class the simple name MaintenanceResponse
             * resolves to the nested interface, not to the ascc.response type meant here.
             */
            com.ixtatia.ib.infrastructure.ascc.response.MaintenanceResponse.MaintenanceStatusType getStatusType();

            XMLGregorianCalendar getStartOfMaintenance();

            XMLGregorianCalendar getEndOfMaintenance();

            List<BackendResponseData.IMaintenanceResponse.IFunction> getFunctions();

            String getTextDE();

            String getTextEN();

            com.ixtatia.ib.infrastructure.ascc.response.MaintenanceResponse.MaintenanceType getType();

            boolean isServiceCommunication();

            boolean isRead();

            void setRead(boolean read);
        }
    }

    public interface INissanPinResponse extends BackendResponseDataWithInfo {
        String getVin();

        String getPrePin();

        String getPin();

        boolean isValid();
    }

    /**
     * Wraps the job id in IJobInfo and uses BackendCommons.IService, where ServiceJobResponse uses
     * a plain String and BackendCommons.Service.
     */
    public interface IServiceJobResponse {
        BackendResponseData.IJobInfo getJobInfo();

        Optional<BackendCommons.IService> getOptResponse();
    }

    public interface IServiceJobResponses {
        int getNumberOfJobsStarted();

        List<BackendResponseData.IServiceJobResponse> getJobResponses();
    }

    /**
     * Top-level here, while GetSussResponse nests its SymptomMatch and SymptomMatchRecord, so the
     * two sets are separate types.
     */
    public interface ISymptomMatch {
        String getErgDiogname();

        List<BackendResponseData.ISymptomMatchRecord> getMatches();
    }

    public interface ISymptomMatchRecord {
        List<String> getPathToRoot();

        String getSymptomId();
    }

    // ~ Methods --------------------------------------------------------------------------------------------------

    private BackendResponseData() {
        // Hidden constructor
    }
}
