package com.obrorex.scheduler;

/**
 * The scheduler of the back end; here it only names the source of the scheduler's log records.
 */
public class ObrorexScheduler {
}
