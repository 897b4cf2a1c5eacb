/*
 * Stand-in for the quantized comparison of an outside comparison library that no package registry
 * serves.
 */
package com.bosch.calcomp.caldatautils.comparison;

import com.bosch.calmodel.caldataphy.AtomicValuePhy;

/**
 * Compares numbers by the quantization step of a characteristic's conversion: two numbers are equal
 * when they round to the same step. Texts are compared as {@link CalDataPhyComparison} does.
 */
public class QuantizedComparison extends CalDataPhyComparison {

  private final double step;

  /**
   * @param step the quantization step, greater than 0
   */
  public QuantizedComparison(final double step) {
    this.step = step;
  }

  @Override
  public boolean equals(final AtomicValuePhy value, final AtomicValuePhy comparator) {
    if (super.equals(value, comparator)) {
      return true;
    }
    if ((value == null) || (comparator == null) || !isNumber(value) || !isNumber(comparator)) {
      return false;
    }
    return Math.round(value.getDValue() / this.step) == Math.round(comparator.getDValue() / this.step);
  }

  private static boolean isNumber(final AtomicValuePhy value) {
    try {
      Double.parseDouble(value.getSValue());
      return true;
    }
    catch (NumberFormatException | NullPointerException e) {
      return false;
    }
  }
}
