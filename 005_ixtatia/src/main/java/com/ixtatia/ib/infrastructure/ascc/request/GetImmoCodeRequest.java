/*
 * Immutable request for an immo code, returning vin and immoActionCode as raw strings and category
 * and series through Optional. It extends Request directly, so unlike the DAS requests it passes
 * no statistic information to a parent constructor.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.Optional;

public final class GetImmoCodeRequest extends Request {

    private final String vin;
    private final String immoActionCode;
    private final String category;
    private final String series;

    public GetImmoCodeRequest(final String vin, final String immoActionCode,
            final String category, final String series) {
        this.vin = vin;
        this.immoActionCode = immoActionCode;
        this.category = category;
        this.series = series;
    }

    /**
     * Copies the four values from IGetImmoCodeRequestData in constructor order: vin,
     * immoActionCode, category, series. All are strings, so the compiler does not check that
     * order.
     */
    public GetImmoCodeRequest(BackendRequestData.IGetImmoCodeRequestData requestData) {
        this(
                requestData.getVin(),
                requestData.getImmoActionCode(),
                requestData.getCategory(),
                requestData.getSeries());
    }

    public String getVin() {
        return vin;
    }

    public String getImmoActionCode() {
        return immoActionCode;
    }

    public Optional<String> getCategory() {
        return Optional.ofNullable(category);
    }

    public Optional<String> getSeries() {
        return Optional.ofNullable(series);
    }

    @Override
    public String toString() {
        return "GetImmoCodeRequest [vin=" + vin + ", immoActionCode=" + immoActionCode + ", category=" + category
                + ", series=" + series + "]";
    }

}
