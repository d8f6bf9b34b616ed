/*
 * Bean information for the request folder. It names the bean class and builds the descriptor from
 * resource entry 6 under the tactic bean info's class id, in the structure group.
 */
package com.ixtatia.ib.india.asc.ibascc.folders;

import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

public class IbAsccRequestFolderBeanInfo extends IbAsccAbstractFolderBeanInfo {

    private static final int REQUEST_FOLDER_RES_ID = 6;

    protected Class<IbAsccRequestFolder> getBeanClass() {
        return IbAsccRequestFolder.class;
    }

    public BeanDescriptor getBeanDescriptor() {

        return getBeanDescriptor(Res.get(IbAsccTacticBeanInfo.getCLSID(), REQUEST_FOLDER_RES_ID), GROUP_STRUCTURE);
    }
}
