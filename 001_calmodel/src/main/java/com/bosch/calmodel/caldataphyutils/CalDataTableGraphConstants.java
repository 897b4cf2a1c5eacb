package com.bosch.calmodel.caldataphyutils;

/**
 * Constants for the table and graph views of calibration data.
 *
 */
public interface CalDataTableGraphConstants {

  /** Message shown when text data cannot be drawn as graph. */
  String TEXT_DATA_FOUND = "Text Data not suppported for graph";

  /** Name of table view tab. */
  String TABLE = "Table";

  /** Name of graph view tab. */
  String GRAPH = "Graph";

  /** name of history view tab. */
  String HISTORY = "History";

  /** The width gained for multi-column units. */
  int UNIT_COL_WIDTH_INCR = 3;

  /** The default column width (char count) for the table. */
  int DEFAULT_TABLE_WIDTH = 3;

  /** Pixels per character of a table column width. */
  int TABLE_COL_WIDTH_SCALE = 8;

  /** Constant for empty string. */
  String EMPTY_STRING = "";

  /** Label used when printing the value on the X Axis. */
  String X_AXIS_COMP = "Comp. X-Axis: ";

  /** Label used when printing the value comparison. */
  String VALUE_COMP = "Comp. Value: ";

  /** Cell printed for N/A values. */
  String EMPTY_CELL = "<N/A>";

}
