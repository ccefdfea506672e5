/*
 * Formats and converts date-time strings in yyyy-MM-dd HH:mm:ss form and fetches a server time.
 * getMonthDayHourMinuteTime shortens a timestamp relative to the current day by way of
 * getHourAndMin and getTime. getNetworkTime reads the Date header of a connection and falls back
 * to the device clock.
 */
package cn.qk.ejkj.com.topline.util;

import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {


    public static final String getMonthDayHourMinuteTime(String strTime) {
        // Parsing uses the default time zone and locale; a string that does not match the pattern
        // prints a ParseException and returns null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = sdf.parse(strTime);
            Calendar c = Calendar.getInstance();
            Calendar hisCalendar = Calendar.getInstance();
            hisCalendar.setTime(d);
            int currentYear = c.get(Calendar.YEAR);
            int currentDay = c.get(Calendar.DAY_OF_YEAR);
            int hisYear = hisCalendar.get(Calendar.YEAR);
            int hisDay = hisCalendar.get(Calendar.DAY_OF_YEAR);
            // A time from the current day shows only HH:mm, one from another day of the current
            // year shows MM-dd HH:mm, and anything from another year keeps the full year.
            if (currentYear == hisYear) {
                if (currentDay == hisDay) {
                    return getHourAndMin(d);
                } else {
                    return getTime(d, "MM-dd HH:mm");
                }
            } else {
                return getTime(d, "yyyy-MM-dd HH:mm");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static String getHourAndMin(Date dat) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(dat);
    }


    public static String getTime(Date dat, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(dat);
    }


    /**
     * Returns milliseconds since the epoch and throws ParseException for text that does not fit
     * the pattern.
     */
    public static long dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        return date.getTime();
    }

    public static String stampToMinute(long s) {
        // Only the minute-of-hour field of the stamp, 00 to 59, is returned.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm");
        Date date = new Date(s);
        return simpleDateFormat.format(date);
    }


    /**
     * 获取网络时间，失败时返回本地时间
     */
    public static long getNetworkTime() {
        try {//取得资源对象
            URL url = new URL("http://time.example:443/");
            //生成连接对象
            URLConnection uc = url.openConnection();
            // The 5-second read and connect timeouts bound how long this blocking call can wait.
            uc.setReadTimeout(5 * 1000);
            uc.setConnectTimeout(5 * 1000);
            //发出连接
            uc.connect();
            //取得返回的数据
            long dateL = uc.getDate();
            // URLConnection.getDate() returns 0 when the response has no Date header; local time
            // is returned then.
            return dateL != 0 ? dateL : new Date().getTime();
        } catch (Exception e) {
            // Any failure, including a timeout or an unreachable host, falls back to the device
            // clock, so the method always returns a time, possibly a local one.
            return new Date().getTime();
        }
    }
}
