/*
 * Runs the merge coding container tactic through initialize, before flashing and finalize, each as
 * its own execution with the action set first. One test builds the container by hand with a tool
 * that has no ECU link. The others load the container and the link from the host's tree after
 * connecting the MCD server. They code the ECU's VCD_Comfort domain directly through the link, to
 * set both what was coded before and what the flashing left. code and coding write and read that
 * domain's coding string and release the var code afterwards.
 */
package com.ixtatia.ib.india.support.mergecodingtool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.TacticForTests;
import com.teradyne.ds.gradex.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.asam3d.paramtype.Asam3dParameterSupport;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.runner.TacticRunner;
import com.teradyne.ds.gradex.tactic.TacticResult;

import caesar.asam.d.MCDVarCoding;

import java.util.HexFormat;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The merge coding job as the host runs it (the tactic's execute with the stand-in host, on the host's tree): the container
 * tactic runs its merge coding module for the action set, through the ECU link of the merge coding tool it holds; without that
 * link it ends with the ASAM access error. With it, in one session, initialize clears what was saved, before flashing reads the
 * fragments of the tool's domain from the ECU's coding and saves them, and finalize writes the saved values back into the ECU's
 * coding, whatever the flashing left there. Finalize ends
 * with the write's result: when a saved value no longer fits the coding of the software flashed, it
 * can't be written and finalize ends in Fail.
 */
class MergeCodingToolContainerTacticTest {

	@AfterEach
	void closeSession() {
		// Clears the current session so the next test's tree sets its own.
		Base.setSession(null);
	}

	@Test
	void initializeEndsWithTheAsamAccessErrorWhenItsToolHasNoLinkToTheEcu() throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		MergeCodingToolContainerTactic tactic = (MergeCodingToolContainerTactic) tree.createTactic(MergeCodingToolContainerTactic.class);
		MergeCodingTool tool = (MergeCodingTool) tree.createTactic(MergeCodingTool.class);
		// The tool is created under an owner; it is taken out of it so that the container can hold
		// it as a child.
		tool.getOwner().remove(tool);
		tactic.add(tool);
		CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, new SwingPresentation(tree.getSession()).getTacticContext());
		// The tactic ends by throwing: the future's ExecutionException wraps the ASAM access
		// error, and that error's own cause carries the message checked below.
		Throwable exception = assertThrows(ExecutionException.class, () -> end.get(10, TimeUnit.SECONDS)).getCause();
		assertInstanceOf(AsamAccessException.class, exception);
		assertEquals("Could not retrieve ASAM3D Link from placeholder in " + tool.getUrlString(), exception.getCause().getMessage());
	}

	@Test
	void finalizeWritesTheFragmentsSavedBeforeFlashingBackIntoTheEcusCoding() throws Exception {
		ModelLoader tree = new ModelLoader();
		// Connects the MCD server so that the tree's link has an ECU coding to read and write.
		tree.connectMcdServer(TacticRunner.MCD_PROJECT);
		Base.setSession(tree.getSession());
		MergeCodingToolContainerTactic tactic = (MergeCodingToolContainerTactic) tree.getSession().getContent(
				"MB_PKW/Steuergeraete/EZS213.xml#SG/intern/Basisdiagnose/Anpassungen/Inbetriebnahme/Proxy/SG/Autoren-Schnittstelle/Procedures/Coding/Merge coding");
		Asam3dLink link = (Asam3dLink) tree.getSession().getContent("MB_PKW/Steuergeraete/EZS213.xml#SG/Asam3d Link");
		// the ECU as it was coded before: ambient light on, welcome light time 0A0B
		code(link, "010A0B");
		// Initialize clears anything saved before, so only this run's fragments get written back.
		assertEquals("Pass", run(tactic, MergeCodingState.ACTION_INITIALIZE));
		assertEquals("Pass", run(tactic, MergeCodingState.ACTION_BEFORE_FLASHING));
		// the flashing leaves the domain's coding at its defaults
		code(link, "000000");
		assertEquals("Pass", run(tactic, MergeCodingState.ACTION_FINALIZE));
		// the saved values are written on the worker queue
		ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> null);
		// The domain holds its former coding again, although the ECU held 000000 before finalize.
		assertEquals("010A0B", HexFormat.of().withUpperCase().formatHex(coding(link)));
	}

	private static String run(MergeCodingToolContainerTactic tactic, MergeCodingState action) throws Exception {
		// The action is set by its value before each execution, so the one container runs the
		// steps in turn and keeps what it saved between them.
		tactic.setAction(MergeCodingState.getValue(action));
		return TacticForTests.execute(tactic, new SwingPresentation(tactic.getSession()).getTacticContext()).get(10, TimeUnit.SECONDS)
				.getTacticResultType().getIdentifier();
	}

	/** Codes the ECU's domain VCD_Comfort with the coding string, as a coding over the link does. */
	private static void code(Asam3dLink link, String hex) throws Exception {
		// Takes the current var code from the logical link; it is released after the coding, so
		// later reads and the tactic can take it.
		MCDVarCoding varCoding = link.getMCDLogicalLink().getCurrentVarCode();
		varCoding.getDomains().getItemByName("VCD_Comfort").setCodingString(HexFormat.of().parseHex(hex));
		// Codes the ECU from the var code before it is released.
		varCoding.doCoding();
		link.getMCDLogicalLink().releaseVarCode();
	}

	/** The ECU's coding string of the domain VCD_Comfort. */
	private static byte[] coding(Asam3dLink link) throws Exception {
		// The var code is released in finally, so it is given back even when the read throws.
		try {
			return link.getMCDLogicalLink().getCurrentVarCode().getDomains().getItemByName("VCD_Comfort").getCodingString();
		} finally {
			link.getMCDLogicalLink().releaseVarCode();
		}
	}

	@Test
	void finalizeEndsInFailWhenWritingTheSavedFragmentsBackFails() throws Exception {
		// Same setup and the same former coding as the test above, up to the saving before
		// flashing.
		ModelLoader tree = new ModelLoader();
		tree.connectMcdServer(TacticRunner.MCD_PROJECT);
		Base.setSession(tree.getSession());
		MergeCodingToolContainerTactic tactic = (MergeCodingToolContainerTactic) tree.getSession().getContent(
				"MB_PKW/Steuergeraete/EZS213.xml#SG/intern/Basisdiagnose/Anpassungen/Inbetriebnahme/Proxy/SG/Autoren-Schnittstelle/Procedures/Coding/Merge coding");
		Asam3dLink link = (Asam3dLink) tree.getSession().getContent("MB_PKW/Steuergeraete/EZS213.xml#SG/Asam3d Link");
		code(link, "010A0B");
		assertEquals("Pass", run(tactic, MergeCodingState.ACTION_INITIALIZE));
		assertEquals("Pass", run(tactic, MergeCodingState.ACTION_BEFORE_FLASHING));
		// the software flashed codes the welcome light time in one byte: the two bytes saved don't fit it any more
		((Asam3dParameterSupport) tree.getSession().getContent("MB_PKW/Steuergeraete/EZS213.xml#SG/Asam3d Link/VarCoding/VCD_Comfort/WelcomeLightTime"))
				.setByteLength(1);
		assertEquals("Fail", run(tactic, MergeCodingState.ACTION_FINALIZE));
	}
}
