package com.ixtatia.flashtactic.asam.mcd;

import asam.d.MCDDbEcuMems;
import asam.d.MCDDbLocation;
import asam.d.MCDProject;

import com.ixtatia.flashtactic.asam.AsamAccessException;

/**
 * McdAccess helpful to access to Mcd Db data objects
 *
 */
public interface McdAccess {

    /**
     * 
     * @return MCDDbLocation from Mcd
     * @throws AsamAccessException storage.d core error
     */
    MCDDbLocation getMcdDbLocation() throws AsamAccessException;

    /**
     * 
     * @return MCDProject from Mcd
     * @throws AsamAccessException storage.d core error
     */
    MCDProject getMcdProject() throws AsamAccessException;

    /**
     * 
     * @return MCDDbEcuMems from Mcd
     * @throws AsamAccessException storage.d core error
     */
    MCDDbEcuMems getMcdDbEcuMems() throws AsamAccessException;
}
