package com.dorrinex.lib.webservice;

import org.json.JSONArray;

/**
 * One call of a web service function
 */
public class WSRequest
{
	private String _function;
	private JSONArray _args;
	private boolean _storable;
	private IWSCallback _callback;

	/**
	 * @param storable   Whether the request may be kept in WSRequestStorage to be sent later
	 * @param callback   May be null
	 */
	public WSRequest(String function, JSONArray args, boolean storable, IWSCallback callback)
	{
		_function = function;
		_args = args;
		_storable = storable;
		_callback = callback;
	}

	public String getFunction()
	{
		return _function;
	}

	public JSONArray getArgs()
	{
		return _args;
	}

	public boolean isStorable()
	{
		return _storable;
	}

	public IWSCallback getCallback()
	{
		return _callback;
	}
}
