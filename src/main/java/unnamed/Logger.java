/*
 * Wraps android.util.Log behind one static switch. Every method drops its message unless
 * setEnabled(true) has been called. The flag starts false and is shared by all callers in the
 * process. Methods without a tag argument use TAG. The short-named methods at the end only
 * delegate to the longer ones, so they obey the same switch.
 */
package unnamed;

import android.util.Log;

public class Logger
{
	public static final String TAG = "ZTLOG";
	public static final String TAG_CORE = "ZTLOGCORE";
		
	/**
	 * Written by setEnabled and setDebugEnabled, and read by every logging method before it calls
	 * Log.
	 */
	private static boolean enabled = false;
	public static void setEnabled(boolean enable)
	{
		enabled = enable;
	}
	
	public static void info(String tag, String message)
	{
		if (enabled)
		{
			Log.i(tag, message);
		}
	}
	
	public static void debug(String tag, String message)
	{
		if (enabled)
		{
			Log.d(tag, message);
		}
	}
	
	public static void debugValue(String tag, Object value)
	{
		if (enabled)
		{
			// toString runs only while logging is enabled, so a null value throws only then.
			Log.d(tag, value.toString());
		}
	}
	
	public static void debug(String message)
	{
		if (enabled)
		{
			Log.d(TAG, message);
		}
	}
	
	public static void warn(String message)
	{
		if (enabled)
		{
			Log.w(TAG, message);
		}
	}
	
	public static void warnTagged(String tag, String message)
	{
		if (enabled)
		{
			Log.w(tag, message);
		}
	}	
	public static void error(String message)
	{
		if (enabled)
		{
			Log.e(TAG, message);
		}
	}
	public static void errorTagged(String tag, String message)
	{
		if (enabled)
		{
			Log.e(tag, message);
		}
	}
	
	public static void logException(Exception ex)
	{
		if (enabled)
		{
			// Only the message is logged, with no stack trace; a null message appears as the text
			// "null".
			Log.e(TAG, "Exception: " + ex.getMessage());
		}
	}	
		
	public static void logExceptionWithTag(String tag, Exception ex)
	{
		if (enabled)
		{
			Log.e(tag, "Exception: " + ex.getMessage());
		}
	}

	public static void logThrowable(String tag, Throwable t)
	{
		if (enabled)
		{
			// toString gives the throwable's class name followed by its message, if it has one.
			Log.e(tag, t.toString());
		}
	}

	/** The ZT SDK's short names for the calls above. */
	public static void setDebugEnabled(boolean enable)
	{
		setEnabled(enable);
	}

	public static void log(String message)
	{
		debug(message);
	}

	public static void log(String tag, String message)
	{
		debug(tag, message);
	}

	public static void d(String tag, String message)
	{
		debug(tag, message);
	}

	public static void i(String message)
	{
		info(TAG, message);
	}

	public static void e(String message)
	{
		error(message);
	}

	public static void w(String tag, String message)
	{
		warnTagged(tag, message);
	}
}
