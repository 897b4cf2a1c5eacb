/*
 * Stand-in for the comparison factory of an outside comparison library that no package registry
 * serves. Only the member that this project calls.
 */
package com.bosch.calcomp.caldatautils.comparison.factory;

import com.bosch.calcomp.caldatautils.comparison.CalDataPhyComparison;
import com.bosch.calcomp.caldatautils.comparison.CharacteristicComparison;
import com.bosch.calcomp.caldatautils.comparison.QuantizedComparison;
import com.bosch.calmodel.a2ldata.module.labels.Characteristic;

/**
 * Chooses the comparison algorithm of a characteristic.
 */
public final class CharacteristicComparisonFactory {

  private CharacteristicComparisonFactory() {
    // static factory only
  }

  /**
   * @param characteristic the A2L characteristic, may be null
   * @return the quantized comparison for the characteristic's step, or the default comparison when
   *         there is no step
   */
  public static CharacteristicComparison getComparisonAlgorithm(final Characteristic characteristic) {
    if ((characteristic == null) || !(characteristic.getQuantizationStep() > 0)) {
      return new CalDataPhyComparison();
    }
    return new QuantizedComparison(characteristic.getQuantizationStep());
  }
}
