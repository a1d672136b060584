package com.jalnovia.statisticsservice.c;

public final class TimeUtils
{
    /**
     * 毫秒/小时
     */
    public static final int  MILLIS_PER_HOUR  = 3600000;

    /**
     * 毫秒/天
     */
    public static final int  MILLIS_PER_DAY   = 86400000;

    /**
     * 毫秒/分
     */
    public static final int  MILLIS_PER_MINUTE = 60000;

    /**
     * 计算当前时间到开始时间所用的毫秒数。
     * @param start 开始时间
     * @return 当前时间与开始时间中间所用的毫秒数（截断为int范围）。
     */
    private static long elapsedMillis(long start)
    {
        return (int)(System.currentTimeMillis() - start);
    }

    /**
     * 将int Millis数转换成Hours
     * 
     * @param millis 毫秒
     * @return 小时数
     */
    private static int toHours(long millis)
    {
        // Whole hours only, for example 5400000 gives 1.
        return (int)(millis / MILLIS_PER_HOUR);
    }

    /**
     * 将毫秒数换算成分数部分。
     * @param millis 毫秒
     * @return 分钟数
     */
    private static int toMinutesPart(long millis)
    {
        // Minutes left after whole hours, for example 5400000 gives 30.
        return (int)((millis % MILLIS_PER_HOUR) / MILLIS_PER_MINUTE);
    }

    /**
     * 将毫秒数换算成秒数部分。
     * @param millis 毫秒数
     * @return 秒数
     */
    private static int toSecondsPart(long millis)
    {
        // Seconds left after whole minutes, for example 3723000 gives 3.
        return (int)(((millis % MILLIS_PER_HOUR) % MILLIS_PER_MINUTE) / 1000);
    }

    /**
     * 计算从开始时间到结束时间所用的时间
     * @param elapsed 开始时间
     * @param finished 结束时间
     * @return 有一天小时分钟的Custom状式。  无秒数
     */
    private static String formatElapsed(long elapsed, long finished)
    {
        // A negative difference is clamped to 0, giving "0天0小时0分钟".
        long elapsedMillis = finished - elapsed;
        if (elapsedMillis < 0)
        {
            elapsedMillis = 0;
        }
        // The difference is split by 86400, 3600 and 60, and any remainder below 60 is dropped.
        // For example, 90061 gives "1天1小时1分钟".
        int days = (int)(elapsedMillis / 86400);
        // The cast applies to the remainder, which always fits an int, before dividing by 3600.
        int hours = (int)(elapsedMillis % 86400) / 3600;
        int minutes = (int)(elapsedMillis % 3600) / 60;
        
        return days + "天" + hours + "小时" + minutes + "分钟";
    }
    
    
    /**
     * 计算从开始时间到结束时间所用的时间并格式化。
     * @param start 开始时间
     * @param end 结束时间
     * @return if end is before start，return "0天0小时0分钟", or format the difference to string by
     * format '*天*小时*分钟'
     */
    private static String formatDuration(long start, long end)
    {
        // Same clamping and splitting as formatElapsed, for example 90061 gives "1天1小时1分钟".
        long elapsedMillis = end - start;
        if (elapsedMillis < 0)
        {
            elapsedMillis = 0;
        }
        
        int days = (int)(elapsedMillis / 86400);
        int hours = (int)(elapsedMillis % 86400) / 3600;
        int minutes = (int)(elapsedMillis % 3600) / 60;
        
        return days + "天" + hours + "小时" + minutes + "分钟";
    }

}
