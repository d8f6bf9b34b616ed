/*
 * Declares the mutable, comparable flashware contract that FlashwareToFlash implements. It pairs
 * getters and setters for status, priority, session length, programming time, block type and
 * index, progress range, link info, job state, signature data, and software id and versions.
 * Comparable<IFlashWare> lets lists mixing implementations be sorted. Optional-returning getters
 * mark values that may be absent, while getSwVersion returns a plain String.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.asam.JobStateFlashJob;

import java.util.Optional;

public interface IFlashWare extends IBaseFlashware, Comparable<IFlashWare> {
    FlashingStatus getFlashingStatus();

    void setFlashingStatus(FlashingStatus flashingStatus);

    Long getFlashwarePriority();

    void setFlashwarePriority(long priority);

    long getLengthOfFlashSession();

    void setLengthOfFlashSession(long length);

    double getTimeForProgramming();

    void setTimeForProgramming(double time);

    boolean isFittingFlashWare();

    void setFittingFlashWare(boolean fitting);

    boolean isNewFlashWare();

    void setNewFlashWare(boolean newFlashWare);

    FlashBlockType getFlashBlockType();

    void setFlashBlockType(FlashBlockType flashBlockType);

    UpdateSwCalculationFlashware getUpdateInstFlashWare();

    void setUpdateInstFlashWare(UpdateSwCalculationFlashware updateInstFlashWare);

    String getInfos();

    int getProgressPercentBegin();

    int getProgressPercentEnd();

    /**
     * Begin and end are set in one call so they always change together.
     */
    void setProgressPercentRange(int progressPercentBegin, int progressPercentEnd);

    int getBlockIndex();

    void setBlockIndex(int blockIndex);

    FlashWareLinkInfo getLinkInfo();

    void setLinkInfo(FlashWareLinkInfo linkInfo);

    void setJobState(JobStateFlashJob jobState);

    Optional<JobStateFlashJob> getJobState();

    void setFlashSignatureRelevant(boolean relevant);

    boolean isFlashSignatureRelevant();

    void setFlashSignature(FlashSignatureData flashSignature);

    Optional<FlashSignatureData> getFlashSignature();

    Optional<String> getSoftwareId();

    void setSoftwareId(String softwareId);

    String getSwVersion();

    void setSwVersion(String swVersion);

    @Override
    Optional<String> getSwVersionYwp();

    void setSwVersionYwp(String swVersionYwp);

}
