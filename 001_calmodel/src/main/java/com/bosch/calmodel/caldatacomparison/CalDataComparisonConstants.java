package com.bosch.calmodel.caldatacomparison;

import java.awt.Color;

/**
 * This class contains some constants as needed for comparing A2L characteristics between two files. <br>
 *
 */
public final class CalDataComparisonConstants {

  private CalDataComparisonConstants() {
    // private constructor
  }

  /**
   * Index used to loop through list of files.
   */
  public static final int MASTER = 0;

  /**
   * Index used to loop through list of files.
   */
  public static final int SLAVE = 1;

  /**
   * Index used to loop through list of files.
   */
  public static final int REFERENCE = 2;

  /**
   * List of colors.
   */
  public static final Color[] COLORLIST = { Color.BLUE, Color.RED, new Color(34, 139, 34), new Color(255, 140, 0), new Color(112, 128, 144),
      new Color(218, 112, 214), new Color(0, 139, 139), Color.MAGENTA, Color.DARK_GRAY, Color.BLACK };

  /**
   * This method is checking if an invalid index is given.
   *
   * @param calDataFiletype index
   *
   * @throws IllegalArgumentException if invalid argument is given
   */
  public static void checkFileTypes(final int calDataFiletype) {
    // Only MASTER (0), SLAVE (1) and REFERENCE (2) pass. Any other index throws an
    // IllegalArgumentException that carries no message.
    if (!((calDataFiletype == MASTER) || (calDataFiletype == SLAVE) || (calDataFiletype == REFERENCE))) {
      throw new IllegalArgumentException();
    }
  }

  /**
   * This method is returning the index of the complement file type.
   *
   * @param calDataFiletype index
   *
   * @return 0 for 1 - 1 for 0
   */
  public static int getOppositeFileType(final int calDataFiletype) {
    // REFERENCE passes the check and falls through to MASTER, so both 1 and 2 map to 0, and 0 maps
    // to 1.
    checkFileTypes(calDataFiletype);
    if (calDataFiletype == MASTER) {
      return SLAVE;
    }
    return MASTER;
  }

  /**
   * This method compares two label types. Types of the curve group (2, 9, 11) are equal among each other, as are types of the
   * map group (3, 10, 12).
   *
   * @param labelType1 label type 1
   * @param labelType2 label type 2
   * @return true if label types are identical
   */
  public static boolean labelTypesEqual(final byte labelType1, final byte labelType2) {
    // Curve types 2, 9 and 11 count as one type, and map types 3, 10 and 12 as another. For
    // example, (9, 11) is true but (2, 3) is false.
    if (((labelType1 == 2) || (labelType1 == 9) || (labelType1 == 11))
        && ((labelType2 == 2) || (labelType2 == 9) || (labelType2 == 11))) {
      return true;
    }
    if (((labelType1 == 3) || (labelType1 == 10) || (labelType1 == 12))
        && ((labelType2 == 3) || (labelType2 == 10) || (labelType2 == 12))) {
      return true;
    }
    // Types outside both groups match only themselves.
    if (labelType1 == labelType2) {
      return true;
    }
    return false;
  }

}
