/*
 * Carries Facebook login, logout and Graph call outcomes from whoever fires them to the registered
 * listeners, kept in four static lists shared by the process. Each on... method picks one list and
 * calls each of its listeners in registration order; nothing ties a reply to the request that
 * asked for it.
 */
package com.dorrinex.lib.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static hub of the Facebook events: each event reaches every listener of its kind, on the thread
 * that fires it. Listeners are called over a copy of the lists, so they may add or remove
 * listeners while called.
 */
public class DorrinexFacebookSessionEvents
{
	public interface AuthListener
	{
		void onAuthSucceed();

		void onAuthFail(String error);
	}

	public interface LogoutListener
	{
		void onLogoutBegin();

		void onLogoutFinish();
	}

	/**
	 * Auth, logout and post listeners can only be added here, so they stay registered for the life
	 * of the process.
	 */
	private static List<AuthListener> _authListeners = new CopyOnWriteArrayList<AuthListener>();
	private static List<LogoutListener> _logoutListeners = new CopyOnWriteArrayList<LogoutListener>();
	private static List<DorrinexFacebookGetCallListener> _getCallListeners = new CopyOnWriteArrayList<DorrinexFacebookGetCallListener>();
	private static List<DorrinexFacebookPostCallListener> _postCallListeners = new CopyOnWriteArrayList<DorrinexFacebookPostCallListener>();

	public static void addAuthListener(AuthListener listener)
	{
		_authListeners.add(listener);
	}

	public static void addLogoutListener(LogoutListener listener)
	{
		_logoutListeners.add(listener);
	}

	public static void addGetCallListener(DorrinexFacebookGetCallListener listener)
	{
		_getCallListeners.add(listener);
	}

	/**
	 * Removes one occurrence; a listener added twice stays registered once.
	 */
	public static void removeGetCallListener(DorrinexFacebookGetCallListener listener)
	{
		_getCallListeners.remove(listener);
	}

	public static void addPostCallListener(DorrinexFacebookPostCallListener listener)
	{
		_postCallListeners.add(listener);
	}

	public static void onLoginSuccess()
	{
		for (AuthListener listener : _authListeners)
		{
			listener.onAuthSucceed();
		}
	}

	public static void onLoginError(String error)
	{
		for (AuthListener listener : _authListeners)
		{
			listener.onAuthFail(error);
		}
	}

	/**
	 * Begin and finish are separate calls, each run through the whole logout list in turn.
	 */
	public static void onLogoutBegin()
	{
		for (LogoutListener listener : _logoutListeners)
		{
			listener.onLogoutBegin();
		}
	}

	public static void onLogoutFinish()
	{
		for (LogoutListener listener : _logoutListeners)
		{
			listener.onLogoutFinish();
		}
	}

	/**
	 * Every get listener receives every reply, including replies to requests another listener
	 * made.
	 */
	public static void onGetComplete(String response)
	{
		for (DorrinexFacebookGetCallListener listener : _getCallListeners)
		{
			listener.onCallComplete(response);
		}
	}

	public static void onGetError()
	{
		for (DorrinexFacebookGetCallListener listener : _getCallListeners)
		{
			listener.onCallError();
		}
	}

	public static void onPostComplete()
	{
		for (DorrinexFacebookPostCallListener listener : _postCallListeners)
		{
			listener.onCallComplete();
		}
	}

	/**
	 * Post listeners learn only success or failure, with no reply body.
	 */
	public static void onPostError()
	{
		for (DorrinexFacebookPostCallListener listener : _postCallListeners)
		{
			listener.onCallError();
		}
	}
}
