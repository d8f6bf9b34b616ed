package com.ixtatia.ib.vp.copymodulexus.clean;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.vp.common.copymodule.MetadataDirectoryPolicy;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The XUS copy module's policy, built with the names of linked files, keeps a metadata directory
 * that holds one of them.
 */
class NoLinkedAsamFilesPolicyTest {

    @Test
    void directoryHoldingALinkedFileMayNotBeDeleted() {
        MetadataDirectoryPolicy policy = new NoLinkedAsamFilesPolicy(Set.of("main.cff"));

        assertFalse(policy.accept(List.of(new File("fbv/1234/main.cff"))));
        assertTrue(policy.accept(List.of(new File("fbv/1234/other.cff"))));
    }
}
