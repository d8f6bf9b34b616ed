package com.ixtatia.ib.domain.ascc.redocumentation.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The abstract super class of all ASCC requests. It holds the ASCC settings for the backend and the collected statistic information.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class CommonRequestImpl implements CommonRequest {
    /**
     * Starts with default settings, so the getter is non-null unless null is passed to
     * setAsccSetting. Fields, not getters, are bound for XML.
     */
    private AsccSetting asccSetting = new AsccSetting();

    /**
     * Created once per request and never replaced. Callers fill the returned instance in place.
     */
    private final StatisticInformation asccStatisticInformation = new StatisticInformation();

    protected CommonRequestImpl() {
    }

    /**
     * @return the asccSetting
     */
    @Override
    public AsccSetting getAsccSetting() {
        return asccSetting;
    }

    /**
     * @param asccSetting the asccSetting to set
     */
    @Override
    public void setAsccSetting(AsccSetting asccSetting) {
        this.asccSetting = asccSetting;
    }

    /**
     * @return the statisticInformation
     */
    @Override
    public StatisticInformation getStatisticInformation() {
        return asccStatisticInformation;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CommonRequest [");
        builder.append("asccSetting=");
        builder.append(asccSetting);
        builder.append(", asccStatisticInformation=");
        builder.append(asccStatisticInformation);
        builder.append("]");
        return builder.toString();
    }
}
