/*
 * A response node that adds a status string and a list of ErrorResponseData to RequestData.
 * isResponseOk combines the error list with the inherited data lists to decide success.
 */
package com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class ResponseData extends RequestData {

    private String status;
    private List<ErrorResponseData> errorData = new ArrayList<>();

    public ResponseData(final BigInteger id, final String type) {
        super(id, type);
    }

    public ResponseData(final BigInteger id, final String type, final List<SimpleData> data,
		final List<ComplexData> complexData) {
        super(id, type, data, complexData);
    }

    public ResponseData() {
        super();
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public List<ErrorResponseData> getErrorData() {
        return this.errorData;
    }

    public void setErrorData(final List<ErrorResponseData> errorData) {
        this.errorData = errorData;
    }

    /**
     * True only when no errors are listed and at least one simple or complex child exists. For
     * example, no errors with both lists empty gives false, and one error with data present also
     * gives false.
     */
    public boolean isResponseOk() {
        if (this.errorData.isEmpty() && (!super.getSimpleData().isEmpty() || !super.getComplexData().isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

}
