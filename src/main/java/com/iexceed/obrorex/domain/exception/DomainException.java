/*
 * Carries a failed domain rule as an unchecked exception whose message, code and priority are all
 * set after construction rather than passed in. The Code enum holds each code's text, which
 * getDomainExceptionMessage reads so a caller can copy it in with setMessage.
 */
package com.iexceed.obrorex.domain.exception;

/**
 * The unchecked exception raised when a domain rule is broken, carrying a code and a priority.
 */
public class DomainException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * The codes of domain errors, each with its message.
	 */
	public enum Code {
		APZ_DM_049("Invalid cron expression");

		private final String message;

		Code(final String message) {
			this.message = message;
		}
	}

	/**
	 * All three stay null until their setters run, since the only constructor is the implicit one.
	 */
	private String message;
	private String code;
	private String priority;

	/**
	 * @return a new instance.
	 */
	public static DomainException getDomainExceptionInstance() {
		// Returns a fresh exception with no message, code or priority, so callers must fill them
		// in before throwing.
		return new DomainException();
	}

	/**
	 * @param code the code of the error.
	 * @return the message of the code.
	 */
	public String getDomainExceptionMessage(final Code code) {
		return code.message;
	}

	@Override
	public String getMessage() {
		// Returns the field set by setMessage and never the superclass message, so it is null
		// until setMessage runs.
		return message;
	}

	public void setMessage(final String message) {
		this.message = message;
	}

	public void setCode(final String code) {
		this.code = code;
	}

	public void setPriority(final String priority) {
		this.priority = priority;
	}
}
