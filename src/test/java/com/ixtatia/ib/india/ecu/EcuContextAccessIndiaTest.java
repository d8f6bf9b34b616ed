/*
 * Connects the model tree to the runner's MCD project and runs the EZS213 firmware information
 * tool through its prepared execute step. Only after that does it build EcuContextAccessIndia on
 * the same tool, whose identification values and software blocks are then checked. The context
 * reads what the tool run fetched, so the run must finish first.
 */
package com.ixtatia.ib.india.ecu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.DiagnosticProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuContextSoftwareBlock;
import com.ixtatia.ib.india.TacticForTests;
import com.ixtatia.ib.india.access.node.EcuRelatedFilepathProvider;
import com.ixtatia.ib.india.util.IndiaEdgeCases;
import com.gt.atom.ReadFWInfo;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.runner.TacticRunner;
import com.teradyne.ds.gradex.tactic.DefaultResultType;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The ECU context as the session init reads it: the program runs the ECU's firmware information tool (as ExecuteReadFWInfo) and
 * reads the ECU's identification from it; the tool reads it over the ECU's link from the identification services of the MCD
 * server's project (EZS213: MB number, supplier, protocol and its software block's part number and version).
 */
class EcuContextAccessIndiaTest {

	/**
	 * This is the ECU's path in the tree. It is used both to find the tool's atom and, with
	 * ".xml", to build the file path provider.
	 */
	private static final String EZS213 = "MB_PKW/Steuergeraete/EZS213";

	@AfterEach
	void closeSession() {
		Base.setSession(null);
	}

	@Test
	void theEcusIdentificationIsReadOverItsLink() throws Exception {
		ModelLoader tree = new ModelLoader();
		// The tool reads over the ECU's link, so the tree is connected to the runner's MCD project
		// before the tool is looked up and run.
		tree.connectMcdServer(TacticRunner.MCD_PROJECT);
		Base.setSession(tree.getSession());
		ReadFWInfo tool = (ReadFWInfo) tree.getSession().getContent(EZS213 + ".xml#SG/intern/Basisdiagnose/Anpassungen/Inbetriebnahme/Proxy/SG/EcuContextFwInfo");
		// The prepared run has to end with the default result within 10 seconds, and only then is
		// the context built from the tool.
		assertEquals(DefaultResultType.defaultResultType, TacticForTests.execute(IndiaEdgeCases.prepareExecuteReadFWInfo(tool, false),
				new SwingPresentation(tree.getSession()).getTacticContext()).get(10, TimeUnit.SECONDS).getTacticResultType());

		EcuContextAccessIndia context = new EcuContextAccessIndia(tool, "EZS213", new EcuRelatedFilepathProvider(EZS213, ".xml"));
		// The three values are joined with spaces into one string, so a single assertion shows all
		// of them when it fails.
		assertEquals("2139013000 Hella UDS", context.getMbSnr() + " " + context.getSupplier() + " " + context.getCanProtocol());
		List<String> blocks = context.getAllFlashwares().stream().map(EcuContextAccessIndiaTest::text).toList();
		assertEquals(List.of("2139021100 CODE 170800"), blocks);
	}

	private static String text(IEcuContextSoftwareBlock block) {
		// Each block becomes its main part number, flashware type and version separated by spaces,
		// with "-" when no version is present. So "2139021100 CODE 170800" means the only block
		// has version 170800.
		return block.getPartnumber().getMainPart() + " " + block.getFlashwareType() + " " + block.getSwVersionYwp().orElse("-");
	}
}
