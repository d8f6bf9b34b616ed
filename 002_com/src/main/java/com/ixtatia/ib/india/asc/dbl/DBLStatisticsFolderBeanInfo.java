package com.ixtatia.ib.india.asc.dbl;

import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

/**
 * BeanInfo for {@link DBLStatisticsFolder}.
 * 
 */
public class DBLStatisticsFolderBeanInfo extends DBLAbstractFolderBeanInfo {

    /** class id with resource key. */
    private static final int CLSID = 10098;

    /** {@inheritDoc} */
    protected Class<DBLStatisticsFolder> getBeanClass() {
        return DBLStatisticsFolder.class;
    }

    /** {@inheritDoc} */
    public BeanDescriptor getBeanDescriptor() {
        // The descriptor text is read from the resources under CLSID. The folder is placed in the
        // structure group.
        return getBeanDescriptor(Res.get(CLSID, 0x1), GROUP_STRUCTURE);
    }
}
