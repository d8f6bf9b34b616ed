/*
 * Keeps fragments in a LinkedHashMap keyed by fragment id, so lookup is by id and iteration
 * follows insertion order. getItemByIndex maps a position onto that order. compare walks its own
 * fragments by index, looks each one up by id in the other model, and delegates to the fragment's
 * compare. Only fragments that report differences are gathered into the returned diff model.
 */
package com.ixtatia.ib.asam.varcoding;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * This class holds a list of fragments
 */
public class AsamVarcodeFragmentsModel {

    private final static IBProtocol logger = IBProtocol.getLogger(
            AsamVarcodeFragmentsModel.class);

    /**
     * Insertion order is kept; re-adding an existing id replaces the fragment but leaves its
     * original position unchanged.
     */
    private final LinkedHashMap<String, AsamVarcodeFragmentModel>
            mapVarcodeLinkedFragments = new LinkedHashMap<>();

    /**
     * get the Fragment of a fragmentName
     * @return an AsamVarcodeFragmentModel or null, if fragment not in the list
     */
    public AsamVarcodeFragmentModel getVarcodeFragmentByName(String fragmentName) {
        AsamVarcodeFragmentModel result = null;
        if (mapVarcodeLinkedFragments.containsKey(fragmentName)) {
            result = mapVarcodeLinkedFragments.get(fragmentName);
        }
        return result;
    }

    public boolean containsFragment(String fragmentId) {
        return mapVarcodeLinkedFragments.containsKey(fragmentId);
    }

    /**
     * Liefert ein Fragements Model aus der Liste anhand eines Index i zurück
     * @param i der Index aus der Liste
     * @return das Fragment oder null, wenn der Index außerhalb liegt
     */
    public AsamVarcodeFragmentModel getItemByIndex(int i) {
        Collection<AsamVarcodeFragmentModel> values = mapVarcodeLinkedFragments.values();
        int size = values.size();
        // Example: with 3 fragments, indices 0 to 2 return a fragment, while index 3 or -1 yields
        // null and an error log entry.
        boolean isIndexInRange = i >= 0 && i < size;

        AsamVarcodeFragmentModel retFragmentModel;

        if (isIndexInRange) {
            // The value collection has no positional access, so every call copies all fragments
            // into a new array and picks index i.
            AsamVarcodeFragmentModel[] aValues = values.toArray(new AsamVarcodeFragmentModel[size]);
            retFragmentModel = aValues[i];
        } else {
            retFragmentModel = null;
            logger.error("index is out of range index (i)= " + i);
        }
        return retFragmentModel;
    }

    void add(AsamVarcodeFragmentModel fragmentModel){
        // The key is taken from getId at insertion time; a later setId on the fragment does not
        // rekey the map.
        mapVarcodeLinkedFragments.put(fragmentModel.getId(), fragmentModel);
    }

    public boolean isEmpty() {
        return mapVarcodeLinkedFragments.isEmpty();
    }

    public int size() {
        return mapVarcodeLinkedFragments.size();
    }


    AsamVarcodeFragmentsDiffModel compare(AsamVarcodeFragmentsModel compareFragments) {
        AsamVarcodeFragmentsDiffModel diffFragmentsModel = new AsamVarcodeFragmentsDiffModel();
        
        AsamVarcodeFragmentsModel fragments2Compare;
        // A null argument becomes an empty model, so every own fragment is compared against null
        // and no differences result.
        if( compareFragments!=null ){
            fragments2Compare = compareFragments;
        }else{
            fragments2Compare = new AsamVarcodeFragmentsModel();
            logger.warn("compare Fragments == null => created an empty AsamVarcodeFragmentsModel()");
        }
        diffFragmentsModel.setSrcFragments(this);
        diffFragmentsModel.setCompareFragments(fragments2Compare);
        if (fragments2Compare == null) {
            return diffFragmentsModel;
        }

        int size = this.size();
        // Only fragments present in this model are visited; fragments that exist solely in the
        // compare model are not reported.
        for (int i = 0; i < size; i++) {
            AsamVarcodeFragmentModel myFragment = getItemByIndex(i);

            // When the id is missing from the compare model this yields null, which the fragment's
            // compare treats as an empty fragment.
            AsamVarcodeFragmentModel cmpFragment = fragments2Compare.getVarcodeFragmentByName(
                    myFragment.getId());

            AsamVarcodeFragmentDiffModel fragmentDiffModel =
                    myFragment.compare(cmpFragment);

            if (fragmentDiffModel.hasDifferences()) {
                diffFragmentsModel.setHasDifferences(true);
                diffFragmentsModel.add(myFragment.getId(), fragmentDiffModel);
            }
        }

        return diffFragmentsModel;
    }
}
