/*
 * Formats and parses dates through five shared SimpleDateFormat instances built with the default
 * locale, and shows untitled date and time picker dialogs. The Date-based helpers catch formatter
 * errors and return null, so callers must expect null. Each dialog hands over its value from a
 * cancel listener, which reads the picker only when the dialog is dismissed. The callback
 * therefore runs once per dismissal and never on show.
 */
package ru.lorbenix.app.refactor.app.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ru.lorbenix.app.R;

public class DateTools {
    private static SimpleDateFormat requestFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private static SimpleDateFormat dottedFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    private static SimpleDateFormat dashedDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * SimpleDateFormat treats only ASCII letters as pattern letters, so the Cyrillic "в" is copied
     * as is. MMMM gives the full month name in the default locale.
     */
    private static SimpleDateFormat fineFormatter = new SimpleDateFormat("dd MMMM yyyy в HH:mm", Locale.getDefault());
    private static SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public static String formatDottedDate(Date date) {
        String result = null;
        try {
            result = dottedFormatter.format(date);
        } catch (Exception ignored) {}
        return result;
    }

    /**
     * Despite its name, this parses rather than formats: a yyyy-MM-dd string becomes a Date at
     * local midnight, or null after a ParseException is printed.
     */
    public static Date formatDashedDate(String source) {
        Date result = null;
        try {
            result = dashedDateFormatter.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String formatTime(Date date) {
        String result = null;
        try {
            result = timeFormatter.format(date);
        } catch (Exception ignored) {}
        return result;
    }

    public static String fineFormat(Date date) {
        String result = null;
        try {
            result = fineFormatter.format(date);
        } catch (Exception ignored) {}
        return result;
    }

    /**
     * Pads each part below 10 by hand, so hour 9 and minute 5 give "09:05" and hour 14 and minute
     * 30 give "14:30". Values are not range-checked.
     */
    public static String formatTime(int hour, int minute) {
        String hh;
        String mm;
        if(hour < 10) {
            hh = "0" + hour;
        } else {
            hh = String.valueOf(hour);
        }
        if(minute < 10) {
            mm = "0" + minute;
        } else {
            mm = String.valueOf(minute);
        }
        return String.format("%s:%s", hh, mm);
    }

    public static String formatRequestDate(Date date) {
        String result = null;
        try {
            // Gives the yyyy-MM-dd HH:mm form with no seconds or zone; on failure it prints the
            // stack trace and returns null.
            result = requestFormatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // The selected date is delivered when the dialog is cancelled (dismissed by the user)
    public static void showDateDialog(Context context, final DatePickerCallback callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = LayoutInflater.from(context).inflate(R.layout.date_picker, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        datePicker.setCalendarViewShown(false);
        dialog.setContentView(view);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                int day = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                int year = datePicker.getYear();
                // getInstance starts from the current moment, and set(year, month, day) replaces
                // only the date fields, so the delivered Date keeps the current time of day.
                // DatePicker and Calendar both count months from 0, so the month needs no
                // adjustment.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                callback.onDateSelected(calendar.getTime());
            }
        });
        dialog.show();
    }

    public interface DatePickerCallback {
        void onDateSelected(Date date);
    }

    /**
     * On each cancel, onRaw runs before onTimeSelected. Both carry the same 24-hour time, the
     * second as padded HH:mm text.
     */
    public interface TimePickerCallback {
        void onTimeSelected(String time);
        void onRaw(int hour, int minute);
    }

    // The selected time is delivered when the dialog is cancelled (dismissed by the user)
    public static void showTimeDialog(Context context, final TimePickerCallback callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = LayoutInflater.from(context).inflate(R.layout.time_picker, null);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);
        dialog.setContentView(view);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                int hour, min;
                // getHour and getMinute exist from API 23. Older releases use getCurrentHour and
                // getCurrentMinute, whose Integer results are unboxed here.
                if(Build.VERSION.SDK_INT > 22) {
                    hour = timePicker.getHour();
                    min = timePicker.getMinute();
                } else {
                    hour = timePicker.getCurrentHour();
                    min = timePicker.getCurrentMinute();
                }
                callback.onRaw(hour, min);
                callback.onTimeSelected(formatTime(hour, min));
            }
        });
        dialog.show();
    }
}
