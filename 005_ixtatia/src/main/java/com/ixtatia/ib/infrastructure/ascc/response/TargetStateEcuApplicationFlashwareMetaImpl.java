/*
 * Immutable holder for the flashware metadata of one ECU application: the software part number,
 * the flash key, a priority, an isNew flag and the list of files to flash.
 * TargetStateEcuApplicationImplBuilder fills it from the source FlashwareMeta, so the part number
 * arrives with every 'A' already removed. isNew carries the source's flashupdatemodule value.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta.TargetStateEcuApplicationSoftwareFile;

import java.util.List;

public class TargetStateEcuApplicationFlashwareMetaImpl
        implements TargetStateEcuApplicationFlashwareMeta {

    private final String softwarePartNumber;
    private final String flashKey;
    private final Integer priority;
    private final Boolean isNew;
    private final List<TargetStateEcuApplicationSoftwareFile> files;

    /**
     * Nothing here checks for null. The boxed types Integer and Boolean let priority and isNew be
     * absent, and the files list is kept by reference.
     */
    public TargetStateEcuApplicationFlashwareMetaImpl(
            List<TargetStateEcuApplicationSoftwareFile> files,
            String softwarePartNumber,
            Integer priority, String flashKey,
            Boolean isNew) {
        this.files = files;
        this.softwarePartNumber = softwarePartNumber;
        this.priority = priority;
        this.flashKey = flashKey;
        this.isNew = isNew;
    }

    @Override
    public String getSoftwarePartNumber() {
        return softwarePartNumber;
    }

    @Override
    public String getFlashKey() {
        return flashKey;
    }

    @Override
    public Integer getPriority() {
        return priority;
    }

    @Override
    public Boolean isNew() {
        return isNew;
    }

    @Override
    public List<TargetStateEcuApplicationSoftwareFile> getFiles() {
        return files;
    }

    /**
     * Unlike the file class's toString, this prints the whole files list, which calls each file's
     * own toString.
     */
    @Override
    public String toString() {
        return "TargetStateEcuApplicationFlashwareMetaImpl [softwarePartNumber=" + softwarePartNumber + ", flashKey=" + flashKey + ", priority="
                + priority + ", isNew=" + isNew + ", files=" + files + "]";
    }

}
