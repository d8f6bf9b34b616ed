package com.ixtatia.ib.india.asc.dbl;

import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

/**
 * BeanInfo for {@link DBLResponseFolder}.
 * 
 */
public class DBLResponseFolderBeanInfo extends DBLAbstractFolderBeanInfo {

    /** class id with resource key. */
    private static final int CLSID = 10088;
    
    /** {@inheritDoc} */
    protected Class<?> getBeanClass() {
        return DBLResponseFolder.class;
    }

    /** {@inheritDoc} */
    public BeanDescriptor getBeanDescriptor() {
        // The descriptor text is read from the resources under CLSID. The folder is placed in the
        // structure group.
        return getBeanDescriptor(Res.get(CLSID, 0x1), GROUP_STRUCTURE);
    }
}
