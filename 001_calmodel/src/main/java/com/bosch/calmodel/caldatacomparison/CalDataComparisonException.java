/*
 * Carries a numeric error code with a calibration data comparison failure, alongside the usual
 * message and cause. Constructors that take a messageId store it as the code, the no-argument one
 * stores UNEXPECTED_ERROR, and callers read the code back through getErrorCode.
 */
package com.bosch.calmodel.caldatacomparison;

/**
 * Exception thrown at comparison of calibration data.
 *
 */
public class CalDataComparisonException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * internal parser error.
   */
  public static final int CALCOMPPARSER_ERROR = -9002;

  /**
   * unknown characteristic.
   */
  public static final int UNKNOWN_CHARACTERISTIC = -9997;

  /**
   * runtime error.
   */
  public static final int RUNTIME_ERROR = -9010;

  /**
   * unknown error.
   */
  public static final int UNKNOWN_ERROR = -9999;

  /**
   * unexpected error.
   */
  public static final int UNEXPECTED_ERROR = -9998;

  /**
   * The constructors taking only a Throwable or only a String leave this at the int default 0,
   * which matches none of the negative codes above.
   */
  private int errorCode;

  public CalDataComparisonException() {
    super();
    this.errorCode = UNEXPECTED_ERROR;
  }

  public CalDataComparisonException(final int messageId) {
    super();
    this.errorCode = messageId;
  }

  public CalDataComparisonException(final Throwable nested) {
    super(nested);
  }

  public CalDataComparisonException(final int messageId, final String message) {
    super(message);
    this.errorCode = messageId;
  }

  public CalDataComparisonException(final int messageId, final Throwable nested) {
    super(nested);
    this.errorCode = messageId;
  }

  public CalDataComparisonException(final int messageId, final String message, final Throwable nested) {
    super(message, nested);
    this.errorCode = messageId;
  }

  public CalDataComparisonException(final String message) {
    super(message);
  }

  public final int getErrorCode() {
    return errorCode;
  }

}
