/*
 * Picks a CHECKANDINIT recipe from three flags. Without init the result is CHECKANDINITBASE,
 * whatever the other flags are. With init, an ECU out of scope gets CHECKANDINITWITHINIT. An ECU
 * in scope gets CHECKANDINITINSCOPE, or CHECKANDINITISDEPENDANTECU when it is dependant.
 */
package com.ixtatia.ib.common.util.ecu;

class EcuCreationRecipeBuilder {

  private final boolean isInIbScope;
  private final boolean isInitRequired;
  private final boolean isDependantEcu;

  public EcuCreationRecipeBuilder(boolean isInIbScope, boolean isInitRequired,
      boolean isDependantEcu) {
    this.isInIbScope = isInIbScope;
    this.isInitRequired = isInitRequired;
    this.isDependantEcu = isDependantEcu;
  }

  EcuCreationRecipe build() {
    if (isInitRequired) {
      if (isInIbScope) {
        // isDependantEcu is read only here, when both other flags are true.
        if (isDependantEcu) {
          return EcuCreationRecipe.CHECKANDINITISDEPENDANTECU;
        } else {
          return EcuCreationRecipe.CHECKANDINITINSCOPE;
        }
      } else {
        return EcuCreationRecipe.CHECKANDINITWITHINIT;
      }
    } else {
      return EcuCreationRecipe.CHECKANDINITBASE;
    }
  }

}
