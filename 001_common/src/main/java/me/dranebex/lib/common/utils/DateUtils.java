/*
 * Converts between millisecond timestamps, Date, Calendar and formatted strings, and renders
 * durations and chat-style day labels. The parsing methods build a new SimpleDateFormat on every
 * call and catch ParseException themselves, returning an empty string, zero or the current time
 * instead of throwing. Parsing and formatting use the default locale and time zone. The long-based
 * formatDateToString is where the Date overloads end up, and LogUtil uses it for its timestamps.
 * covertToTimestamp backs the two-argument convertStringToCalendar.
 */
package me.dranebex.lib.common.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
    private static final String TAG = "DateUtils";

    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DEFAULT_DATE_FORMAT_NO_HOUR = "yyyy-MM-dd";

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so the list starts at Sunday because
     * Calendar.SUNDAY is 1.
     */
    private static String[] weekDayStr = new String[]{"日", "一", "二", "三", "四", "五", "六"};

    /**
     * 毫秒化成日期格式
     *
     * @param mss
     * @return
     */
    public static String formatTimeDuring(long mss) {
        // Splits the span into whole days, then takes the remainder for each smaller unit and
        // drops units that are zero. For example, 90061000 ms gives "1d1h1m1s", 3600000 gives
        // "1h", and anything under 1000 ms gives "". Leftover milliseconds are discarded. A
        // negative input keeps its sign in each part, so -5000 gives "-5s".
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        StringBuilder sb = new StringBuilder();
        if (days != 0) {
            sb.append(days + "d");
        }
        if (hours != 0) {
            sb.append(hours + "h");
        }
        if (minutes != 0) {
            sb.append(minutes + "m");
        }
        if (seconds != 0) {
            sb.append(seconds + "s");
        }
        return sb.toString();
    }

    /**
     * 毫秒转为 HH:mm:ss 格式字符串
     *
     * @param mss
     * @return
     */
    public static String formatDuringHour(long mss) {
        // Whole days are dropped, because hours are taken modulo one day. For example, 3725000 ms
        // gives "01:02:05", and 90061000 ms gives "01:01:01" rather than 25 hours.
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        StringBuilder sb = new StringBuilder();
        if (hours < 10) {
            sb.append("0");
        }
        sb.append(hours + ":");
        if (minutes < 10) {
            sb.append("0");
        }
        sb.append(minutes + ":");
        if (seconds < 10) {
            sb.append("0");
        }
        sb.append(seconds);

        return sb.toString();
    }

    /**
     * 获取两个日期之间的间隔；
     *
     * @param begin 开始日期
     * @param end   结束日期
     * @return 间隔(格式返回); 如: 1d12h23m59s
     */
    public static String formatDuring(Date begin, Date end) {
        // Uses end minus begin, so an end before begin produces negative parts.
        return formatTimeDuring(end.getTime() - begin.getTime());
    }

    /**
     * 将Date变为 yyyy-MM-dd HH:mm:ss 格式的
     *
     * @param date
     * @return
     */
    public static String formatDateToString(Date date) {
        return formatDateToString(date.getTime());
    }

    /**
     * 将Date变为 指定格式 格式的
     *
     * @param date
     * @param inFormat 指定格式
     * @return
     */
    public static String formatDateToString(Date date, String inFormat) {
        return formatDateToString(date.getTime(), inFormat);
    }

    /**
     * 将毫秒数转变为 yyyy-MM-dd HH:mm:ss 格式 日期
     *
     * @param inTimeInMillis
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateToString(long inTimeInMillis) {
        return formatDateToString(inTimeInMillis, DEFAULT_DATE_FORMAT);
    }

    /**
     * 将毫秒数转变为 指定型 格式 日期
     *
     * @param inTimeInMillis
     * @param inFormat       指定格式
     * @return
     */
    public static String formatDateToString(long inTimeInMillis, String inFormat) {
        SimpleDateFormat sf = new SimpleDateFormat(inFormat);
        // Formatting goes through android.text.format.DateFormat, using the device's default time
        // zone.
        return DateFormat.format(inFormat, new Date(inTimeInMillis)).toString();
    }

    public static String getTodayDate(String format) {//yyyy-MM-dd HH:mm:ss
        // A null or empty pattern falls back to DEFAULT_DATE_FORMAT.
        SimpleDateFormat sdf = new SimpleDateFormat(!TextUtils.isEmpty(format) ? format : DEFAULT_DATE_FORMAT);
        return sdf.format(new Date());
    }

    public static String getONtMonday(String dataTime) {
        String monday = "";
        // n * 7 with n = -1 moves the date back exactly one week before the Monday is picked.
        int n = -1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dateNow = null;
        Date dateFrom = null;
        try {
            dateNow = sdf.parse(dataTime);
            Calendar cl = Calendar.getInstance();
            cl.setTime(dateNow);
            // The date is shifted before DAY_OF_WEEK is set. Setting MONDAY then lands in the
            // shifted date's calendar week, whose first day follows the default locale.
            cl.add(Calendar.DATE, n * 7);
            // get monday date
            cl.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            dateFrom = cl.getTime();
            monday = sdf.format(dateFrom) + " 00:00:00";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return monday;
    }

    /**
     * @param time     系统毫秒数
     * @param showTime 是否显示时分
     * @return
     */
    public static String getDate1(long time, boolean showTime) {
        // Chooses a label by comparing years and then day-of-year. Another year gives "yy-MM-dd
        // HH:mm" or "yy-M-d". In the same year, a difference of one day gives the yesterday label,
        // no difference gives HH:mm whatever showTime is, and a difference of two days gives the
        // day-before label. Every other case, including a later day this year, gives month-day.
        // For example, a message on day 100 viewed on day 101 is labelled yesterday.
        String date = "";
        Calendar currentC = Calendar.getInstance(); /// 当前时间
        int currYear = currentC.get(Calendar.YEAR);/// 当前年
        int currDay = currentC.get(Calendar.DAY_OF_YEAR);/// 当前为这一年的哪天（从1月1号开始）

        Calendar msgC = Calendar.getInstance();
        Date msgData = new Date(time);
        msgC.setTime(msgData);// 设置消息时间
        int msgYear = msgC.get(Calendar.YEAR);
        int msgDay = msgC.get(Calendar.DAY_OF_YEAR);     //以下暂时不需要
        int index = msgC.get(Calendar.DAY_OF_WEEK);
        String mWay = weekDayStr[index - 1];        /// 消息为周几: 星期日是1，...

        // Across a year boundary the day-of-year numbers can't be compared, so an earlier year
        // always takes the full-date branch.
        if (msgYear != currYear) {//不是今年
            SimpleDateFormat sDateFormatYMD = new SimpleDateFormat(showTime ? "yy-MM-dd  HH:mm" : "yy-M-d");
            date = sDateFormatYMD.format(msgData);
        } else {//今年
            if (msgDay + 1 == currDay) {/// 比现在时间小一天为昨天
                SimpleDateFormat sDFormat = new SimpleDateFormat(showTime ? "昨天  HH:mm" : "昨天");
                date = sDFormat.format(msgData);
            } else if (msgDay == currDay) {//同一天就显示时分

                SimpleDateFormat sDFormat = new SimpleDateFormat("HH:mm");
                date = sDFormat.format(msgData);
            } else if ((msgDay + 2) == currDay) {/// 比现在时间小两天为前天
                SimpleDateFormat sDFormat = new SimpleDateFormat(showTime ? "前天  HH:mm" : "前天");
                date = sDFormat.format(msgData);
            } else {//大于2天
                SimpleDateFormat sDateFormatMD = new SimpleDateFormat(showTime ? "MM-dd HH:mm" : "M-d");
                date = sDateFormatMD.format(msgData);
            }

        }
        return date;
    }

    public static String getDate(long time, boolean showTime) {
        String date = "";
        /// 当前时间
        Calendar currentC = Calendar.getInstance();
        /// 当前为这一年的哪天（从1月1号开始）
        int currDay = currentC.get(Calendar.DAY_OF_YEAR);

        Calendar msgC = Calendar.getInstance();
        Date msgData = new Date(time);
        /// 设置消息时间
        msgC.setTime(msgData);
        int msgDay = msgC.get(Calendar.DAY_OF_YEAR);

        /// 今天  ==》 "今天"
        SimpleDateFormat sDFormat = null;
        // The day of the year and the year are compared. Every other day falls through to the
        // month-and-day pattern.
        if (msgDay == currDay && msgC.get(Calendar.YEAR) == currentC.get(Calendar.YEAR)) {
            sDFormat = new SimpleDateFormat("今天 HH:mm");
            date = sDFormat.format(msgData);
        } else {
            /// 今天以前
            sDFormat = new SimpleDateFormat("MM月dd日 HH:mm");
            date = sDFormat.format(msgData);
        }
        return date;
    }

    /**
     * Expects yyyy-MM-dd. If parsing fails, the calendar stays at the current time rather than
     * becoming null.
     */
    public static Calendar convertStringToCalendar(String dateStr) {
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(dateStr);
            calendar.setTime(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public static Calendar convertStringToCalendar(String date, String format) {
        Calendar calendar = Calendar.getInstance();
        // An empty or unparseable string gives a timestamp of 0, so the calendar is then set to
        // the epoch.
        calendar.setTimeInMillis(covertToTimestamp(date, format));
        return calendar;
    }


    public static long covertToTimestamp(String date) {
        // With no pattern, the input must match DEFAULT_DATE_FORMAT, including the time part.
        return covertToTimestamp(date, null);
    }

    public static long covertToTimestamp(String date, String formate) {
        SimpleDateFormat sdf = new SimpleDateFormat(!TextUtils.isEmpty(formate) ? formate : DEFAULT_DATE_FORMAT);
        // Stays 0 for empty input or a parse failure, so callers cannot tell those cases from a
        // real epoch timestamp.
        long timeStamp = 0;
        if (!TextUtils.isEmpty(date)) {
            try {
                Date d = sdf.parse(date);
                timeStamp = d.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return timeStamp;
    }

    public static int convertToWeekId(long time) {
        Calendar msgC = Calendar.getInstance();
        Date msgData = new Date(time);
        msgC.setTime(msgData);
        // Returns Calendar's numbering: 1 for Sunday through 7 for Saturday.
        return msgC.get(Calendar.DAY_OF_WEEK);
    }

    // 当前日期，向前或向后推几天
    public static String nextDate(int next) {
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // A negative next moves back in time. Calendar.add carries the change across month and
        // year boundaries.
        calendar.add(Calendar.DATE, next);
        date = calendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat(DEFAULT_DATE_FORMAT_NO_HOUR);
        String dateString = formatter.format(date);
        return dateString;
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @param pre    开始日期
     * @param next   结束日期
     * @param formate 日期格式
     * @return 两个日期之间相差的天数
     */
    @Deprecated
    public static long betweenDay(@NonNull String pre, @NonNull String next, String formate) {
        SimpleDateFormat sf = new SimpleDateFormat(!TextUtils.isEmpty(formate) ? formate : DEFAULT_DATE_FORMAT);
        long day = 0L;
        try {
            Date beginDate = sf.parse(pre);
            Date endDate = sf.parse(next);
            // Integer division truncates toward zero, so 36 hours apart gives 1, and a reversed
            // order gives a negative count. A span that crosses a daylight-saving change can be an
            // hour short and drop one day. If either string fails to parse, day stays 0.
            day = (endDate.getTime() - beginDate.getTime()) / (24 * 60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }
}
