/*
 * Stand-in for the histogram sample of the program that hosts the table and graph composite; that
 * program hands the samples in. Only the members that this project calls.
 */
package com.bosch.caltool.tablegraph.ui.histogram;

/**
 * One bar of a histogram: a value and how often it occurs.
 */
public class HistogramSample {

  private final double xaxisValue;

  private final double yaxisValue;

  /**
   * @param xaxisValue the value
   * @param yaxisValue how often it occurs
   */
  public HistogramSample(final double xaxisValue, final double yaxisValue) {
    this.xaxisValue = xaxisValue;
    this.yaxisValue = yaxisValue;
  }

  /**
   * @return the value
   */
  public double getXaxisValue() {
    return this.xaxisValue;
  }

  /**
   * @return how often the value occurs
   */
  public double getYaxisValue() {
    return this.yaxisValue;
  }
}
