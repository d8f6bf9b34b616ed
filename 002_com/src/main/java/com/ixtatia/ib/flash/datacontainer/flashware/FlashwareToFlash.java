/*
 * Holds the per-session state of one flashware item: the part number kept by
 * AbstractBaseFlashware, plus priority, flashing status, block type and index, progress range,
 * session length, programming time, link info, job state, signature data and optional software id
 * and versions. Callers fill it through the IFlashWare setters and read it back through the
 * getters; apart from string formatting nothing is computed here. equals and hashCode cover a
 * fixed subset of these fields. equals also demands that FlashwareComparator report 0 for equal
 * objects, so field comparison and ordering must stay consistent.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.asam.JobStateFlashJob;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.types.SoftwarePartnumber;

import java.util.Objects;
import java.util.Optional;

/**
 * This class represents the requested Flashware which will be flashed in the
 * current Session.
 */
public class FlashwareToFlash extends AbstractBaseFlashware implements IFlashWare {

    /**
     * Starts as NotToBeFlashed until setFlashingStatus replaces it; like most fields here it takes
     * part in equals and hashCode.
     */
    private FlashingStatus lastFlashingStatus = FlashingStatus.NotToBeFlashed;
    /**
     * Starts at 0 and is only ever assigned from a primitive long, so getFlashwarePriority never
     * returns null even though the type is boxed.
     */
    private Long flashFilePrio = 0L;
    private long lengthOfFlashSession;
    private double timeForProgramming;
    private FlashBlockType flashWareBlock;
    private boolean isVpFittingFlashWare;
    private boolean isVpNewFlashWare;
    private UpdateSwCalculationFlashware updateInstFlashWare;
    /**
     * progressPercentBegin and progressPercentEnd are written together by setProgressPercentRange,
     * which stores them as given with no range or order check.
     */
    private int progressPercentBegin;
    private int progressPercentEnd;
    private int blockIndex;
    private FlashWareLinkInfo flashWareLinkInfo;
    /**
     * The three software fields start null and are assigned only by setters that skip values
     * Check.isNotEmpty rejects.
     */
    private String nullableSoftwareId; // may be null
    private String nullableSoftwareVersion;
    private String nullableSoftwareVersionYwp;
    private JobStateFlashJob odxJobState;
    /**
     * Signature data and its relevance flag are set separately; setting one never changes the
     * other.
     */
    private FlashSignatureData flashSignature;
    private boolean flashSigantureRelevant;

    /**
     * Only the part number is fixed here; every other field keeps its default until a setter runs,
     * such as status NotToBeFlashed, priority 0 and block index 0.
     */
    public FlashwareToFlash(SoftwarePartnumber partnumber) {
        super(partnumber);
    }

    @Override
    public Long getFlashwarePriority() {
        return this.flashFilePrio;
    }

    @Override
    public void setFlashwarePriority(long priority) {
        this.flashFilePrio = priority;
    }

    @Override
    public void setLengthOfFlashSession(long length) {
        this.lengthOfFlashSession = length;
    }

    @Override
    public long getLengthOfFlashSession() {
        return this.lengthOfFlashSession;
    }

    @Override
    public double getTimeForProgramming() {
        return this.timeForProgramming;
    }

    @Override
    public void setTimeForProgramming(double val) {
        this.timeForProgramming = val;
    }

    @Override
    public void setFittingFlashWare(boolean isVpFittingFlashWare) {
        this.isVpFittingFlashWare = isVpFittingFlashWare;
    }

    @Override
    public boolean isFittingFlashWare() {
        return this.isVpFittingFlashWare;
    }

    @Override
    public boolean isNewFlashWare() {
        return this.isVpNewFlashWare;
    }

    @Override
    public void setNewFlashWare(boolean isVpNewFlashWare) {
        this.isVpNewFlashWare = isVpNewFlashWare;
    }

    @Override
    public void setFlashBlockType(FlashBlockType flashWareBlock) {
        this.flashWareBlock = flashWareBlock;
    }

    @Override
    public FlashBlockType getFlashBlockType() {
        return this.flashWareBlock;
    }

    @Override
    public String toString() {
        // Joins the part number's main part and the base class's id-with-Zgs with a slash.
        return getPartnumber().getMainPart() + "/" + getFlashWareIdAndZgs();
    }

    @Override
    public void setUpdateInstFlashWare(UpdateSwCalculationFlashware updateInstFlashWare) {
        this.updateInstFlashWare = updateInstFlashWare;
    }

    @Override
    public UpdateSwCalculationFlashware getUpdateInstFlashWare() {
        return this.updateInstFlashWare;
    }

    @Override
    public String getInfos() {
        // Builds one line such as flashWareId=<id with Zgs> /Prio= 0 /FlashSession Length = 0
        // /DataType= <type>; flashwareType is read directly from the inherited field and prints
        // null if never set.
        String infoText = "flashWareId=" + getFlashWareIdAndZgs() + " /Prio= " + getFlashwarePriority();
        infoText += " /FlashSession Length = " + getLengthOfFlashSession();
        infoText += " /DataType= " + this.flashwareType;
        return infoText;
    }

    @Override
    public FlashingStatus getFlashingStatus() {
        return this.lastFlashingStatus;
    }

    @Override
    public void setFlashingStatus(FlashingStatus lastFlashingStatus) {
        this.lastFlashingStatus = lastFlashingStatus;
    }

    /**
     * This hash must cover exactly the fields that equals compares. Signature data, signature
     * relevance and the software id/version fields are in neither.
     */
    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme. Booleans contribute 1231 or 1237, and the long and double
        // fields are folded high half XOR low half, giving the same values as Boolean.hashCode,
        // Long.hashCode and Double.hashCode.
        final int prime = 31;
        int result = 1;
        // The fields mixed in here change through setters, so an instance must not be modified
        // while it is a HashSet element or HashMap key, or lookups stop finding it.
        result = prime * result + Objects.hashCode(getPartnumber());
        result = prime * result + Objects.hashCode(this.flashwareType);
        result = prime * result + this.blockIndex;
        result = prime * result + ((this.flashFilePrio == null) ? 0 : this.flashFilePrio.hashCode());
        result = prime * result + ((this.flashWareBlock == null) ? 0 : this.flashWareBlock.hashCode());
        result = prime * result + ((this.flashWareLinkInfo == null) ? 0 : this.flashWareLinkInfo.hashCode());
        result = prime * result + (this.isVpFittingFlashWare ? 1231 : 1237);
        result = prime * result + (this.isVpNewFlashWare ? 1231 : 1237);
        result = prime * result + ((this.lastFlashingStatus == null) ? 0 : this.lastFlashingStatus.hashCode());
        result = prime * result + (int) (this.lengthOfFlashSession ^ (this.lengthOfFlashSession >>> 32));
        result = prime * result + ((this.odxJobState == null) ? 0 : this.odxJobState.hashCode());
        result = prime * result + this.progressPercentBegin;
        result = prime * result + this.progressPercentEnd;
        // The bit pattern matches the test in equals, keeping hash and equality in step for NaN
        // and signed zero.
        long timeForProgrammingBits = Double.doubleToLongBits(this.timeForProgramming);
        result = prime * result + (int) (timeForProgrammingBits ^ (timeForProgrammingBits >>> 32));
        result = prime * result + ((this.updateInstFlashWare == null) ? 0 : this.updateInstFlashWare.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance is never equal to a plain
        // FlashwareToFlash even with identical fields.
        if (getClass() != obj.getClass()) {
            return false;
        }
        FlashwareToFlash other = (FlashwareToFlash) obj;
        if (!Objects.equals(getPartnumber(), other.getPartnumber())) {
            return false;
        }
        if (!Objects.equals(this.flashwareType, other.flashwareType)) {
            return false;
        }
        if (this.blockIndex != other.blockIndex) {
            return false;
        }
        if (this.flashFilePrio == null) {
            if (other.flashFilePrio != null) {
                return false;
            }
        }
        else if (!this.flashFilePrio.equals(other.flashFilePrio)) {
            return false;
        }
        // Block type, flashing status and job state are compared by identity with != rather than
        // equals.
        if (this.flashWareBlock != other.flashWareBlock) {
            return false;
        }
        if (this.flashWareLinkInfo == null) {
            if (other.flashWareLinkInfo != null) {
                return false;
            }
        }
        else if (!this.flashWareLinkInfo.equals(other.flashWareLinkInfo)) {
            return false;
        }
        if (this.isVpFittingFlashWare != other.isVpFittingFlashWare) {
            return false;
        }
        if (this.isVpNewFlashWare != other.isVpNewFlashWare) {
            return false;
        }
        if (this.lastFlashingStatus != other.lastFlashingStatus) {
            return false;
        }
        if (this.lengthOfFlashSession != other.lengthOfFlashSession) {
            return false;
        }
        if (this.odxJobState != other.odxJobState) {
            return false;
        }
        if (this.progressPercentBegin != other.progressPercentBegin) {
            return false;
        }
        if (this.progressPercentEnd != other.progressPercentEnd) {
            return false;
        }
        // Comparing bit patterns makes two NaN times equal while 0.0 and -0.0 are unequal.
        if (Double.doubleToLongBits(this.timeForProgramming) != Double.doubleToLongBits(other.timeForProgramming)) {
            return false;
        }
        if (this.updateInstFlashWare == null) {
            if (other.updateInstFlashWare != null) {
                return false;
            }
        }
        else if (!this.updateInstFlashWare.equals(other.updateInstFlashWare)) {
            return false;
        }
        // Reached only when every field matches. FlashwareComparator must then also return 0,
        // otherwise equals throws AssertionError instead of returning true, so changes to these
        // checks or to the comparator must keep both in agreement.
        if (compareTo(other) != 0) {
            throw new AssertionError("Compare is different to equal result");
        }
        return true;
    }

    @Override
    public int compareTo(IFlashWare flashwareToCompareWith) {
        // Ordering comes entirely from FlashwareComparator, and the argument may be any IFlashWare
        // implementation.
        return FlashwareComparator.compare(this, flashwareToCompareWith);
    }

    @Override
    public String getFlashwareIdGui() {
        // for UI we return the part number without Zgs
        return getPartnumber().getMainPart();
    }

    @Override
    public String getFlashwareIdLogging() {
        // for logging we return the part number without Zgs
        return getPartnumber().getMainPart();
    }

    @Override
    public void setProgressPercentRange(int progressPercentBegin, int progressPercentEnd) {
        this.progressPercentBegin = progressPercentBegin;
        this.progressPercentEnd = progressPercentEnd;
    }

    @Override
    public int getProgressPercentBegin() {
        return this.progressPercentBegin;
    }

    @Override
    public int getProgressPercentEnd() {
        return this.progressPercentEnd;
    }

    @Override
    public int getBlockIndex() {
        return this.blockIndex;
    }

    @Override
    public void setBlockIndex(int blockIndex) {
        this.blockIndex = blockIndex;
    }

    @Override
    public FlashWareLinkInfo getLinkInfo() {
        return this.flashWareLinkInfo;
    }

    @Override
    public void setLinkInfo(FlashWareLinkInfo flashWareLinkInfo) {
        this.flashWareLinkInfo = flashWareLinkInfo;
    }

    @Override
    public void setJobState(JobStateFlashJob odxJobState) {
        this.odxJobState = odxJobState;
    }

    @Override
    public Optional<JobStateFlashJob> getJobState() {
        // Empty when setJobState was never called or was given null.
        return Optional.ofNullable(this.odxJobState);
    }

    @Override
    public void setFlashSignature(FlashSignatureData flashSignature) {
        this.flashSignature = flashSignature;
    }

    @Override
    public Optional<FlashSignatureData> getFlashSignature() {
        return Optional.ofNullable(this.flashSignature);
    }

    @Override
    public boolean isFlashSignatureRelevant() {
        return this.flashSigantureRelevant;
    }

    @Override
    public void setFlashSignatureRelevant(boolean val) {
        this.flashSigantureRelevant = val;
    }

    @Override
    public Optional<String> getSoftwareId() {
        // Empty until setSoftwareId has stored a value.
        return Optional.ofNullable(this.nullableSoftwareId);
    }

    @Override
    public void setSoftwareId(String val) {
        // A value Check.isNotEmpty rejects is ignored, so the earlier id stays in place rather
        // than being cleared.
        if (Check.isNotEmpty(val)) {
            this.nullableSoftwareId = val;
        }
    }

    @Override
    public String getSwVersion() {
        // Unlike the id and YWP getters, this returns the raw field, so callers get null when no
        // version was stored.
        return this.nullableSoftwareVersion;
    }

    @Override
    public void setSwVersion(String val) {
        // Same rule as setSoftwareId: a rejected value leaves the stored version unchanged.
        if (Check.isNotEmpty(val)) {
            this.nullableSoftwareVersion = val;
        }
    }

    @Override
    public Optional<String> getSwVersionYwp() {
        return Optional.ofNullable(this.nullableSoftwareVersionYwp);
    }

    @Override
    public void setSwVersionYwp(String val) {
        // The same skip rule applies, so getSwVersionYwp stays empty until an accepted value
        // arrives.
        if (Check.isNotEmpty(val)) {
            this.nullableSoftwareVersionYwp = val;
        }
    }
}
