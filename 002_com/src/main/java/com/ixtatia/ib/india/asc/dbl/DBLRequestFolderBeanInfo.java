/*
 * Bean info for request folders, also used as the base of the redoc bean info, with a
 * structure-group descriptor taken from Res.get for this CLSID.
 */
package com.ixtatia.ib.india.asc.dbl;

import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

public class DBLRequestFolderBeanInfo extends DBLAbstractFolderBeanInfo {

    private static final int CLSID = 10087;

    @Override
    protected Class<DBLRequestFolder> getBeanClass() {
        return DBLRequestFolder.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        return getBeanDescriptor(Res.get(CLSID, 1), GROUP_STRUCTURE);
    }
}
