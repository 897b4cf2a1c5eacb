/*
 * Stand-in for the A2L helper of an outside library that no package registry serves. Only the
 * member that this project calls.
 */
package com.bosch.calcomp.calutil.tools;

/**
 * Helpers for A2L characteristics.
 */
public final class A2LUtil {

  private A2LUtil() {
    // static helpers only
  }

  /**
   * Returns the number of a characteristic type, as the project's switch statements use it:
   * VALUE 1, CURVE 2, MAP 3, VAL_BLK 5, ASCII 6, AXIS_PTS 7, any other type 0.
   *
   * @param type the type, e.g. "CURVE"
   * @return the number of the type, never null
   */
  public static Byte getCharacteristicType(final String type) {
    if (type == null) {
      return 0;
    }
    switch (type) {
      case "VALUE":
        return 1;
      case "CURVE":
        return 2;
      case "MAP":
        return 3;
      case "VAL_BLK":
        return 5;
      case "ASCII":
        return 6;
      case "AXIS_PTS":
        return 7;
      default:
        return 0;
    }
  }
}
