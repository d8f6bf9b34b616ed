/*
 * Builds an ExecuteReadFWInfo atom that holds one new shortcut whose target is the given
 * ReadFWInfo tool; nothing is executed here.
 */
package com.ixtatia.ib.india.util.impl;

import com.gt.atom.ExecuteReadFWInfo;
import com.gt.atom.ReadFWInfo;
import com.teradyne.ds.gradex.atom.GrShortcut;

class AsyncReadFWInfo {
    ExecuteReadFWInfo prepareExecuteReadFWInfoSync(ReadFWInfo ecuInfoTool) {
        ExecuteReadFWInfo exeReadEcuInfo = new ExecuteReadFWInfo();
        GrShortcut sc = new GrShortcut();
        sc.setTargetValue(ecuInfoTool);
        exeReadEcuInfo.add(sc);
        return exeReadEcuInfo;
    }
}
