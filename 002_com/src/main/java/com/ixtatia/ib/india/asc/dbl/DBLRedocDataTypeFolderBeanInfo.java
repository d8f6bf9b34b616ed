/*
 * Bean info for redoc folders; it extends the request folder's bean info but replaces both the
 * bean class and the Res.get-based descriptor.
 */
package com.ixtatia.ib.india.asc.dbl;

import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

public class DBLRedocDataTypeFolderBeanInfo  extends DBLRequestFolderBeanInfo {

    private static final int CLSID = 10086;

    @Override
    protected Class getBeanClass() {
        return DBLRedocDataTypeFolder.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        return getBeanDescriptor(Res.get(CLSID, 1), GROUP_STRUCTURE);
    }

}
