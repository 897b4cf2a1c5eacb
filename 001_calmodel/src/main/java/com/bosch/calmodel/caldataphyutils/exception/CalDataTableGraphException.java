/*
 * Checked exception whose four constructors pass an optional message and cause unchanged to
 * Exception, so callers must catch or declare it.
 */
package com.bosch.calmodel.caldataphyutils.exception;

/**
 * This class provides the exception for CalDataTableGraph
 */
public class CalDataTableGraphException extends Exception {

  /**
   * Changing this value stops earlier serialized instances from deserializing.
   */
  private static final long serialVersionUID = 1L;

  public CalDataTableGraphException() {
    super();
  }

  public CalDataTableGraphException(final String message, final Throwable cause) {
    super(message, cause);
  }

  public CalDataTableGraphException(final String message) {
    super(message);
  }

  public CalDataTableGraphException(final Throwable cause) {
    super(cause);
  }
}
