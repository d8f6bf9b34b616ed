/*
 * Package-private view of the flash manager that reports parallel programming and
 * flash-in-the-loop support and maps flash domains to flashware part numbers.
 */
package com.ixtatia.ib.flash.manager;

import com.google.common.collect.Multimap;

/** Facade for FlashManager */
interface IExternalFlashManagerAccess {

    boolean supportsParallelProgramming();

    boolean supportsFlashInTheLoop();

    /** @return FlashDomain->Flashware-partnumber */
    Multimap<String, String> getParaFlashDomains();

}
