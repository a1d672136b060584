/*
 * Gives the rest of the app one static entry point for statistics, forwarding every call unchanged
 * to the matching static method of StatisticsAgent. It also holds a public StatisticsAgent
 * instance created when the class loads.
 */
package com.jalnovia.statisticsservice;

import android.content.Context;

import com.jalnovia.statisticsservice.console.StatisticsAgent;

import java.util.Map;

public class AIClickAgent {


	  /**
	   * onPause and onResume forward activity lifecycle points to the agent, so they are meant to
	   * be called in pairs from each activity.
	   */
	  public static void onPause(Context context)
	  {
	    StatisticsAgent.onPause(context);
	  }
	  
	  
	  public static void onResume(Context context)
	  {
	    StatisticsAgent.onResume(context);
	  }
	  
	  
	  public static void init(Context context)
	  {
	    StatisticsAgent.init(context);
	  }
	  
	  
	  public static void onEvent(Context context, String EventID, String tags, Map value)
	  {
	    StatisticsAgent.onEvent(context,EventID, tags, value);
	  }

	  
	  /**
	   * Unlike the one-argument overload, this passes a page title and an info map along with the
	   * page name.
	   */
	  public static void onPageStart(String pageName, String page_title, Map in_info)
	  {
	    StatisticsAgent.onPageStart(pageName, page_title, in_info);
	  }

	  
	  
	  public static void onPageEnd(String pageName)
	  {
	    StatisticsAgent.onPageEnd(pageName);
	  }
	  
	  public static void onPageStart(String pageName)
	  {
	    StatisticsAgent.onPageStart(pageName);
	  }
	  
	  
	  public static void setDebugMode(boolean value)
	  {
	    StatisticsAgent.setDebugMode(value);
	  }
	  
	  
	  public static void openActivityDurationTrack(boolean value)
	  {
	    StatisticsAgent.openActivityDurationTrack(value);
	  }
	  
	  
	  public static void setRequestURL(String url)
	  {
	    StatisticsAgent.setRequestURL(url);
	  }
	  
	  
	  public static void setCatchUncaughtExceptions(boolean value)
	  {
	    StatisticsAgent.setCatchUncaughtExceptions(value);
	  }
	  
	  /**
	   * Created once, when the class is initialised.
	   */
	  public static StatisticsAgent agent = new StatisticsAgent();
	}
