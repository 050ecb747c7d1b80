package at.cdes.tapestry.pages.maintainance;

import at.cdes.tapestry.pages.CDESBasePage;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Simple Page which shows some statistic and memory usage information
 * of the node on which the request was handled.
 *
 */
public abstract class AppStatus extends CDESBasePage
{

    public String getJvmVersion()
    {
	return System.getProperty("java.version");
    }

    /**
     * Both values are in bytes and describe the current heap of this node. Free memory is part of
     * the total; the total is not the maximum heap.
     */
    public long getFreeMem()
    {
	return Runtime.getRuntime().freeMemory();
    }

    public long getTotalMem()
    {
	return Runtime.getRuntime().totalMemory();
    }

    public String getTimeZoneInfo()
    {
        return TimeZone.getDefault().getID();
    }

    public String getLocaleInfo()
    {
        return Locale.getDefault().toString();
    }

    public int getProjectCount()
    {
	return super.getLoginLessOperations().countProjects();
    }
}
