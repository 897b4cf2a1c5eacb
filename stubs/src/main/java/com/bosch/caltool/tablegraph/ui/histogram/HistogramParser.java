/*
 * Stand-in for the histogram series of the program that hosts the table and graph composite. Only
 * the members that this project calls.
 */
package com.bosch.caltool.tablegraph.ui.histogram;

/**
 * One series of histogram bars: the nature (unit) of its values, its (x, y) pairs and the index of
 * its colour.
 */
public class HistogramParser {

  private final String valueNature;

  private final double[][] xyArrayValues;

  private final int color;

  /**
   * @param valueNature the nature (unit) of the values
   * @param xyArrayValues one (x, y) pair per bar
   * @param color the index of the series' colour
   * @param axisNames the names of the axes; the plot sets its axis labels itself
   */
  public HistogramParser(final String valueNature, final double[][] xyArrayValues, final int color,
      final String[] axisNames) {
    this.valueNature = valueNature;
    this.xyArrayValues = xyArrayValues;
    this.color = color;
  }

  /**
   * @return the nature (unit) of the values
   */
  public String getValueNature() {
    return this.valueNature;
  }

  /**
   * @return one (x, y) pair per bar
   */
  public double[][] getXyArrayValues() {
    return this.xyArrayValues;
  }

  /**
   * @return the index of the series' colour
   */
  public int getColor() {
    return this.color;
  }
}
