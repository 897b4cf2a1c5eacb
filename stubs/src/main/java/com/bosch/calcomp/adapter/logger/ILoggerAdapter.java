/*
 * Stand-in for the logger adapter interface of an outside library that no package registry serves.
 * Only the members that this project calls.
 */
package com.bosch.calcomp.adapter.logger;

/**
 * Logs the messages of the calibration data classes.
 */
public interface ILoggerAdapter {

  /**
   * Logs an information.
   *
   * @param message the message
   */
  void info(String message);

  /**
   * Logs an error.
   *
   * @param message the message
   * @param throwable the cause
   */
  void error(String message, Throwable throwable);
}
