/*
 * Source of the hint-code definitions that hint-code matching filters.
 */
package com.ixtatia.ib.main.modules.jobdocu.view;

import java.util.List;

public interface IHintCodeDefProvider {

    List<IHintCodes> getValue();

}
