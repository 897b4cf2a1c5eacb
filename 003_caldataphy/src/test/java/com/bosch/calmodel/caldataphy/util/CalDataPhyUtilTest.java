/*
 * Checks that the sort helpers of CalDataPhyUtil order texts, longs and booleans.
 */
package com.bosch.calmodel.caldataphy.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CalDataPhyUtilTest {

  @Test
  void sortHelpersOrderValues() {
    // null sorts before any text, case is ignored even for ß, and Ä sorts with A, before B, though
    // its code point lies after Z.
    assertEquals(0, CalDataPhyUtil.compareString(null, null));
    assertEquals(-1, CalDataPhyUtil.compareString(null, "a"));
    assertEquals(1, CalDataPhyUtil.compareString("a", null));
    assertEquals(0, CalDataPhyUtil.compareString("Maß", "MAß"));
    assertTrue(CalDataPhyUtil.compareString("Äpfel", "Birnen") < 0);

    assertEquals(-1, CalDataPhyUtil.compareLong(1, 2));
    assertEquals(1, CalDataPhyUtil.compareLong(3, 2));
    assertEquals(0, CalDataPhyUtil.compareLong(2, 2));

    // true sorts before false.
    assertEquals(-1, CalDataPhyUtil.compareBoolean(true, false));
    assertEquals(1, CalDataPhyUtil.compareBoolean(false, true));
    assertEquals(0, CalDataPhyUtil.compareBoolean(true, true));
  }
}
