/*
 * Hint-code contract; enum constants satisfy name() through Enum.name().
 */
package com.ixtatia.ib.main.modules.jobdocu.view;

import java.util.List;

public interface IHintCodes {

    List<String> getTaskIdList();

    String name();
}
