/*
 * Stand-in for the A2L characteristic of an outside A2L library that no package registry serves. It
 * holds only what the comparison factory needs.
 */
package com.bosch.calmodel.a2ldata.module.labels;

/**
 * An A2L characteristic, reduced to the quantization step of its conversion.
 */
public class Characteristic {

  private final double quantizationStep;

  /**
   * A characteristic without a quantization step.
   */
  public Characteristic() {
    this(0);
  }

  /**
   * @param quantizationStep the quantization step of the conversion; 0 for none
   */
  public Characteristic(final double quantizationStep) {
    this.quantizationStep = quantizationStep;
  }

  /**
   * @return the quantization step of the conversion; 0 for none
   */
  public double getQuantizationStep() {
    return this.quantizationStep;
  }
}
