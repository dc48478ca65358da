package com.dorrinex.lib.notif;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.util.Date;

/**
 * This Service aims to make a notification on the device
 * */
public class NotificationService extends Service
{
	/**
	 * Implement Runnable to create a thread
	 * This thread will make the Notification after a given time
	 * */
	class NotificationAction implements Runnable
	{
		/**
		 * Id of the start this thread serves
		 * */
		private int _startId;

		NotificationAction(int startId)
		{
			_startId = startId;
		}

		/**
		 * Wait for the given time, then post the Notification and stop the Service
		 * */
		public void run()
		{
			// d2 starts equal to d1, so diff starts at 0 and then measures wall-clock time since
			// this thread began. With _timeToWait 1200 the checks see about 500, 1000 and 1500 ms,
			// so the post comes after about 1500 ms.
			Date d1 = new Date();
			Date d2 = d1;
			long diff = d2.getTime() - d1.getTime();

			// If _timeToWait is 0 or negative the loop never runs and the notification is posted
			// at once.
			while (diff < _timeToWait)
			{
				if (debug)
				{
					Log.d(TAG, "diff = " + diff + " < " + _timeToWait);
				}
				try
				{
					// Time is checked only every 500 ms, so the post can come up to one step late.
					Thread.sleep(500);
				}
				catch (InterruptedException e)
				{
					Log.e(TAG, "Error : " + e.toString());
					// onDestroy interrupts this thread, which lands here and ends it without
					// posting.
					return;
				}
				d2 = new Date();
				diff = d2.getTime() - d1.getTime();
			}
			if (debug)
			{
				Log.d(TAG, "diff = " + diff + " < " + _timeToWait);
			}
			
			// A fixed NOTIF_ID means a later post replaces an earlier one from this service
			// instead of adding a second.
			_nm.notify(NOTIF_ID, _notification);
			// The service exists only to wait, so it stops itself once the notification is out,
			// unless a later start is still waiting.
			stopSelf(_startId);
		}
	}

    /**
     * Here the tag to identify debug traces
     * */
    protected static String TAG = "NotificationService";
    
    /**
     * ID for the Notification created
     * */
    protected static final int NOTIF_ID = 1;

    /**
     * The Thread which execute the notification
     * */
    protected Thread _thread;

    /**
     * The Class of the Activity to wake up with an intent 
     * */
    protected Class<?> _classToWakeUp;

    /**
     * Time to wait before making the notification
     * */
    protected long _timeToWait;

    /**
     * Reference on the NotificationManager
     * */
    protected NotificationManager _nm;
    /**
     * Real Notification object
     * */
    protected Notification _notification;

    /**
     * Icon parameter for the Notification object
     * */
    protected int _icon = -1;
    /**
     * TickerText parameter for the Notification object
     * */
    protected CharSequence _tickerText = "";
    /**
     * ContentTitle parameter for the Notification object
     * */
    protected CharSequence _contentTitle = "";
    /**
     * ContentText parameter for the Notification object
     * */
    protected CharSequence _contentText = "";
    /**
     * When parameter for the Notification object
     * */
    protected long _when = 0;
    /**
     * Enables debug traces
     * */
    protected boolean debug = false;

    /**
     * When Service is started
     * */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
    	if (debug)
    	{
    		Log.d(TAG, "Service Started");
    	}
				
		Bundle extras = intent.getExtras();
		if (extras != null)
		{
			// A missing "time" extra reads as 0, which keeps the current _timeToWait (0 unless set
			// before).
			long time = extras.getLong("time");
			if (time != 0)
			{
				_timeToWait = time;
			}
		}

        // With nothing to show, the service stops at once and posts nothing.
        if (createNotif() == true)
        {
        	// start the Thread
	        _thread = new Thread(new NotificationAction(startId));
	        _thread.start();
        }
        else
        {
        	stopSelf();
        }
    	
    	// if Service is killed => not restarted
        return Service.START_NOT_STICKY;
    }
	
    /**
     * When Service is destroyed
     * */
    @Override
	public void onDestroy()
	{
		super.onDestroy();
		if (debug)
    	{
    		Log.d(TAG, "Service Destroyed");
    	}
    	
		if ((_thread != null) && (_thread.isAlive()))
		{
			// Interrupting breaks the sleep, so a notification still waiting is dropped when the
			// service is destroyed.
			_thread.interrupt();
		}
	}

    /**
     * Method to create the Notification object
     * and store it
     * @return boolean : false if no notification parameter is set
     * */
    protected boolean createNotif()
    {
    	boolean isCreated = false;
    	
    	// Nothing is created only while all four parameters still hold their initial values; at
    	// least one must be set first.
    	if (_icon == -1 && _tickerText == "" && _contentTitle == "" && _contentText == "")
    	{
    		// exit method and keep isCreated at false
    	}
    	else
    	{
	        // get the Notification Manager
	        _nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);     
	
	        // default time of the notification is now
	        if (_when == 0)
	        {
	        	Date d = new Date();
	        	// _when is set only once, so later starts in the same instance reuse this first
	        	// timestamp.
	        	_when = d.getTime();
	        }
	        _notification = new Notification(_icon, _tickerText, _when);
		
	        // The PendingIntent to launch our activity if the user selects this notification
	        Context context = getApplicationContext();
	        Intent notificationIntent = new Intent(this, _classToWakeUp);
	        // With request code 0 and flags 0, an equal intent for the same activity class gets
	        // back the PendingIntent the system already holds.
	        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
	        _notification.setLatestEventInfo(context, _contentTitle, _contentText, contentIntent);
	        
	        isCreated = true;
    	}
    	return isCreated;
    }
	
    /**
     * @return IBinder
     * */
    @Override
    public IBinder onBind(Intent intent)
    {
        // Only started, never bound.
        return null;
    }

}
