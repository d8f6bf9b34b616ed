/*
 * Finds an identifier in the tree around a fixed reference node and records how far away the match
 * sits. The reference itself gives depth 0. A downward search through descendants gives negative
 * depths (child -1, grandchild -2). Only if that fails, and only when the caller asks, a walk up
 * the ancestor line gives positive depths (parent 1, grandparent 2). Each search shares one
 * MutableInt across all its recursive calls, so every level adjusts the same counter in place.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedTipsSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.TipsSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.util.StreamUtil;

import java.util.Collection;
import java.util.Optional;

import org.apache.commons.lang.mutable.MutableInt;

public final class TipsSymptomMapper {

    private static final IBProtocol logger = IBProtocol.getLogger(TipsSymptomMapper.class);

    /**
     * Start node of every search, and also stored as the reference of each MappedTipsSymptom this
     * class returns.
     */
    private final TipsSymptom userComplaint;

    public TipsSymptomMapper(TipsSymptom reference) {
        userComplaint = reference;
    }

    /**
     * Returns null when the identifier is matched neither at the reference, nor below it, nor
     * above it (if searchParents); both outcomes are logged at info level.
     */
    public MappedTipsSymptom map(String tipsSymptomFromEcu, boolean searchParents) {
        MappedTipsSymptom result = searchSymptom(userComplaint, tipsSymptomFromEcu, searchParents);

        if (result != null) {
            logger.info(String.format("TIPS symptom with id '%s' was mapped to reference '%s'.", result.getIdentifier(),
                    userComplaint.getIdentifier()));
        } else {
            logger.info(String.format("TIPS symptom with id '%s' could not be mapped to reference '%s'.",
                    tipsSymptomFromEcu, userComplaint.getIdentifier()));
        }

        return result;
    }

    private MappedTipsSymptom searchSymptom(TipsSymptom startNode, String idToSearch, boolean searchParents) {
        int startPathDepth = 0;

        if (startNode.getIdentifier().equals(idToSearch)) {
            return new MappedTipsSymptom(startNode, userComplaint, startPathDepth);
        }

        /*
         * Although it is good practice to use final variables whenever possible, the
         * one used in
         * the recursive method needs to be a (mutable) objects (integers are immutable
         * in Java).
         * Thus we use an instance of MutableInt that wraps around an int value.
         */
        MappedTipsSymptom result = null;
        result = searchChildren(startNode, idToSearch, new MutableInt(startPathDepth));
        // Ancestors are tried only after the whole subtree fails, so a descendant wins over an
        // ancestor with the same identifier.
        if (result == null && searchParents) {
            result = searchParents(startNode, idToSearch, new MutableInt(startPathDepth));
        }

        return result;
    }

    private MappedTipsSymptom searchParents(TipsSymptom startNode, String idToSearch,
            MutableInt relativePathDepth) {
        // Incremented before the check, so the parent is reported at depth 1 and each further
        // ancestor one higher.
        relativePathDepth.increment();
        TipsSymptom parent = startNode.getParent();

        if (parent != null && parent.getIdentifier().equals(idToSearch)) {
            return new MappedTipsSymptom(parent, userComplaint, relativePathDepth.intValue());
        }

        MappedTipsSymptom result;

        // Only the direct ancestor line is walked; siblings and their subtrees are never visited,
        // and a null parent ends the search with null.
        if (parent != null) {
            result = searchParents(parent, idToSearch, relativePathDepth);
            if (result != null) {
                return result;
            }
        }

        return null;
    }

    private MappedTipsSymptom searchChildren(TipsSymptom startNode, String nodeIdToSearch,
            MutableInt relativePathDepth) {
        // Each call lowers the counter on entry, and a call that returns null leaves it one below
        // its starting value, which the increment after each child undoes.
        relativePathDepth.decrement();

        // Direct children are checked before any of them is descended into, so a match one level
        // down wins over a deeper match under an earlier sibling.
        Optional<TipsSymptom> optChild = getChildByIdentifier(startNode, nodeIdToSearch);

        if (optChild.isPresent()) {
            TipsSymptom child = optChild.get();
            return new MappedTipsSymptom(child, userComplaint, relativePathDepth.intValue());
        }

        MappedTipsSymptom result;

        Collection<TipsSymptom> children = startNode.getChildren();
        for (TipsSymptom child : children) {
            result = searchChildren(child, nodeIdToSearch, relativePathDepth);
            if (result != null) {
                return result;
            }
            // Restores this level's value before the next sibling. For example, starting at 0 this
            // level is -1, a failed child call leaves -2, and this returns it to -1.
            relativePathDepth.increment();
        }

        return null;
    }

    private Optional<TipsSymptom> getChildByIdentifier(TipsSymptom symptom, String identifier) {
        // Matches on identifier equality; reduce yields an empty Optional when no child matches.
        return symptom.getChildren().stream().filter(x -> (x.getIdentifier().equals(identifier))).reduce(StreamUtil.toOnlyElement());
    }

}
