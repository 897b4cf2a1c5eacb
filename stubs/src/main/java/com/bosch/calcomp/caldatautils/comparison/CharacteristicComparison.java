/*
 * Stand-in for the comparison algorithm of an outside comparison library that no package registry
 * serves. Only the members that this project calls.
 */
package com.bosch.calcomp.caldatautils.comparison;

import com.bosch.calmodel.caldataphy.AtomicValuePhy;

/**
 * Decides whether two physical values of a characteristic are equal. The axis points are always
 * compared as {@link CalDataPhyComparison} does, because a characteristic's own conversion applies to
 * its values only.
 */
public abstract class CharacteristicComparison {

  /** The comparison of the axis points, shared by all characteristics. */
  private static final CharacteristicComparison AXIS_COMPARISON = new CalDataPhyComparison();

  /**
   * Compares two values.
   *
   * @param value the value
   * @param comparator the value it is compared with
   * @return true, if both values are equal
   */
  public abstract boolean equals(AtomicValuePhy value, AtomicValuePhy comparator);

  /**
   * @return the algorithm that compares the values
   */
  public CharacteristicComparison getComparisonAlgorithmForValues() {
    return this;
  }

  /**
   * @param axisType the compared part
   * @return the algorithm that compares the points of that part
   */
  public CharacteristicComparison getComparisonAlgorithmForAxisType(final AxisType axisType) {
    return (axisType == AxisType.VALUE) ? getComparisonAlgorithmForValues() : AXIS_COMPARISON;
  }
}
