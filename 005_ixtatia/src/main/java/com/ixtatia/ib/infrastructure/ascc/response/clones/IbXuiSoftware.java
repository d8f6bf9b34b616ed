/*
 * Wraps one generated software entry of an XUI create response and delegates its scalar getters to
 * it. Its file entries become IbXuiFile wrappers at construction, and each of those builds its own
 * download URL list in turn.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.XuiCreateResponseFiles;
import com.ixtatia.ascc.json.mags.v10.XuiCreateResponseSoftware;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

@Deprecated
public class IbXuiSoftware {

    private final XuiCreateResponseSoftware xuiCreateResponseSoftware;
    private final List<IbXuiFile> files;

    public IbXuiSoftware(XuiCreateResponseSoftware xuiCreateResponseSoftware) {
        this.xuiCreateResponseSoftware = xuiCreateResponseSoftware;
        // The argument must not be null; its file list is converted eagerly, and a null list
        // becomes an empty one.
        this.files = createXuiFiles(xuiCreateResponseSoftware.getFiles());
    }

    private List<IbXuiFile> createXuiFiles(List<XuiCreateResponseFiles> files) {
        if (files != null) {
            return files.stream().map(IbXuiFile::new).collect(Collectors.toList());
        }
        return Lists.newArrayList();
    }

    public String getFlashwareApplicationId() {
        return xuiCreateResponseSoftware.getFlashwareApplicationId();
    }

    public String getSoftwarePartNumber() {
        return xuiCreateResponseSoftware.getSoftwarePartNumber();
    }

    /**
     * Unlike IbXuiFile.getSize, a missing priority is passed on as null.
     */
    public Integer getPriority() {
        return xuiCreateResponseSoftware.getPriority();
    }

    public String getVersion() {
        return xuiCreateResponseSoftware.getVersion();
    }

    public List<IbXuiFile> getFiles() {
        return this.files;
    }

    @Override
    public String toString() {
        // The files part prints each IbXuiFile through its own toString.
        return "XuiSoftwares ["
                + "flashwareApplicationId=" + getFlashwareApplicationId()
                + ", softwarePartNumber=" + getSoftwarePartNumber()
                + ", priority=" + getPriority()
                + ", version=" + getVersion()
                + ", files=" + getFiles()
                + "]";
    }

}
