package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.AdditionalComponentType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * Setters write straight through to the wrapped AdditionalComponentType.
 */
public class AdditionalComponentTypeWrapper implements BackendRequestData.IAdditionalComponentType {

    private final AdditionalComponentType objectToWrap;

    @Override
    public String getContext() {
        return objectToWrap.getContext();
    }

    @Override
    public BackendRequestData.IAdditionalComponentSoftwareType getInstalledSoftware() {
        // Each call builds a new software snapshot of the wrapped object's current installed
        // software. When none is set, null is returned, since the snapshot constructor reads from it.
        return objectToWrap.getInstalledSoftware() == null ? null
                : new AdditionalComponentSoftwareTypeWrapper(objectToWrap.getInstalledSoftware());
    }

    @Override
    public Boolean isAdditionalData() {
        return objectToWrap.isAdditionalData();
    }

    public void setAdditionalData(Boolean value) {
        objectToWrap.setAdditionalData(value);
    }

    public void setContext(String value) {
        objectToWrap.setContext(value);
    }

    /**
     * Package-private, so code outside this package can only create a wrapper around a fresh object with alias and id
     * set.
     */
    AdditionalComponentTypeWrapper(AdditionalComponentType objectToWrap) {
        this.objectToWrap = objectToWrap;
    }

    public AdditionalComponentTypeWrapper(String alias, String id) {
        this(new AdditionalComponentType());
        objectToWrap.setAlias(alias);
        objectToWrap.setId(id);
    }

    public AdditionalComponentType getAdditionalComponentType() {
        return objectToWrap;
    }

    @Override
    public String getAlias() {
        return objectToWrap.getAlias();
    }

    @Override
    public String getId() {
        return objectToWrap.getId();
    }

    public void setId(String val) {
        objectToWrap.setId(val);
    }

    public void setAlias(String value) {
        this.objectToWrap.setAlias(value);
    }

}
