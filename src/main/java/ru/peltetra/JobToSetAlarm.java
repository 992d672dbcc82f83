package ru.peltetra;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import ru.peltetra.receivers.AlarmManagerBroadcastReceiver;
import ru.peltetra.roomdb.AlarmSettings;
import ru.peltetra.roomdb.DBInstanceSingleton;

/**
 * Arms the stored alarm with the alarm service, and runs again every interval to arm it anew.
 */
public class JobToSetAlarm extends JobService {
    private static final int JOB_ID = 7001;

    public static void schedule(Context context, long interval) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, JobToSetAlarm.class))
                .setPeriodic(interval)
                .build());
        arm(context.getApplicationContext(), null);
    }

    public static void cancel(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.cancel(JOB_ID);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent(context, new Intent(context, AlarmManagerBroadcastReceiver.class)));
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        arm(getApplicationContext(), () -> jobFinished(params, false));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }

    /** Reads the stored alarm and sets the alarm service for its next time; done runs after. */
    private static void arm(Context context, Runnable done) {
        DBInstanceSingleton.getDatabase(context).daoInterface().getAlarmSettings()
                .subscribeOn(Schedulers.io())
                .subscribe(settings -> {
                    Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
                    intent.putExtra("stationID", settings.getRadioID());
                    if (settings.isSmoothEnabled()) intent.putExtra("isSmooth", true);
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextAlarmTime(settings, Calendar.getInstance()),
                            alarmIntent(context, intent));
                    if (done != null) done.run();
                }, e -> {
                    if (done != null) done.run();
                });
    }

    private static PendingIntent alarmIntent(Context context, Intent intent) {
        return PendingIntent.getBroadcast(context, JOB_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The first time after now at the alarm's hour and minute on a chosen weekday. With no weekday
     * chosen, any day counts: the alarm screen lets the alarm be switched on without days and it
     * stays stored, so it rings every day.
     */
    static long nextAlarmTime(AlarmSettings settings, Calendar now) {
        boolean[] days = new boolean[8];
        days[Calendar.MONDAY] = settings.isMonday();
        days[Calendar.TUESDAY] = settings.isTuesday();
        days[Calendar.WEDNESDAY] = settings.isWednesday();
        days[Calendar.THURSDAY] = settings.isThursday();
        days[Calendar.FRIDAY] = settings.isFriday();
        days[Calendar.SATURDAY] = settings.isSaturday();
        days[Calendar.SUNDAY] = settings.isSunday();
        boolean anyDay = true;
        for (boolean day : days) anyDay &= !day;

        Calendar alarm = (Calendar) now.clone();
        alarm.set(Calendar.HOUR_OF_DAY, settings.getHours());
        alarm.set(Calendar.MINUTE, settings.getMinutes());
        alarm.set(Calendar.SECOND, 0);
        alarm.set(Calendar.MILLISECOND, 0);
        while (!alarm.after(now) || !(anyDay || days[alarm.get(Calendar.DAY_OF_WEEK)])) {
            alarm.add(Calendar.DAY_OF_MONTH, 1);
        }
        return alarm.getTimeInMillis();
    }
}
