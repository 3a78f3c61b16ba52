/*
 * Hands out one shared factory that builds scheduler loggers wrapped around java.util.logging.
 */
package com.iexceed.obrorex.logging;

/**
 * Gives the loggers of the back end's parts.
 */
public final class LoggerFactory {

	private static final LoggerFactory INSTANCE = new LoggerFactory();

	private LoggerFactory() {
	}

	/**
	 * @return the factory.
	 */
	public static LoggerFactory getLoggerFactory() {
		return INSTANCE;
	}

	/**
	 * @param name the name of the logger.
	 * @param sourceClass the class recorded as the source of each record.
	 * @return the scheduler's logger.
	 */
	public Logger getSchedulerLogger(final String name, final String sourceClass) {
		// java.util.logging returns the same underlying logger for the same name, but every call
		// here wraps it in a new Logger.
		return new Logger(java.util.logging.Logger.getLogger(name), sourceClass);
	}
}
