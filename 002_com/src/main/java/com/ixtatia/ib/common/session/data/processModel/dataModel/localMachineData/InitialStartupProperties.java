/*
 * Subclass of AbstractInitialStartupProperties that normalizes values before storing them: two
 * setters turn null into an empty string, and the VPO log level is kept only if it parses as an
 * int.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Strings;

class InitialStartupProperties extends AbstractInitialStartupProperties {

    private static final IBProtocol logger = IBProtocol.getLogger(InitialStartupProperties.class);

    public InitialStartupProperties() {
    }

    /**
     * @param val stored as empty string if null
     */
    @Override
    public void setParallelProgrammingActiveForModels(String val) {

        super.setParallelProgrammingActiveForModels(Strings.nullToEmpty(val));
    }

    @Override
    public void setVedocRequestBr(String val) {

        super.setVedocRequestBr(Strings.nullToEmpty(val));
    }

    /**
     * Input that Integer.parseInt rejects, including null or a value with spaces, is stored as
     * "0"; for example, 'abc' becomes '0' while '3' stays '3'.
     */
    @Override
    public void setVpVpoLoglevel(String vpVpoLoglevel) {

        try {
            Integer.parseInt(vpVpoLoglevel);
        } catch (NumberFormatException e) {
            logger.debug("Invalid vpVpoLogLevel: " + vpVpoLoglevel, e);
            super.setVpVpoLoglevel("0");
            return;
        }

        super.setVpVpoLoglevel(vpVpoLoglevel);

    }

}
