/*
 * Checks the scheduler's trigger builder for each mix of start and end date, for a cron expression
 * Quartz rejects, and for a date string that fails to parse. Dates are parsed in the default time
 * zone, so the expected times follow the machine's zone.
 */
package com.obrorex.scheduler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.iexceed.obrorex.domain.exception.DomainException;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.quartz.CronTrigger;
import org.quartz.TriggerKey;

/**
 * Tests each branch of ObrorexTriggerBuilder.createTrigger.
 */
class ObrorexTriggerBuilderTest {

	private static final String START = "2099-01-01 10:00:00";
	private static final String END = "2099-12-31 00:00:00";
	private static final String NOON = "0 0 12 * * ?";

	private static Date date(final String value) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value);
	}

	@Test
	void bothDatesBoundTheTrigger() throws Exception {
		CronTrigger trigger = (CronTrigger) ObrorexTriggerBuilder.createTrigger(START, END, NOON, "Report");
		// The expected key name is "trigger" followed by the given name, in the group
		// ObrorexCronGroups.
		assertEquals(new TriggerKey("triggerReport", "ObrorexCronGroups"), trigger.getKey());
		assertEquals(date(START), trigger.getStartTime());
		assertEquals(date(END), trigger.getEndTime());
		assertEquals(NOON, trigger.getCronExpression());
		// With null, Quartz looks after the current time, or from the start time if that is later,
		// so a 10:00 start with a noon cron first fires at 12:00 that same day.
		assertEquals(date("2099-01-01 12:00:00"), trigger.getFireTimeAfter(null));
	}

	@Test
	void startDateOnly() throws Exception {
		CronTrigger trigger = (CronTrigger) ObrorexTriggerBuilder.createTrigger(START, null, NOON, "Report");
		assertEquals(date(START), trigger.getStartTime());
		assertNull(trigger.getEndTime());
	}

	@Test
	void endDateOnlyStartsNow() throws Exception {
		Date before = new Date();
		CronTrigger trigger = (CronTrigger) ObrorexTriggerBuilder.createTrigger(null, END, NOON, "Report");
		// The one-second slack lets a start time rounded down to whole seconds still pass.
		assertTrue(trigger.getStartTime().getTime() >= before.getTime() - 1000);
		assertEquals(date(END), trigger.getEndTime());
	}

	@Test
	void noDatesWithEmptyStart() {
		Date before = new Date();
		// An empty start string is expected to act like a missing one and start now.
		CronTrigger trigger = (CronTrigger) ObrorexTriggerBuilder.createTrigger("", null, NOON, "Report");
		assertTrue(trigger.getStartTime().getTime() >= before.getTime() - 1000);
		assertNull(trigger.getEndTime());
		assertEquals(NOON, trigger.getCronExpression());
	}

	@Test
	void invalidExpressionWithNoDates() {
		// Quartz rejects '?' in both the day-of-month and day-of-week fields, which should surface
		// as a DomainException.
		DomainException e = assertThrows(DomainException.class,
				() -> ObrorexTriggerBuilder.createTrigger(null, null, "0 0 12 ? * ?", "Report"));
		// getMessage returns only what setMessage stored, so this expects the builder to copy in
		// the APZ_DM_049 text.
		assertEquals("Invalid cron expression", e.getMessage());
	}

	@Test
	void unparsableDateGivesNull() {
		// Slashes do not match the yyyy-MM-dd HH:mm:ss pattern, and the expected result is null
		// rather than an exception.
		assertNull(ObrorexTriggerBuilder.createTrigger("2099/01/01", null, NOON, "Report"));
	}
}
