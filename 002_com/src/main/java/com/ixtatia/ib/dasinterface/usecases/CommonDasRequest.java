package com.ixtatia.ib.dasinterface.usecases;

import com.ixtatia.ib.dasinterface.DasPreProcessor;
import com.ixtatia.ib.dasinterface.usecases.mockup.MockupDasProcessor;

/**
 * Names MockupDasProcessor as the pre-processor for this request type.
 */
@DasPreProcessor(values = MockupDasProcessor.class)
public class CommonDasRequest {
    
    /**
     * Defaults to 0 when never set; no setter in this class checks its input.
     */
    private int mockupMode;
    /**
     * The file fields are held as plain strings and stay null until set; no path check is made
     * here.
     */
    private String mockupResponseFile;
    private String createRequestFile;
    private String createResponseFile;
    /**
     * Null until set; this class never creates a default instance.
     */
    private DasAquaParam dasAquaParam;

    /**
     * @return the mockupMode
     */
    public int getMockupMode() {
        return mockupMode;
    }

    /**
     * @param mockupMode the mockupMode to set
     */
    public void setMockupMode(int mockupMode) {
        this.mockupMode = mockupMode;
    }

    /**
     * @return the mockupResponseFile
     */
    public String getMockupResponseFile() {
        return mockupResponseFile;
    }

    /**
     * @param mockupResponseFile the mockupResponseFile to set
     */
    public void setMockupResponseFile(String mockupResponseFile) {
        this.mockupResponseFile = mockupResponseFile;
    }

    /**
     * @return the createRequestFile
     */
    public String getCreateRequestFile() {
        return createRequestFile;
    }

    /**
     * @param createRequestFile the createRequestFile to set
     */
    public void setCreateRequestFile(String createRequestFile) {
        this.createRequestFile = createRequestFile;
    }

    /**
     * @return the createResponseFile
     */
    public String getCreateResponseFile() {
        return createResponseFile;
    }

    /**
     * @param createResponseFile the createResponseFile to set
     */
    public void setCreateResponseFile(String createResponseFile) {
        this.createResponseFile = createResponseFile;
    }

    /**
     * @return the aquaParam
     */
    public DasAquaParam getDasAquaParam() {
        return dasAquaParam;
    }

    /**
     * @param dasAquaParam the aquaParam to set
     */
    public void setDasAquaParam(DasAquaParam dasAquaParam) {
        this.dasAquaParam = dasAquaParam;
    }
    
}
