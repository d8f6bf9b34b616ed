/*
 * Supplies every HintCodes constant as the available hint-code definitions.
 */
package com.ixtatia.ib.main.modules.jobdocu.view;

import java.util.List;

public class HintCodeDefProvider implements IHintCodeDefProvider {

    @Override
    public List<IHintCodes> getValue() {
        return HintCodes.getValues();
    }
}
