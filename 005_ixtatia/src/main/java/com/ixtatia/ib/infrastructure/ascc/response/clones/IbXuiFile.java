/*
 * Wraps one generated file entry of an XUI create response and exposes its name, size, hash and
 * flashware type by delegating to it. Its download URL entries are converted into
 * IbXuiCreateResponseDownloadURLs wrappers once, at construction, and kept in a list of its own.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.XuiCreateResponseDownloadURLs;
import com.ixtatia.ascc.json.mags.v10.XuiCreateResponseFiles;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

@Deprecated
public class IbXuiFile  {

    private final XuiCreateResponseFiles xuiCreateResponseFiles;

    /**
     * Never null: holds an empty list when the wrapped entry has no download URLs.
     */
    private final List<IbXuiCreateResponseDownloadURLs> responseDownloadURLs;

    public IbXuiFile(XuiCreateResponseFiles xuiCreateResponseFiles) {
        this.xuiCreateResponseFiles = xuiCreateResponseFiles;
        // The argument must not be null, since its download URLs are read here immediately.
        this.responseDownloadURLs = createResponseDownloadURLs(xuiCreateResponseFiles.getDownloadURLs());
    }

    private List<IbXuiCreateResponseDownloadURLs> createResponseDownloadURLs(List<XuiCreateResponseDownloadURLs> downloadURLs) {
        if (downloadURLs != null) {
            return downloadURLs.stream().map(IbXuiCreateResponseDownloadURLs::new).collect(Collectors.toList());
        }

        return Lists.newArrayList();
    }

    public String getName() {
        return xuiCreateResponseFiles.getName();
    }

    public int getSize() {
        // A missing size is reported as 0 instead of letting unboxing a null Integer throw.
        if (xuiCreateResponseFiles.getSize() != null) {
            return xuiCreateResponseFiles.getSize();
        }

        return 0;
    }

    public String getHash512() {
        return xuiCreateResponseFiles.getHash512();
    }

    public String getFlashwareType() {
        return xuiCreateResponseFiles.getFlashwareType();
    }

    public List<IbXuiCreateResponseDownloadURLs> getResponseDownloadURLs() {
        return this.responseDownloadURLs;
    }

    @Override
    public String toString() {
        return "XuiFile ["
                + "name=" + getName()
                + ", size=" + getSize()
                + ", hash512=" + getHash512()
                + ", flashwareType=" + getFlashwareType()
                + ", responseDownloadURLs=" + getResponseDownloadURLs()
                + "]";
    }

}
