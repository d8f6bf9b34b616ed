package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;

/**
 * The Class VpExecutorContext.
 */
class VpExecutorContext {


    /** The vp service client. */
    private final IVpServiceClient vpServiceClient;

    /** The common service client. */
    private final ICommonServiceClient commonServiceClient;

    /**
     * Instantiates a new vp executor context.
     *
     * @param vpServiceClient the vp service client
     * @param commonServiceClient the common service client
     */
    VpExecutorContext(IVpServiceClient vpServiceClient, ICommonServiceClient commonServiceClient){
        // Neither client is null-checked here. checkIsValid only checks the session.
        this.vpServiceClient = vpServiceClient;
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * Gets the vp service client.
     *
     * @return the vp service client
     */
    IVpServiceClient getVpServiceClient() {
        return vpServiceClient;
    }

    /**
     * Gets the common service client.
     *
     * @return the common service client
     */
    ICommonServiceClient getCommonServiceClient() {
        return commonServiceClient;
    }

    /**
     * Gets the vp method.
     *
     * @return the vp method
     */
    VpMethod getVpMethod(){
        // The VP method comes from the service client on each call and is not stored here.
        return vpServiceClient.getVpMethod();
    }

    /**
     * Gets the do vedoc request brs.
     *
     * @return the do vedoc request brs
     */
    String getDoVedocRequestBrs(){
        // With no startup properties, an empty string is returned instead of null.
        IInitialStartupProperties initialStartupProperties = commonServiceClient.getInitialStartupProperties();
        return (initialStartupProperties != null) ? initialStartupProperties.getVedocRequestBr() : "";
    }

    /**
     * Gets the non sums extension request brs.
     *
     * @return the non sums extension request brs
     */
    CommaSeparatedValuesData getNonSumsExtensionRequestBrs(){
        // Same null rule as above: callers get an empty CSV object built from "", never null.
        IInitialStartupProperties initialStartupProperties = commonServiceClient.getInitialStartupProperties();
        return (initialStartupProperties != null) ? initialStartupProperties.getNonSumsExtensionRequestBr() :
                new CommaSeparatedValuesData("");
    }
    /**
     * Check is valid.
     *
     * @throws VpExecutorException the vp executor exception
     */
    void checkIsValid() throws VpExecutorException {
        // Only the session is checked. A null common service client would throw
        // NullPointerException here, not VpExecutorException.
        if(commonServiceClient.getIbSession() == null){
            throw new VpExecutorException("no IbSession object defined: null");
        }
    }

}
