/*
 * Stand-in for the Log4j logger adapter of an outside library that no package registry serves. It
 * hands on to Apache Log4j 2.
 */
package com.bosch.calcomp.adapter.logger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Logs through the Log4j 2 logger of the given name.
 */
public class Log4JLoggerAdapterImpl implements ILoggerAdapter {

  private final Logger logger;

  /**
   * @param name the name of the Log4j logger
   */
  public Log4JLoggerAdapterImpl(final String name) {
    this.logger = LogManager.getLogger(name);
  }

  @Override
  public void info(final String message) {
    this.logger.info(message);
  }

  @Override
  public void error(final String message, final Throwable throwable) {
    this.logger.error(message, throwable);
  }
}
