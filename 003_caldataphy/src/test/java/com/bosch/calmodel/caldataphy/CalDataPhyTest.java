/*
 * Builds small samples of several calibration data kinds (value, boolean, curve, map, value block,
 * ASCII text and axis points) and checks how they compare, checksum, clone and summarise
 * themselves. The builders are public static so that the database tests can serialize the very
 * same samples. valueChanges pairs each sample with one change and the equalsExt bits that change
 * must set. The loop test applies each change to a clone, so it relies on the clone holding no
 * arrays of the original; the clone test checks that separately by identity.
 */
package com.bosch.calmodel.caldataphy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.BitSet;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

public class CalDataPhyTest {

  /**
   * Turns each double into its String.valueOf text, so 1 becomes "1.0" and 7000 becomes "7000.0";
   * the assertions on getSValue below expect that form.
   */
  public static AtomicValuePhy[] values(double... numbers) {
    AtomicValuePhy[] values = new AtomicValuePhy[numbers.length];
    for (int i = 0; i < numbers.length; i++) {
      values[i] = new AtomicValuePhy(String.valueOf(numbers[i]));
    }
    return values;
  }

  /**
   * Takes the point count from the array length, so within this helper the count and the points
   * agree; three points give noOfAxisPts 3.
   */
  public static CalDataAxis axis(String unit, double... points) {
    CalDataAxis axis = new CalDataAxis();
    axis.setUnit(unit);
    axis.setAtomicValuePhy(values(points));
    axis.setNoOfAxisPts(points.length);
    return axis;
  }

  public static CalDataPhyCurve curve() {
    // A three-point curve over 0, 1000 and 2000 rpm with the values 1, 2 and 3.
    return new CalDataPhyCurve("Crv", "CURVE", "Nm", false, axis("rpm", 0, 1000, 2000), values(1, 2, 3));
  }

  public static CalDataPhyMap map() {
    // Three rows of four values: the rows follow the three Y points in K and the columns the four
    // X points in rpm, so getValue(1, 0) reads 2.0 and getValue(3, 2) reads 12.0, as checked
    // below.
    AtomicValuePhy[][] z = { values(1, 2, 3, 4), values(5, 6, 7, 8), values(9, 10, 11, 12) };
    return new CalDataPhyMap("Map", "MAP", "Nm", false, axis("rpm", 0, 1, 2, 3), axis("K", 10, 20, 30), z);
  }

  public static CalDataPhyValBlk valBlk() {
    // One block of two rows of four with noOfValues 8; the summary shows it as [2,4], the database
    // type as [1,2,4].
    AtomicValuePhy[][][] v = { { values(1, 2, 3, 4), values(5, 6, 7, 8) } };
    return new CalDataPhyValBlk("Blk", "VAL_BLK", "-", false, 8, v);
  }

  public static CalDataPhyAscii ascii(String text) {
    AtomicValuePhy[] chars = new AtomicValuePhy[text.length()];
    for (int i = 0; i < chars.length; i++) {
      // Each character becomes its own value, so "AB" gives two values and trailing NUL characters
      // stay in the array.
      chars[i] = new AtomicValuePhy(text.charAt(i));
    }
    return new CalDataPhyAscii("Txt", "ASCII", null, true, chars.length, chars);
  }

  public static CalDataPhyAxisPts axisPts() {
    return new CalDataPhyAxisPts("Pts", "AXIS_PTS", "rpm", false, 3, values(0, 500, 1000));
  }

  public static CalDataPhyValue value(String text) {
    return new CalDataPhyValue("Val", "VALUE", "Nm", false, new AtomicValuePhy(text));
  }

  /**
   * Gives the expected equalsExt result; bits(10) is a set holding only bit 10.
   */
  public static BitSet bits(int... positions) {
    BitSet bitSet = new BitSet();
    for (int position : positions) {
      bitSet.set(position);
    }
    return bitSet;
  }

  /** Each kind with a change of its values and the bits that change sets. */
  public static List<Object[]> valueChanges() {
    // Each row holds the original, a change written through the getters into its arrays, and the
    // expected bits: 10 for the values, 8 for the X axis, 9 for the Y axis and 5 for the value
    // block's noOfValues.
    return List.of(
        new Object[] { value("1.5"), (Consumer<CalDataPhyValue>) v -> v.setAtomicValuePhy(new AtomicValuePhy("2")), bits(10) },
        new Object[] { new CalDataPhyBoolean("B", "BOOLEAN", null, true, new AtomicValuePhy("TRUE")),
            (Consumer<CalDataPhyBoolean>) b -> b.setAtomicValuePhy(new AtomicValuePhy("FALSE")), bits(10) },
        new Object[] { curve(), (Consumer<CalDataPhyCurve>) c -> c.getAtomicValuePhy()[2] = new AtomicValuePhy("7"), bits(10) },
        new Object[] { curve(), (Consumer<CalDataPhyCurve>) c -> c.getCalDataAxisX().getAtomicValuePhy()[0] = new AtomicValuePhy("5"),
            bits(8) },
        new Object[] { map(), (Consumer<CalDataPhyMap>) m -> m.getCalDataAxisY().getAtomicValuePhy()[2] = new AtomicValuePhy("35"),
            bits(9) },
        new Object[] { valBlk(), (Consumer<CalDataPhyValBlk>) b -> b.getAtomicValuePhy()[0][1][3] = new AtomicValuePhy("0"), bits(10) },
        new Object[] { valBlk(), (Consumer<CalDataPhyValBlk>) b -> b.setNoOfValues(7), bits(5) },
        new Object[] { ascii("AB"), (Consumer<CalDataPhyAscii>) a -> a.getAtomicValuePhy()[1] = new AtomicValuePhy('C'), bits(10) },
        new Object[] { axisPts(), (Consumer<CalDataPhyAxisPts>) p -> p.getAtomicValuePhy()[1] = new AtomicValuePhy("600"), bits(10) });
  }

  /**
   * Needed because each Consumer is taken out of an Object array and cast to Consumer<CalDataPhy>.
   */
  @SuppressWarnings("unchecked")
  @Test
  void eachKindComparesAndChecksumsItsValues() throws Exception {
    for (Object[] change : valueChanges()) {
      CalDataPhy original = (CalDataPhy) change[0];
      // The clone takes the change and the original stays the reference; before the change both
      // must be equal, with an empty bit set and the same checksum.
      CalDataPhy changed = original.clone();
      String kind = original.getType();
      assertTrue(original.equals(changed), kind);
      assertTrue(original.equalsExt(changed).isEmpty(), kind);
      assertEquals(original.getChecksum(), changed.getChecksum(), kind);

      ((Consumer<CalDataPhy>) change[1]).accept(changed);
      // After the change the checksum must differ as well, so each changed field has to feed into
      // the checksum.
      assertFalse(original.equals(changed), kind);
      assertEquals(change[2], original.equalsExt(changed), kind);
      assertNotEquals(original.getChecksum(), changed.getChecksum(), kind);
    }
  }

  @Test
  void missingValuesDifferFromSetOnes() {
    CalDataPhyValue unset = value("1");
    // A value whose atomic value is null must differ from a set one, set bit 10 and give another
    // checksum; two default booleans, both without a value, still compare equal.
    unset.setAtomicValuePhy(null);
    assertFalse(unset.equals(value("1")));
    assertEquals(bits(10), value("1").equalsExt(unset));
    assertNotEquals(value("1").getChecksum(), unset.getChecksum());
    CalDataPhyBoolean on = new CalDataPhyBoolean("B", "BOOLEAN", null, true, new AtomicValuePhy("TRUE"));
    assertEquals(bits(10), new CalDataPhyBoolean("B", "BOOLEAN", null, true, null).equalsExt(on));
    assertTrue(new CalDataPhyBoolean().equalsExt(new CalDataPhyBoolean()).isEmpty());

    CalDataPhyValBlk gap = valBlk();
    // A single null element deep inside the value block is enough to make it unequal and set bit
    // 10.
    gap.getAtomicValuePhy()[0][1][2] = null;
    assertFalse(valBlk().equals(gap));
    assertEquals(bits(10), gap.equalsExt(valBlk()));
  }

  @Test
  void equalsExtSetsOneBitPerDifference() {
    CalDataPhyMap base = map();
    CalDataPhyMap other = map();
    // Each change below sets its own bit: unit 1, type 2, name 3, isText 4, X axis unit 8, Y axis
    // point 9 and value 10.
    other.setUnit("kW");
    other.setType("MAP_X");
    other.setName("Other");
    other.setText(true);
    other.getCalDataAxisX().setUnit("1/min");
    other.getCalDataAxisY().getAtomicValuePhy()[0] = new AtomicValuePhy("15");
    other.getAtomicValuePhy()[2][3] = new AtomicValuePhy("99");

    assertEquals(bits(1, 2, 3, 4, 8, 9, 10), base.equalsExt(other));
    assertFalse(base.equals(other));
    // Compared with a boolean, each listed kind sets bit 0 alone; the cast makes the null
    // comparison go to equals(CalDataPhy) rather than to Object's equals.
    for (CalDataPhy phy : List.of(value("1"), curve(), base, valBlk(), ascii("A"), axisPts())) {
      assertEquals(bits(0), phy.equalsExt(new CalDataPhyBoolean()), phy.getType());
      assertFalse(phy.equals((CalDataPhy) null), phy.getType());
    }
  }

  @Test
  void valuesAreEqualByTextOrByNumber() {
    // Values that parse compare as numbers, so "1" equals 1.0, others as text; the character '5'
    // equals the text "5" with the same hash code, and "0.0" and "-0" hash alike.
    assertTrue(value("1").equals(new CalDataPhyValue("Val", "VALUE", "Nm", false, new AtomicValuePhy(1.0d))));
    assertTrue(value("ON").equals(value("ON")));
    assertFalse(value("ON").equals(value("OFF")));
    assertEquals(new AtomicValuePhy("5"), new AtomicValuePhy('5'));
    assertEquals(new AtomicValuePhy("5").hashCode(), new AtomicValuePhy('5').hashCode());
    assertEquals(new AtomicValuePhy("0.0").hashCode(), new AtomicValuePhy("-0").hashCode());

    // getDValue gives 0 for a non-numeric text and the character code for a char, 65 for 'A';
    // getCValue gives the first character of a text, 'O' for "ON", and 0 for an empty text.
    assertEquals(0, new AtomicValuePhy("ON").getDValue());
    assertEquals('A', new AtomicValuePhy('A').getCValue());
    assertEquals(65, new AtomicValuePhy('A').getDValue());
    assertEquals('O', new AtomicValuePhy("ON").getCValue());
    assertEquals(0, new AtomicValuePhy("").getCValue());
  }

  @Test
  void axisKnowsItsExtremes() {
    // Extremes go by number, not by position: of 500, -20, 7000 and 30 the maximum is 7000.0 and
    // the minimum is -20.0.
    CalDataAxis axis = axis("rpm", 500, -20, 7000, 30);
    assertEquals("7000.0", axis.getMaxAxisValue().getSValue());
    assertEquals("-20.0", axis.getMinAxisValue().getSValue());
    assertEquals("3.0", map().getMaxXAxisValue().getSValue());
    assertEquals("10.0", map().getMinYAxisValue().getSValue());
  }

  @Test
  void mapValueIsReadAtXAndY() {
    assertEquals("2.0", map().getValue(1, 0).getSValue());
    assertEquals("12.0", map().getValue(3, 2).getSValue());
  }

  @Test
  void cloneSharesNoValueArrayOrAxis() throws Exception {
    // Identity is checked at each level: axis, axis point array, value row, single value and
    // single axis point.
    CalDataPhyMap map = map();
    CalDataPhyMap mapCopy = map.clone();
    assertNotSame(map.getCalDataAxisX(), mapCopy.getCalDataAxisX());
    assertNotSame(map.getCalDataAxisY().getAtomicValuePhy(), mapCopy.getCalDataAxisY().getAtomicValuePhy());
    assertNotSame(map.getAtomicValuePhy()[1], mapCopy.getAtomicValuePhy()[1]);
    assertNotSame(map.getAtomicValuePhy()[1][1], mapCopy.getAtomicValuePhy()[1][1]);
    assertNotSame(map.getCalDataAxisX().getAtomicValuePhy()[0], mapCopy.getCalDataAxisX().getAtomicValuePhy()[0]);

    CalDataPhyCurve curve = curve();
    CalDataPhyCurve curveCopy = curve.clone();
    assertNotSame(curve.getCalDataAxisX().getAtomicValuePhy()[0], curveCopy.getCalDataAxisX().getAtomicValuePhy()[0]);
    assertNotSame(curve.getAtomicValuePhy()[0], curveCopy.getAtomicValuePhy()[0]);

    CalDataPhyValBlk blk = valBlk();
    assertNotSame(blk.getAtomicValuePhy()[0][1][2], blk.clone().getAtomicValuePhy()[0][1][2]);
    CalDataPhyAscii text = ascii("AB");
    assertNotSame(text.getAtomicValuePhy()[0], text.clone().getAtomicValuePhy()[0]);
    CalDataPhyValue val = value("1");
    assertNotSame(val.getAtomicValuePhy(), val.clone().getAtomicValuePhy());

    // The copy's count and first point are changed, and the original must still report 3 points
    // and 0.0.
    CalDataPhyAxisPts pts = axisPts();
    CalDataPhyAxisPts ptsCopy = pts.clone();
    ptsCopy.setNoOfAxisPts(2);
    ptsCopy.getAtomicValuePhy()[0] = new AtomicValuePhy("1");
    assertEquals(3, pts.getNoOfAxisPts());
    assertEquals("0.0", pts.getAtomicValuePhy()[0].getSValue());
  }

  @Test
  void axisPointsKeepTheirPointsInTheAxis() {
    CalDataPhyAxisPts pts = axisPts();
    AtomicValuePhy[] points = values(1, 2);
    // The setters must write through to the axis; assertEquals on arrays compares identity, so the
    // axis has to hold the very array passed in.
    pts.setAtomicValuePhy(points);
    pts.setNoOfAxisPts(2);
    assertEquals(points, pts.getCalDataAxis().getAtomicValuePhy());
    assertEquals(2, pts.getCalDataAxis().getNoOfAxisPts());
  }

  @Test
  void simpleDisplayValueSummarisesTheData() {
    // Curves and axis points show their point count, maps the X then Y count, value blocks their
    // two inner sizes, a value its text or an empty string when unset, and ASCII text drops its
    // trailing NUL characters.
    CalDataAxis eight = axis("rpm", 0, 1, 2, 3, 4, 5, 6, 7);
    assertEquals("CURVE [8]", new CalDataPhyCurve("C", "CURVE", "-", false, eight, values(0, 0, 0, 0, 0, 0, 0, 0))
        .getSimpleDisplayValue());
    assertEquals("MAP [4,3]", map().getSimpleDisplayValue());
    assertEquals("VAL_BLK [2,4]", valBlk().getSimpleDisplayValue());
    assertEquals("AXIS_PTS [3]", axisPts().getSimpleDisplayValue());
    assertEquals("1.5", value("1.5").getSimpleDisplayValue());
    assertEquals("", new CalDataPhyValue().getSimpleDisplayValue());
    CalDataPhyAscii padded = ascii("OK\0\0");
    assertEquals("OK", padded.getSimpleDisplayValue());
  }
}
