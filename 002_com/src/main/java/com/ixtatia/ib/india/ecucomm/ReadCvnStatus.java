/*
 * Three outcomes of a CVN read, each paired with a fixed message value that getAquaLogMsgValue
 * returns.
 */
package com.ixtatia.ib.india.ecucomm;

public enum ReadCvnStatus {

    CVN_OK("Result.OK"),
    CVN_NOT_RELEVANT("Result.NotRelevant"),
    CVN_NOK("Result.NOK");

    private final String aquaLogMsgValue;

    private ReadCvnStatus(final String aquaLogMsgValue){
        this.aquaLogMsgValue = aquaLogMsgValue;
    }
    public String getAquaLogMsgValue(){
        return aquaLogMsgValue;
    }

}
