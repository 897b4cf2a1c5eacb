/*
 * Stand-in for the axis type of an outside comparison library that no package registry serves.
 */
package com.bosch.calcomp.caldatautils.comparison;

/**
 * The part of a characteristic whose points are compared.
 */
public enum AxisType {
  /** The values. */
  VALUE,
  /** The points of the X axis. */
  XAXIS,
  /** The points of the Y axis. */
  YAXIS
}
