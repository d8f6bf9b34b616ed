/*
 * Bean information for the error folder, built from resource entry 5 under the tactic bean info's
 * class id and placed in the structure group.
 */
package com.ixtatia.ib.india.asc.ibascc.folders;

import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

public class IbAsccErrorFolderBeanInfo extends IbAsccAbstractFolderBeanInfo {

    private static final int ERROR_FOLDER_RES_ID = 5;

    protected Class<IbAsccErrorFolder> getBeanClass() {
        return IbAsccErrorFolder.class;
    }

    public BeanDescriptor getBeanDescriptor() {

        return getBeanDescriptor(Res.get(IbAsccTacticBeanInfo.getCLSID(), ERROR_FOLDER_RES_ID), GROUP_STRUCTURE);
    }
}
