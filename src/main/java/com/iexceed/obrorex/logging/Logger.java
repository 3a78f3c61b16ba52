/*
 * Wraps a java.util.logging logger and tags every record with a fixed source class name. The FINE
 * and SEVERE levels stand in for debug and error.
 */
package com.iexceed.obrorex.logging;

import java.util.logging.Level;

/**
 * A logger that hands its records on to java.util.logging, naming one source class.
 */
public class Logger {

	private final java.util.logging.Logger logger;
	private final String sourceClass;

	/**
	 * Package-private, so instances come through LoggerFactory.
	 */
	Logger(final java.util.logging.Logger logger, final String sourceClass) {
		this.logger = logger;
		this.sourceClass = sourceClass;
	}

	/**
	 * Logs the message at FINE.
	 *
	 * @param message the message.
	 */
	public void debug(final String message) {
		// The method name is passed as null, so records name only the source class.
		logger.logp(Level.FINE, sourceClass, null, message);
	}

	/**
	 * Logs the message at SEVERE with the throwable.
	 *
	 * @param message the message.
	 * @param thrown the cause of the error.
	 */
	public void error(final String message, final Throwable thrown) {
		logger.logp(Level.SEVERE, sourceClass, null, message, thrown);
	}
}
