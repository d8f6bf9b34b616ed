/*
 * Request type that adds an AsccSetting to the shared tracking, client and vehicle fields;
 * AsccCommonDasUtil.isFallback reads its fallback pathnames.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc;

import com.ixtatia.ib.dasinterface.usecases.ascc.common.AsccSetting;

public class AsccCommonDasRequest extends AsccCommonDasRequestBase {

    private AsccSetting asccSetting;

    public AsccSetting getAsccSetting() {
        return asccSetting;
    }

    public void setAsccSetting(AsccSetting asccSetting) {
        this.asccSetting = asccSetting;
    }
}
