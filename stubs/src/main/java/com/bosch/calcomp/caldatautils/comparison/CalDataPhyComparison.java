/*
 * Stand-in for the default comparison of an outside comparison library that no package registry
 * serves.
 */
package com.bosch.calcomp.caldatautils.comparison;

import com.bosch.calmodel.caldataphy.AtomicValuePhy;

import java.util.Objects;

/**
 * The default comparison: two values are equal when {@link AtomicValuePhy#equals(Object)} says so.
 */
public class CalDataPhyComparison extends CharacteristicComparison {

  @Override
  public boolean equals(final AtomicValuePhy value, final AtomicValuePhy comparator) {
    return Objects.equals(value, comparator);
  }
}
