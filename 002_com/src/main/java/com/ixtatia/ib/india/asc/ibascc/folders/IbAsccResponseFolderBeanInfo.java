/*
 * Bean information for the response folder, built from resource entry 7 under the tactic bean
 * info's class id and placed in the structure group.
 */
package com.ixtatia.ib.india.asc.ibascc.folders;

import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

public class IbAsccResponseFolderBeanInfo extends IbAsccAbstractFolderBeanInfo {

    private static final int RESPONSE_FOLDER_RES_ID = 7;

    protected Class getBeanClass() {
        return IbAsccResponseFolder.class;
    }

    public BeanDescriptor getBeanDescriptor() {

        return getBeanDescriptor(Res.get(IbAsccTacticBeanInfo.getCLSID(), RESPONSE_FOLDER_RES_ID), GROUP_STRUCTURE);
    }
}
