package com.ixtatia.ib.india.support.mergecodingtool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.india.TacticForTests;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.support.codingtool.folders.SaveBeforeFlashingFolder;
import com.teradyne.ds.gradex.asam3d.Asam3dVarCodingDomain;
import com.teradyne.ds.gradex.asam3d.paramtype.Asam3dParameterSupport;
import com.teradyne.ds.gradex.codingtool.ExtendedFragment;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.runner.TacticRunner;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The merge coding job as the host runs it (the tactic's execute with the stand-in host, on the host's tree): the container
 * tactic runs its merge coding module for the action set, through the ECU link of the merge coding tool it holds; without that
 * link it ends with the ASAM access error. Finalize writes the fragments saved before back to the ECU and ends with the write's
 * result.
 */
class MergeCodingToolContainerTacticTest {

	@AfterEach
	void closeSession() {
		Base.setSession(null);
	}

	@Test
	void initializeEndsWithTheAsamAccessErrorWhenItsToolHasNoLinkToTheEcu() throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		MergeCodingToolContainerTactic tactic = (MergeCodingToolContainerTactic) tree.createTactic(MergeCodingToolContainerTactic.class);
		MergeCodingTool tool = (MergeCodingTool) tree.createTactic(MergeCodingTool.class);
		tool.getOwner().remove(tool);
		tactic.add(tool);
		CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, new SwingPresentation(tree.getSession()).getTacticContext());
		Throwable exception = assertThrows(ExecutionException.class, () -> end.get(10, TimeUnit.SECONDS)).getCause();
		assertInstanceOf(AsamAccessException.class, exception);
		assertEquals("Could not retrieve ASAM3D Link from placeholder in " + tool.getUrlString(), exception.getCause().getMessage());
	}

	@Test
	void finalizeEndsInFailWhenTheAutomaticWriteFails() throws Exception {
		ModelLoader tree = new ModelLoader();
		tree.connectMcdServer(TacticRunner.MCD_PROJECT);
		Base.setSession(tree.getSession());
		MergeCodingToolContainerTactic tactic = (MergeCodingToolContainerTactic) tree.createTactic(MergeCodingToolContainerTactic.class);
		MergeCodingTool tool = (MergeCodingTool) tree.createTactic(MergeCodingTool.class);
		tool.getOwner().remove(tool);
		tactic.add(tool);
		tool.setAsam3dLink(tree.getSession().getContent("MB_PKW/Steuergeraete/EZS213.xml#SG/Asam3d Link").getUrl());
		// a fragment of a coding domain of the ECU, saved before flashing and written back at the end (the stand-in host has no
		// ECU connection to write it to): the merge coding folder holds it in an ExtendedFragment, and as the stand-in host finds
		// a fragment's domain among its enclosing atoms, the domain encloses the tactic here
		Asam3dVarCodingDomain domain = new Asam3dVarCodingDomain();
		domain.setIdentifier("VCD1");
		tactic.getOwner().add(domain);
		tactic.getOwner().remove(tactic);
		domain.add(tactic);
		ExtendedFragment extendedFragment = new ExtendedFragment();
		extendedFragment.setIdentifier("VCD1->Fragment1");
		Asam3dParameterSupport fragment = new Asam3dParameterSupport();
		fragment.setIdentifier("Fragment1");
		fragment.setValue("1");
		extendedFragment.add(fragment);
		IndiaAccessWithRelativePath.getEnabledContentItem(tool, SaveBeforeFlashingFolder.class).add(extendedFragment);

		List<String> results = new ArrayList<>();
		for (MergeCodingState action : List.of(MergeCodingState.ACTION_INITIALIZE, MergeCodingState.ACTION_BEFORE_FLASHING, MergeCodingState.ACTION_FINALIZE)) {
			tactic.setAction(MergeCodingState.getValue(action));
			results.add(TacticForTests.execute(tactic, new SwingPresentation(tree.getSession()).getTacticContext()).get(10, TimeUnit.SECONDS)
					.getTacticResultType().getIdentifier());
		}
		assertEquals(List.of("Pass", "Pass", "Fail"), results);
	}
}
