/*
 * Converts between "yyyy-MM-dd" dates and numeric timestamp strings, and describes in Chinese how
 * long ago a timestamp was. Each call builds a new SimpleDateFormat, which uses the default time
 * zone and locale. toTimestamp returns seconds, formatTimestamp and formatTimestampWith read their
 * argument as milliseconds, and formatRelativeTime reads its argument as seconds.
 */
package util.date;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import util.StringUtils;

public final class DateUtils
{
	public static String toTimestamp(String date)
    {
        DateFormat dateFormat = defaultFormat();

        try
        {
            // Integer division by 1000 drops the milliseconds, so the result is whole seconds
            // since the epoch for midnight of that date.
            long timestamp = dateFormat.parse(date).getTime() / 1000;
            return String.valueOf(timestamp);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            // Unparseable input gives an empty string instead of an exception.
            return "";
        }
    }

    @SuppressLint("SimpleDateFormat")
    private static DateFormat createFormat(String format)
    {
        return new SimpleDateFormat(format);
    }

    @SuppressLint("SimpleDateFormat")
    private static DateFormat defaultFormat()
    {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    public static String formatTimestamp(String timestamp)
    {
        if (StringUtils.isEmpty(timestamp))
        {
            return "";
        }
        // The string is read as milliseconds, and a non-numeric value throws
        // NumberFormatException.
        Date date = new Date(Long.parseLong(timestamp));
        return defaultFormat().format(date);
    }

    public static String formatTimestampWith(String timestamp,
                                             String format)
    {
        if (StringUtils.isEmpty(timestamp))
        {
            return "";
        }
        Date date = new Date(Long.parseLong(timestamp));
        return createFormat(format).format(date);
    }

    public static String formatRelativeTime(String timestamp)
    {
        if (StringUtils.isEmpty(timestamp))
        {
            return "未知";
        }
        // Appending three zeros turns seconds into milliseconds, so "1700000000" becomes
        // 1700000000000.
        long publishTime = Long.parseLong(timestamp + "000");
        long timeDiff = System.currentTimeMillis() - publishTime;
        long diffSecond = timeDiff / 1000;

        // Division truncates, so 7200 seconds gives 2小时前, and 691200 seconds (8 days) gives 1周前. A
        // future timestamp makes the difference negative and also lands here.
        if (diffSecond < 60)
        {
            return "刚刚";
        }
        else if (diffSecond < 60 * 60)
        {
            return diffSecond / 60 + "分钟前";
        }
        else if (diffSecond < 60 * 60 * 24)
        {
            return diffSecond / 60 / 60 + "小时前";
        }
        else if (diffSecond < 60 * 60 * 24 * 7)
        {
            return diffSecond / 24 / 60 / 60 + "天前";
        }
        else if (diffSecond < 60 * 60 * 24 * 30)
        {
            return diffSecond / 24 / 60 / 60 / 7 + "周前";
        }
        else if (diffSecond < 60 * 60 * 24 * 365)
        {
            return diffSecond / 24 / 60 / 60 / 30 + "个月前";
        }
        else
        {
            return diffSecond / 24 / 60 / 60 / 365 + "年前";
        }
    }
}
