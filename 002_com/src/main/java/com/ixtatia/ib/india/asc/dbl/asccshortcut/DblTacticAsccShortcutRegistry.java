/*
 * Maps DBL usecase names to the shortcut that handles each, filled once in the constructor and
 * keyed through CaseInsensitiveString so the lookup ignores letter case. SET_CACHE_SCN and
 * SET_CACHE_CVN each get their own instance of the same SCN/CVN class. A name with no entry yields
 * an empty Optional, which the processor treats as unsupported.
 */
package com.ixtatia.ib.india.asc.dbl.asccshortcut;

import com.ixtatia.ib.common.util.CaseInsensitiveString;
import com.ixtatia.ib.india.asc.ibascc.DblUseCases;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Optional;

class DblTacticAsccShortcutRegistry {


    /**
     * Each shortcut object stays for the registry's lifetime and is reused across calls.
     */
    private final Map<CaseInsensitiveString, DblTacticAsccShortcut> shortcuts;

    public DblTacticAsccShortcutRegistry(){
        shortcuts = Maps.newHashMap();
        shortcuts.put(CaseInsensitiveString.of(DblUseCases.GET_VEHICLEDOCU.toString()), new DblTacticGetVehicleDocuShortcut());
        shortcuts.put(CaseInsensitiveString.of(DblUseCases.NAVI_LICENSE.toString()), new DblTacticNaviLicenseShortcut());
        shortcuts.put(CaseInsensitiveString.of(DblUseCases.SET_CACHE_SERIENNUMMER.toString()), new DblTacticSetCacheSeriennummerShortcut());
        shortcuts.put(CaseInsensitiveString.of(DblUseCases.SET_CACHE.toString()), new DblTacticSetCacheShortcut());
        shortcuts.put(CaseInsensitiveString.of(DblUseCases.SET_CACHE_SCN.toString()), new DblTacticSetCacheScnOrCvnShortcut());
        shortcuts.put(CaseInsensitiveString.of(DblUseCases.SET_CACHE_CVN.toString()), new DblTacticSetCacheScnOrCvnShortcut());
        shortcuts.put(CaseInsensitiveString.of(DblUseCases.DO_REDOC_ASYNCHRON.toString()), new DblTacticDoRedocAsynchronShortcut());
        shortcuts.put(CaseInsensitiveString.of(DblUseCases.DO_REDOC_SYNCHRON.toString()), new DblTacticDoRedocSynchronShortcut());
        shortcuts.put(CaseInsensitiveString.of(DblUseCases.GET_FDOK.toString()), new DblTacticGetFdokShortcut());
    }

    /**
     * For example, "get_fdok" finds the same entry as the upper-case key, provided
     * CaseInsensitiveString compares as its name says.
     */
    Optional<DblTacticAsccShortcut> get(String dblUsecase){

        return Optional.ofNullable(shortcuts.get(CaseInsensitiveString.of(dblUsecase)));
    }

}
