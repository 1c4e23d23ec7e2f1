/*
 * Converts millisecond or second counts into clock-style or textual duration strings, formats
 * instants with SimpleDateFormat patterns, and reads the current time from a web server's HTTP
 * Date header on a background task. All methods are static and share no state; each date method
 * builds its own formatter with the default locale and time zone.
 */
package com.drabero.component.util;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
	public static final int SECONDS_PER_DAY      = 24 * 60 * 60;
	public static final int SECONDS_PER_HOUR     = 60 * 60;
	public static final int SECONDS_PER_MINUTE   = 60;
	public static final int MINUTES_PER_HOUR     = 60;
	public static final int MILLI_PER_SECOND     = 1000;
	public static final int MILLI_PER_MINUTE     = 60 * 1000;
	public static final int MILLI_PER_HOUR       = 60 * 60 * 1000;
    /**
     * Receives the server time in epoch milliseconds, or 0 when the response has no Date header.
     */
    public interface OnCallBalck{
        void onTime(long time);
    }
	public  static String format2MS(long time){
		long sec=(time/1000);
		// Under one second counts as zero; 125000 ms gives 02:05, and minutes are never wrapped
		// into hours.
		if(sec<=0)return "00:00";
		long m=sec%60;
		return String.format("%02d:%02d",sec/60,m);
	}
	public  static String format2MS2(long time){
		if(time<=0)return "0s";
		return time+"s";
	}

	//取网络时间
	public static void getNetTime(OnCallBalck back){
        // back is called from inside the task given to ThreadUtils.doOnIOThread once the header is
        // read.
        ThreadUtils.doOnIOThread(()->{
			try {
				URL url = new URL("http://www.baidu.com");
				URLConnection conn =url.openConnection();
				long  ld;
				try {
					// disconnect in finally frees the connection even when connect or getDate
					// throws; any exception skips the callback and is only printed.
					conn.connect();
					ld=conn.getDate();
				} finally {
					if (conn instanceof HttpURLConnection) ((HttpURLConnection) conn).disconnect();
				}
                if (back!=null)back.onTime(ld);
			} catch (Exception e) {
				e.printStackTrace();
			}
        });

	}

	public static String millisToString(long millis) {
		return millisToString(millis, false);
	}
	/**
	 * 秒转换成时间 2小时10分钟的秒转换成2:10:00 int t为秒时间
	 */
	public static String secondToString(int t) {
		// The sign is stripped and re-added as a prefix: 7800 gives 2:10:00, 125 gives 2:05, -125
		// gives -2:05.
		boolean negative = t < 0;
		t = Math.abs(t);

		int seconds = t % 60;
		int minutes = (t / 60) % 60;
		int hours = t / 3600;

		final DecimalFormat fmt = (DecimalFormat) NumberFormat
				.getInstance(Locale.US);
		fmt.applyPattern("00");

		StringBuilder text = new StringBuilder();
		if (hours > 0) {
			return text.append(negative ? "-" : "").append(hours).append(":")
					.append(fmt.format(minutes)).append(":").append(fmt.format(seconds))
					.toString();
		} else {
			return text.append(negative ? "-" : "").append(minutes)
					.append(":").append(fmt.format(seconds)).toString();
		}
	}

	static String millisToString(long millis, boolean text) {
		boolean negative = millis < 0;
		millis = Math.abs(millis);

		// Each division peels off one unit: 3,900,000 ms becomes 3900 s, leaving 0 seconds, 5
		// minutes and 1 hour.
		millis /= 1000;
		int seconds = (int) (millis % 60);
		millis /= 60;
		int minutes = (int) (millis % 60);
		millis /= 60;
		int hours = (int) millis;

		final DecimalFormat fmt = (DecimalFormat) NumberFormat
				.getInstance(Locale.US);
		fmt.applyPattern("00");
		// millis now holds the total hours as a long
		if (text) {
			// Text form: 3,900,000 ms gives 1h05min, 90,000 ms gives 1min with seconds dropped,
			// 45,000 ms gives 45s.
			if (millis > 0) {
				return new StringBuilder().append(negative ? "-" : "")
						.append(hours).append("h").append(fmt.format(minutes))
						.append("min").toString();
			} else {
				if (minutes > 0) {
					return new StringBuilder().append(negative ? "-" : "")
							.append(minutes).append("min").toString();
				} else {
					return new StringBuilder().append(negative ? "-" : "")
							.append(seconds).append("s").toString();
				}
			}
		} else {
			if (millis > 0) {
				return new StringBuilder().append(negative ? "-" : "")
						.append(hours).append(":").append(fmt.format(minutes))
						.append(":").append(fmt.format(seconds)).toString();
			} else {
				return new StringBuilder().append(negative ? "-" : "")
						.append(minutes).append(":").append(fmt.format(seconds))
						.toString();
			}
		}
	}


	public static String toTime(int time) {

		// Input is milliseconds and only minutes and seconds are printed, so whole hours drop out:
		// 3,725,000 ms is 62 minutes, wrapped to 02, giving 02:05.
		time /= 1000;

		int minute = time / 60;
		int hour;

		if (minute >= 60) {
			hour = minute / 60;
			minute %= 60;
		}

		int second = time % 60;

		return String.format("%02d:%02d", minute, second);
	}

	public static String toTimeBySecond(int time) {

		// Same as toTime but the input is already seconds: 3725 gives 02:05.
		int minute = time / 60;
		int hour;

		if (minute >= 60) {
			hour = minute / 60;
			minute %= 60;
		}

		int second = time % 60;

		return String.format("%02d:%02d", minute, second);
	}

	public static String getTime(long milliseconds){
		Date dt = new Date(milliseconds);
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
		return sdf.format(dt);
	}

	public static String getNow(long milliseconds){
		Date dt = new Date(milliseconds);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(dt);
	}
	
	public static String getTimestampStr() {
		return Long.toString(System.currentTimeMillis());
	}
	
	/**
	 * The slash in the pattern yields a two-level path, year-month then day.
	 */
	public static String getPathByTime(long milliseconds ) {
		Date dt = new Date(milliseconds);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM/dd");
		return sdf.format(dt);
	}
  
    public static String obtainTimes(long mills){
        Date d = new Date(mills);
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss:SSS");
        return sdf.format(d);
    }

	/**
	 * 将毫秒转换成时分秒
	 * @param millis 毫秒数
	 */
	public static String formatTime2HMS(long millis){
		// Hours are not wrapped at 24: 90,000,000 ms gives 25:00:00.
		long s = millis/1000;
		long m =s/60;
		long h=m/60;
		m%=60;
		s%=60;
		return String.format("%02d:%02d:%02d",h,m,s);
	}

	/**
	 * 将一个毫秒数转换成 时:分:秒 的格式输出
	 * @param  millis 毫秒数
	 */
	public static String format2HHmmss(long millis) {
		// Non-positive input returns two fields while positive input returns three.
		if(millis<=0) return "00:00";
		long hh = millis / (60 * 60 * 1000);
		millis = millis % (60 * 60 * 1000);
		long mm = millis / (60 * 1000);
		millis = millis % (60 * 1000);
		long ss = millis / 1000;

		return String.format("%02d:%02d:%02d",hh, mm, ss);
	}

	/**
	 * 根据传入的毫秒数， 按指定的时间格式 输出 时间
	 */
	public static String format(long millis,String pattern) {
		Date dt = new Date(millis);
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(dt);
	}
}
