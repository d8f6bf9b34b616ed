/*
 * Maps the tips symptoms, symptoms and functions of a finlog ECU section onto the symptom tree
 * root supplied by the central tool access. The mapping work is wrapped in a Callable and passed
 * to ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread together with IOException.class, and
 * its result is returned. Each run builds a new SymptomsMapper backed by the thes text CSV from
 * SystemDataHelper.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.SystemDataHelper;
import com.ixtatia.ib.common.textblocks.TextBlockMapper;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.impl.ThesTextFileAccess;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.impl.ThesTextFileAccessBuilder;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SymptomsMapper;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCommonSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.TipsSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.VpSymptomsFunctions;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

class SymptomsRetrieverIndia implements SymptomsRetriever {

    private final IIbCentralToolAccess centralToolAccess;

    SymptomsRetrieverIndia(IIbCentralToolAccess centralToolAccess) {
        this.centralToolAccess = centralToolAccess;
    }

    @Override
    public List<MappedCommonSymptom> getSymptoms(IFinLogEcuSection finLogEcuSection) throws IOException, ControlFlowException {
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(createGetSymptomsCallable(finLogEcuSection), IOException.class);
    }

    private Callable<List<MappedCommonSymptom>> createGetSymptomsCallable(IFinLogEcuSection finLogEcuSection) {
        // Nothing inside runs until ThreadUtil invokes the callable, so the tree root, section
        // data and mapper are all obtained at that point, not when the callable is created.
        return () -> {
            TipsSymptom symptomTreeRoot = centralToolAccess.getSymptomTreeRoot();
            VpSymptomsFunctions vpSymptoms = new VpSymptomsFunctions(finLogEcuSection.getTipsSymptoms(), finLogEcuSection.getSymptoms(), finLogEcuSection.getFunctions());
            return getSymptomsMapper().doSymptomsMapping(vpSymptoms, symptomTreeRoot);
        };
    }

    /**
     * Builds a new file access and mapper on every call. Any IOException from the builder
     * propagates out of the callable.
     */
    private SymptomsMapper getSymptomsMapper() throws IOException {
        String strPathMapFile = SystemDataHelper.getThesTextCsv().getAbsolutePath();
        ThesTextFileAccess thesTextAccess = new ThesTextFileAccessBuilder(new File(strPathMapFile), new TextBlockMapper()).build();
        return new SymptomsMapper(thesTextAccess);
    }
}
