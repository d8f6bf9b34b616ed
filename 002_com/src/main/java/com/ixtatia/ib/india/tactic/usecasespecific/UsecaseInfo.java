/*
 * Pairs a usecase model class with its folder-or-parameter structure. Both values are stored as
 * given at construction, without null checks, and the getters return them unchanged.
 */
package com.ixtatia.ib.india.tactic.usecasespecific;

import com.ixtatia.ib.india.tactic.usecasespecific.usecasemodel.FolderOrParam;

class UsecaseInfo
{
    private final Class<? extends IUsecaseModel> usecaseModelClass;
    private final FolderOrParam usecaseModelClassStructure;

    UsecaseInfo(Class<? extends IUsecaseModel> usecaseModelClass, FolderOrParam usecaseModelClassStructure)
    {
        this.usecaseModelClass = usecaseModelClass;
        this.usecaseModelClassStructure = usecaseModelClassStructure;
    }

    public Class<? extends IUsecaseModel> getUsecaseModelClass()
    {
        return usecaseModelClass;
    }

    public FolderOrParam getUsecaseModelClassStructure()
    {
        return usecaseModelClassStructure;
    }
}
