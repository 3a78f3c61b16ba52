package com.obrorex.scheduler;

import com.iexceed.obrorex.domain.exception.DomainException;
import com.iexceed.obrorex.exception.Utils;
import com.iexceed.obrorex.logging.Logger;
import com.iexceed.obrorex.logging.LoggerFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.quartz.CronExpression;
import org.quartz.CronScheduleBuilder;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;

/**
 * The class is used to create the trigger for a job.
 * The relevant utilities provided by quartz libraries are used here to build Trigger.
 */
public class ObrorexTriggerBuilder {
	
	private static final Logger LOG = LoggerFactory
			.getLoggerFactory().getSchedulerLogger(
					"com.iexceed.obrorex.scheduler",ObrorexScheduler.class.toString());
	
	/**
	 * Method which is used to create the trigger for a job with the validity dates, cron expression and job name.<br>
	 * The following creates the trigger object and returns it.
     *<br>A cron schedule is always used; the validity dates, if set, bound the trigger's start and end.
     *
	 * @param pStartDate the date from which the cron expression is valid.
	 * @param pEndDate the date until which the cron expression is valid.
	 * @param expression the cron expression.
	 * @param jobName the name of the job the trigger is for.
	 * @return the trigger object, or null if a date could not be parsed.
	 */
	public static Trigger createTrigger(final String pStartDate,final String pEndDate,final String expression, 
			final String jobName) {
		
		
		Trigger trigger = null;
		Date startDate = null;
		Date endDate = null;
		String status = "";
		try {
			if (Utils.isNotNullOrEmpty(pStartDate)
					&& Utils.isNotNullOrEmpty(pEndDate)) {
				// The status letter records which dates passed Utils.isNotNullOrEmpty: B for both,
				// S for start only, E for end only, empty for neither.
				status = "B";
				// A new SimpleDateFormat is made per parse because instances are not thread-safe
				// and this static method may run concurrently. Dates must match yyyy-MM-dd
				// HH:mm:ss or a ParseException ends the method with a null trigger.
				startDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(pStartDate);
				endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(pEndDate);
				LOG.debug("com.iexceed.obrorex.schedulerBoth start and end date are set");
			} else if (Utils.isNotNullOrEmpty(pStartDate)) {
				status = "S";
				startDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(pStartDate);
				LOG.debug("com.iexceed.obrorex.schedulerOnly start date is set");
			} else if (Utils.isNotNullOrEmpty(pEndDate)) {
				status = "E";
				endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(pEndDate);
				LOG.debug("com.iexceed.obrorex.schedulerOnly end date is set");
			}
			
			if ("B".equalsIgnoreCase(status)) {
				LOG.debug("com.iexceed.obrorex.schedulerTrigger is getting built for the both start and end date with expression");
				
				// The key is "trigger" plus the job name in group ObrorexCronGroups, so two
				// triggers for the same job name share one key.
				trigger = TriggerBuilder.newTrigger()
			            .withIdentity("trigger"+jobName, "ObrorexCronGroups")
			            .startAt(startDate)
			            .withSchedule(
			                      CronScheduleBuilder.cronSchedule(expression))
			                      .endAt(endDate)
			            .build();
			} else if ("S".equalsIgnoreCase(status)) {
				LOG.debug("com.iexceed.obrorex.schedulerTrigger is getting built for only start date with expression");
				trigger = TriggerBuilder.newTrigger()
			            .withIdentity("trigger"+jobName, "ObrorexCronGroups")
			            .startAt(startDate)
			            .withSchedule(
			                      CronScheduleBuilder.cronSchedule(expression))     
			            .build();
			} else if ("E".equalsIgnoreCase(status)) {
				LOG.debug("com.iexceed.obrorex.schedulerTrigger is getting built for only end date with expression");
				// With no startAt, the builder's start time defaults to the current time.
				trigger = TriggerBuilder.newTrigger()
			            .withIdentity("trigger"+jobName, "ObrorexCronGroups")
			            .withSchedule(
			                      CronScheduleBuilder.cronSchedule(expression))     
			            .endAt(endDate)
			            .build();
			} else {
				LOG.debug("com.iexceed.obrorex.schedulerTrigger is getting built only with expression");		
				// Only this branch checks the expression before building, so an invalid one raises
				// DomainException APZ_DM_049 rather than the builder's own error.
				if(!CronExpression.isValidExpression(expression)) {
					DomainException dexp = DomainException.getDomainExceptionInstance();
					dexp.setMessage(dexp.getDomainExceptionMessage(DomainException.Code.APZ_DM_049));
					dexp.setCode(DomainException.Code.APZ_DM_049.toString());
					dexp.setPriority("1");
					LOG.error("com.iexceed.obrorex.scheduler'?' can only be specfied for Day-of-Month or Day-of-Week",dexp);
					throw dexp;
				}
				trigger = TriggerBuilder.newTrigger()
			            .withIdentity("trigger"+jobName, "ObrorexCronGroups")
			            .withSchedule(
			                      CronScheduleBuilder.cronSchedule(expression))     
			            .build();
			}
		} catch (ParseException parsex) {
			LOG.error("com.iexceed.obrorex.scheduler" , parsex);
		}
		// Callers must handle null, returned when a date could not be parsed.
		return trigger;
		
	}

}
