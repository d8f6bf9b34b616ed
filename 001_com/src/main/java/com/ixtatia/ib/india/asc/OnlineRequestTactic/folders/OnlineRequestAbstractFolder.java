/*
 * Base for this tactic's folder atoms, redeclaring getXmlTag as abstract so every concrete folder
 * must supply its own XML tag.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.folders;

import com.teradyne.ds.gradex.atom.AbstractFolder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class OnlineRequestAbstractFolder extends AbstractFolder {

    private static final Logger logger = LogManager.getLogger(OnlineRequestAbstractFolder.class);

    @Override
    public abstract String getXmlTag();

}
