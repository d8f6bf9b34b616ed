/*
 * Turns the ECU file location of an IbEcuTool into an IndiaFilepathProvider. build removes the
 * session root from the tool's XML base, accepts only an .xml or .gmf ending and strips it, then
 * hands the path and the ending to IndiaFilepathProvider.create. Nothing is cached between calls.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.car.IbEcuTool;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.teradyne.ds.gradex.base.Session;
import java.util.regex.Pattern;

public class IndiaFilepathProviderBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(IndiaFilepathProviderBuilder.class);
    private final IbEcuTool ecuTool;

    /**
     * Use {@link #IndiaFilepathProviderBuilder(IbEcuToolIF)} instead
     */
    private IndiaFilepathProviderBuilder(IbEcuTool ecuTool) {
        this.ecuTool = ecuTool;
    }

    public IndiaFilepathProviderBuilder(IbEcuToolIF ecuTool) {
        // Casts to the concrete IbEcuTool, so any other IbEcuToolIF implementation fails here with
        // a ClassCastException.
        this((IbEcuTool) ecuTool);
    }

    public IndiaFilepathProvider build() {
        Session session = this.ecuTool.getSession();
        String sessionRoot = String.valueOf(session.getRoot());
        /*
         * This includes the prefix of the gradex session,
         * hence the file:///c:/... of the session directory
         */
        String filepath = String.valueOf(ecuTool.getXmlBase()).replaceFirst(Pattern.quote(sessionRoot), "");
        String fileEnding;
        // Example: an XML base made of the session root followed by /ECU_1/a.xml leaves
        // /ECU_1/a.xml, selects .xml and passes /ECU_1/a with .xml; any other ending throws.
        if (filepath.endsWith(".xml")) {
            fileEnding = ".xml";
        } else if (filepath.endsWith(".gmf")) {
            fileEnding = ".gmf";
        } else {
            throw new IllegalStateException("ECU file does not end on .xml or .gmf!");
        }
        /*
         * Portion that is common to the statemachine and the atom model like
         * /ECU_1_MCFR/1_ECU_1_MCFR_1_J10434_7__MCFR_DE_PC_10_VM_HFM_DCAN_BBL99_VKEY1_FBL
         */
        filepath = filepath.replaceFirst(fileEnding, "");
        logger.debug("Create ECU-related IndiaFilepathProvider with URL prefix: " + filepath);
        return IndiaFilepathProvider.create(filepath, fileEnding);
    }

}
