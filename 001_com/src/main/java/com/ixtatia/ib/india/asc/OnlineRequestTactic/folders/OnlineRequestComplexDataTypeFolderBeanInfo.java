/*
 * Bean info for the complex data type folder, naming its bean class and a descriptor placed in the
 * structure group.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.folders;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.OnlineRequestTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

public class OnlineRequestComplexDataTypeFolderBeanInfo extends OnlineRequestAbstractFolderBeanInfo {
    //////////////////////////////////////////////////////////////////////////////
    //
    // PROTECTED
    //
    ///////////////////////////////////////////////////////////////////////////////

    /*****************************************************
     * <p>
     * To return the Class of the Bean
     *
     ******************************************************/
    protected Class getBeanClass() {
        // Ties this bean info to OnlineRequestComplexDataTypeFolder.
        return OnlineRequestComplexDataTypeFolder.class;
    }

    /********************************************************
     * To get the BeanDescriptor
     ********************************************************/
    public BeanDescriptor getBeanDescriptor() {
        // The label is the value Res.get returns for the tactic bean info's CLSID at index 2; the
        // sibling folder bean infos use indices 5, 6 and 7 with the same CLSID.
        return getBeanDescriptor(Res.get(OnlineRequestTacticBeanInfo.getCLSID(), 2), GROUP_STRUCTURE);

    }
}
