/*
 * Holds the target state of one ECU as the backend TargetStateEcu interface sees it: flags for
 * whether it can be coded or flashed and whether coding or flashing is demanded, identifying
 * names, optional coding details, the DTL and SAPRIV files, flash instructions and event messages.
 * Every value is supplied at construction and read back through getters, and nullable single
 * values are exposed as Optional. Nothing is computed from the parts; the object only stores what
 * its caller assembled.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.EcuEventMessage;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuSapriv;

import java.util.List;
import java.util.Optional;

public class TargetStateEcuImpl implements TargetStateEcu {
    private final boolean isCodeable;
    private final boolean isFlashable;
    private final boolean hasCodingDemand;
    private final boolean hasFlashDemand;
    private final String diogenesname;
    private final String hardwarePartnumber;
    /**
     * Fields with the nullable prefix may be null; outside toString they are read only through
     * getters that return Optional.
     */
    private final String nullableCodingBundleId;
    private final String nullableCodingReference;
    private final TargetStateEcuDtl nullableEcuDtl;
    private final List<TargetStateEcuSapriv> ecuSaprivs;
    private final List<TargetStateEcuApplication> applications;
    private final TargetStateEcuCoding nullableCodingInstruction;
    private final List<EcuEventMessage> eventMessages;
    
    /**
     * The argument order differs from the field order, since applications and the coding
     * instruction come right after the four flags, so callers must follow this signature rather
     * than the field list. The constructor does no validation.
     */
    public TargetStateEcuImpl(
            boolean isCodeable,
            boolean isFlashable,
            boolean hasCodingDemand,
            boolean hasFlashDemand,
            List<TargetStateEcuApplication> applications,
            TargetStateEcuCoding nullableCodingInstruction,
            String diogenesname,
            String hardwarePartnumber,
            String nullableCodingBundleId,
            String nullableCodingReference,
            TargetStateEcuDtl nullableEcuDtl,
            List<TargetStateEcuSapriv> ecuSaprivs,
            List<EcuEventMessage> eventMessages) {
        this.isCodeable = isCodeable;
        this.isFlashable = isFlashable;
        this.hasCodingDemand = hasCodingDemand;
        this.hasFlashDemand = hasFlashDemand;
        // applications and ecuSaprivs are stored as passed, with no copy or null check. If those
        // lists are mutable, a caller's later changes show through getFlashInstructions and
        // getSaprivs, and a null argument comes back as null.
        this.applications = applications;
        this.nullableCodingInstruction = nullableCodingInstruction;
        this.diogenesname = diogenesname;
        this.hardwarePartnumber = hardwarePartnumber;
        this.nullableCodingBundleId = nullableCodingBundleId;
        this.nullableCodingReference = nullableCodingReference;
        this.nullableEcuDtl = nullableEcuDtl;
        this.ecuSaprivs = ecuSaprivs;
        // Only the event-message list goes through Collections.nullToEmpty, and
        // getEcuEventMessages returns whatever that helper produced.
        this.eventMessages = Collections.nullToEmpty(eventMessages);
    }

    @Override
    public boolean isCodeable() {
        return this.isCodeable;
    }

    @Override
    public boolean isFlashable() {
        return isFlashable;
    }

    @Override
    public boolean hasCodingDemand() {
        return this.hasCodingDemand;
    }

    @Override
    public boolean hasFlashDemand() {
        return this.hasFlashDemand;
    }

    /**
     * The flash instructions are the applications list under another name; the interface method
     * and the field differ only in naming.
     */
    @Override
    public List<TargetStateEcuApplication> getFlashInstructions() {
        return applications;
    }

    @Override
    public String getDiogenesname() {
        return this.diogenesname;
    }

    @Override
    public String getHardwarePartnumber() {
        return hardwarePartnumber;
    }

    @Override
    public Optional<String> getCodingBundleId() {
        return Optional.ofNullable(this.nullableCodingBundleId);
    }

    @Override
    public Optional<String> getCodingReference() {
        return Optional.ofNullable(this.nullableCodingReference);
    }

    @Override
    public Optional<TargetStateEcuCoding> getCodingInstructions() {
        return Optional.ofNullable(this.nullableCodingInstruction);
    }

    @Override
    public Optional<TargetStateEcuDtl> getDtl() {
        return Optional.ofNullable(this.nullableEcuDtl);
    }

    @Override
    public List<TargetStateEcuSapriv> getSaprivs() {
        return ecuSaprivs;
    }

    @Override
    public List<EcuEventMessage> getEcuEventMessages() {
        return eventMessages;
    }

    /**
     * Prints every field except nullableCodingReference; applications, the DTL, the SAPRIVs and
     * the event messages rely on their own toString methods.
     */
    @Override
    public String toString() {
        return "TargetStateEcuImpl [isCodeable=" + isCodeable + ", isFlashable=" + isFlashable + ", hasCodingDemand="
                + hasCodingDemand + ", hasFlashDemand=" + hasFlashDemand + ", applications=" + applications
                + ", diogenesname=" + diogenesname + ", hardwarePartnumber=" + hardwarePartnumber
                + ", nullableCodingBundleId=" + nullableCodingBundleId + ", nullableCodingInstruction="
                + nullableCodingInstruction + ", dtl=" + nullableEcuDtl + ", saprivs=" + ecuSaprivs + ", eventMessages="
                + eventMessages + "]";
    }

}
