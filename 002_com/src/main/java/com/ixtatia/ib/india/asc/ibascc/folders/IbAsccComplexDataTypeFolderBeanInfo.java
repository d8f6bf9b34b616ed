/*
 * Bean information for complex data folders, built from resource entry 2 under the tactic bean
 * info's class id and placed in the structure group.
 */
package com.ixtatia.ib.india.asc.ibascc.folders;

import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

public class IbAsccComplexDataTypeFolderBeanInfo extends IbAsccAbstractFolderBeanInfo {

    protected Class getBeanClass() {
        return IbAsccComplexDataTypeFolder.class;
    }

    public BeanDescriptor getBeanDescriptor() {
        return getBeanDescriptor(Res.get(IbAsccTacticBeanInfo.getCLSID(), 2), GROUP_STRUCTURE);
    }
}
