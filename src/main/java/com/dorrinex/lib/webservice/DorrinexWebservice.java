package com.dorrinex.lib.webservice;

import android.app.Activity;
import android.util.Log;

import com.dorrinex.lib.util.WebserviceConsts;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry point of the Dorrinex Webservice
 */
public class DorrinexWebservice
{
	/**
	 * Orders the highest "bestscoreWeek" first. If either object lacks that int, the pair counts
	 * as equal.
	 */
	class FriendsScoreComparator implements Comparator<JSONObject>
	{
		public int compare(JSONObject jo1, JSONObject jo2)
		{
			try
			{
				int score1 = jo1.getInt("bestscoreWeek");
				int score2 = jo2.getInt("bestscoreWeek");
				if (score1 > score2)
				{
					return -1;
				}
				if (score1 < score2)
				{
					return 1;
				}
			} catch (JSONException e)
			{
				if ((e != null) && (e.getMessage() != null))
				{
					Log.e(DorrinexWebservice.TAG, e.getMessage());
				}
			}
			return 0;
		}
	}

	/**
	 * Gathers friend ranks over several batch requests and reports once, after the last batch, to
	 * _friendsRankCompleteCallback. One instance is reused by every getFriendsRank call.
	 */
	class GetFBFriendsRankCallback implements IWSCallback
	{
		private JSONObject _friendsRank;
		private JSONObject[] _datas;
		private JSONArray _result;
		private int _resultLength;
		private int _datasIndex;
		private int _resultIndex;

		private Comparator<JSONObject> _friendsScoreComparator = new FriendsScoreComparator();

		/**
		 * Initialize, prepare buffers 
		 * @param size   Number of Friends
		 */
		public void initialize(int size) {
			// Sized to the number of ids, and every batch appends at _datasIndex, so each reply
			// must hold at most one result per requested id.
			_datas = new JSONObject[size];
			_datasIndex = 0;
		}

		/**
		 * Start after getting results batch, compute results+datas to send back
		 * @param json   Results batch
		 */
		public void onSuccess(JSONObject json) {
			try
			{
				_result = json.getJSONArray("results");
				_resultLength = _result.length();
				for (_resultIndex = 0; _resultIndex < _resultLength; _resultIndex++) {
					_datas[_datasIndex++] = _result.getJSONObject(_resultIndex);
				}

				// Now get all infos from all scores 
				if (_friendsRetrieved) 
				{
					// All friends ranks are retrieved
					
					// Copy result = remove nulls
					JSONObject[] untrimmed = _datas;
					// _friendsRetrieved was set before this batch was sent, so this reply is the
					// last one. Slots never filled are trimmed away: 250 ids with 240 results
					// gives length 240.
					_datas = new JSONObject[_datasIndex];
					_resultLength = _datasIndex;
					for (_datasIndex = 0; _datasIndex < _resultLength; _datasIndex++) {
						_datas[_datasIndex] = untrimmed[_datasIndex];
					}
					
					// Sort
					Arrays.sort(_datas, _friendsScoreComparator);

					// Stub result for reponse
					_friendsRank = new JSONObject();
					 // The sorted list is wrapped like a server reply: {"function":
					 // "getFacebookFriendsRank", "results": [...]}.
					 _friendsRank.put("function", "getFacebookFriendsRank");
					_result = new JSONArray();
					// After the copy loop _datasIndex equals the trimmed length, so this rereads
					// it.
					_resultLength = _datasIndex;
					for (_datasIndex = 0; _datasIndex < _resultLength; _datasIndex++) {
						_result.put(_datas[_datasIndex]);
					}
					_friendsRank.put("results", _result);
					
					// Send back to caller
					if (_friendsRankCompleteCallback != null)
					{
						_friendsRankCompleteCallback.onSuccess(_friendsRank);
					}
				}
				else
				{
					// Not finished, get more if remaining 					
					DorrinexWebservice.this.getFriends();
				}
			} catch (JSONException e)
			{
				if ((e != null) && (e.getMessage() != null))
				{
					Log.e(DorrinexWebservice.TAG, e.getMessage());
				}
				// A malformed batch reports failure, and no further batch is requested.
				this.onFailure();
			}
		}

		public void onFailure()
		{
			// Without a caller callback the failure is only logged, or not reported at all.
			if (_friendsRankCompleteCallback != null)
			{
				_friendsRankCompleteCallback.onFailure();
			}
		}
	}

	private Activity _activity;
	private List<String> _friendsIds;
	private boolean _friendsRetrieved;
	private int _friendsIndex;
	private GetFBFriendsRankCallback _friendsRankCallback;
	private IWSCallback _friendsRankCompleteCallback;

	// Intern objects
	private WebserviceConnector _connector;

	// const
	public static final String TAG = "DorrinexWS";

	/**
	 * Builds a new instance of the Webservice
	 * 
	 * @param activity
	 *            Main activity of the game
	 * @param appid
	 *            The appId of your game
	 * @param apikey
	 *            The apiKey of your game
	 * @param archi
	 *            The webservice architecture to use
	 */
	public DorrinexWebservice(Activity activity, String appid, String apikey, WebserviceConsts.WSArchitecture archi)
	{
		this.initialize(activity, appid, apikey, archi);
	}

	/**
	 * Builds a new instance of the Webservice
	 * 
	 * @param activity
	 *            Main activity of the game
	 * @param appid
	 *            The appId of your game
	 * @param apikey
	 *            The apiKey of your game
	 */
	public DorrinexWebservice(Activity activity, String appid, String apikey)
	{
		this.initialize(activity, appid, apikey, WebserviceConsts.WSArchitecture.PROD);
	}
	
	/*
	 * Webservice Methods
	 * */

	/**
	 * Gets the achievements of the user
	 * 
	 * @param refresh
	 *            Refresh flag sent to the server
	 */
	public void getAchievements(boolean refresh, IWSCallback callback)
	{
		if (refresh)
		{
			request("getUserAchievements", "[true]", false, callback);
		} else
		{
			request("getUserAchievements", "[false]", false, callback);
		}
	}

	/**
	 * Ranks are fetched 100 ids at a time, and the callback gets all of them once, sorted. All
	 * batch state lives in instance fields, so starting another call before this one completes
	 * overwrites it.
	 */
	public void getFriendsRank(List<String> friendsIds, IWSCallback callback)
	{
		// On met nos variables temporaires
		_friendsIds = friendsIds;
		_friendsRankCompleteCallback = callback;
		_friendsRetrieved = false;
		_friendsIndex = 0;

		// On crée l'instance de notre callback
		if (_friendsRankCallback == null)
		{
			_friendsRankCallback = new GetFBFriendsRankCallback();
		}
		// The buffer must be reset to this id list before the first batch goes out.
		_friendsRankCallback.initialize(_friendsIds.size());
		// Sends only the first batch. The others are chained from
		// GetFBFriendsRankCallback.onSuccess.
		getFriends();
	}

	/***************************************************************************
	 * Gets the general ranking
	 * 
	 * @param begin
	 *            First rank to get
	 * @param length
	 *            Number of ranks to get
	 **************************************************************************/
	public void getGeneralRank(int begin, int length,
			IWSCallback callback) {
		// Sent as a JSON array: begin 10 and length 20 give "[10,20]".
		request("getGeneralRank", "[" + begin + "," + length + "]",
				false, callback);
	}

	/**
	 * Gets the items ("Objects") of the user
	 * 
	 * @param refresh
	 *            Refresh flag sent to the server
	 */
	public void getItems(boolean refresh, IWSCallback callback)
	{
		if (refresh)
		{
			request("getUserObjects", "[true]", false, callback);
		} else
		{
			request("getUserObjects", "[false]", false, callback);
		}
	}

	/**
	 * Get the user information
	 * 
	 * @param refresh
	 *            Refresh flag sent to the server
	 */
	public void getUser(boolean refresh, IWSCallback callback)
	{
		if (refresh)
		{
			request("getUser", "[true]", false, callback);
		} else
		{
			request("getUser", "[false]", false, callback);
		}
	}

	/**
	 * Add an achievement to the user.
	 * 
	 * @param iid
	 *            The id of the achievement
	 */
	public void setAchievement(int iid)
	{
		setAchievement(iid, null);
	}

	/**
	 * Add an achievement to the user.
	 * 
	 * @param iid
	 *            The id of the achievement
	 */
	public void setAchievement(int iid, IWSCallback callback)
	{
		request("addUserAchievement", "[" + iid + "]", true, callback);
	}

	/**
	 * Set the email of the user in the server database.
	 * 
	 * @param email
	 *            The user's email
	 */
	public void setEmail(String email)
	{
		this.setEmail(email, null);
	}

	/**
	 * Set the email of the user in the server database.
	 * 
	 * @param email
	 *            The user's email
	 */
	public void setEmail(String email, IWSCallback callback)
	{
		// String.valueOf turns null into the text "null", so a null email is sent as ["null"].
		// quote escapes the value into a JSON string.
		request("setEmail", "[" + JSONObject.quote(String.valueOf(email)) + "]", true, callback);
	}

	/**
	 * Add an fbuid to the user.
	 * 
	 * @param fbuid
	 *            Facebook UID of the user you want to add to the current user
	 */
	public void setFBUID(String fbuid)
	{
		setFBUID(fbuid, null);
	}

	/**
	 * Add an fbuid to the user.
	 * 
	 * @param fbuid
	 *            Facebook UID of the user you want to add to the current user
	 */
	public void setFBUID(String fbuid, IWSCallback callback)
	{
		request("setFbuid", "[" + JSONObject.quote(String.valueOf(fbuid)) + "]", true, callback);
	}

	/**
	 * Add an item ("Object") to the user.
	 * 
	 * @param iid
	 *            The id of the object
	 */
	public void setItem(int iid)
	{
		setItem(iid, null);
	}

	/**
	 * Add an item ("Object") to the user.
	 * 
	 * @param iid
	 *            The id of the object
	 */
	public void setItem(int iid, IWSCallback callback)
	{
		request("addUserObject", "[" + iid + "]", true, callback);
	}

	/**
	 * Set the language of the user inside the server database.
	 * 
	 * @param lang
	 *            Language of the user
	 */
	public void setLang(String lang)
	{
		setLang(lang, null);
	}

	/**
	 * Set the language of the user inside the server database.
	 * 
	 * @param lang
	 *            Language of the user
	 */
	public void setLang(String lang, IWSCallback callback)
	{
		request("setLang", "[" + JSONObject.quote(String.valueOf(lang)) + "]", true, callback);
	}

	/**
	 * Adds money to the user.
	 * 
	 * @param value
	 *            The amount of money to add
	 * @param type
	 *            The type of money to add
	 */
	public void setMoney(int value, String type)
	{
		setMoney(value, type, null);
	}

	/**
	 * Adds money to the user.
	 * 
	 * @param value
	 *            The amount of money to add
	 * @param type
	 *            The type of money to add
	 */
	public void setMoney(int value, String type, IWSCallback callback)
	{
		request("setMoney", "[" + value + "," + JSONObject.quote(String.valueOf(type)) + "]", true, callback);
	}

	/**
	 * Set the name of the player
	 * 
	 * @param name
	 *            The given name of the player
	 */
	public void setPlayerName(String name)
	{
		setPlayerName(name, null);
	}

	/**
	 * Set the name of the player
	 * 
	 * @param name
	 *            The given name of the player
	 */
	public void setPlayerName(String name, IWSCallback callback)
	{
		request("setPlayerName", "[" + JSONObject.quote(String.valueOf(name)) + "]", true, callback);
	}

	/**
	 * Sets the score of the user.
	 * 
	 * @param args
	 *            All args for the setScore function
	 */
	public void setScore(String args)
	{
		setScore(args, null);
	}

	/**
	 * Sets the score of the user.
	 * 
	 * @param args
	 *            All args for the setScore function
	 */
	public void setScore(String args, IWSCallback callback)
	{
		// args goes in unescaped and must be valid comma-separated JSON values. If it doesn't
		// parse, request logs it and calls the callback's onFailure.
		request("setScore", "[" + args + "]", true, callback);
	}

	/**
	 * Set almost every user params in the server database.
	 * 
	 * @param args
	 *            All needed parameters
	 */
	public void setUserInfos(String args)
	{
		setUserInfos(args, null);
	}

	/**
	 * Set almost every user params in the server database.
	 * 
	 * @param args
	 *            All needed parameters
	 */
	public void setUserInfos(String args, IWSCallback callback)
	{
		// Same rule as setScore: args must be comma-separated JSON values, or the call is dropped
		// with a log and a failure.
		request("setUserInfos", "[" + args + "]", true, callback);
	}

	/**
	 * Update a pre-existing item ("Object") for the user.
	 * 
	 * @param iid
	 *            The id of the object
	 * @param skillPoint
	 *            The skill point value of the object
	 */
	public void updateItem(int iid, int skillPoint)
	{
		updateItem(iid, skillPoint, null);
	}

	/**
	 * Update a pre-existing item ("Object") for the user.
	 * 
	 * @param iid
	 *            The id of the object
	 * @param skillPoint
	 *            The skill point value of the object
	 */
	public void updateItem(int iid, int skillPoint, IWSCallback callback)
	{
		request("updateUserObject", "[" + iid + "," + skillPoint + "]", true, callback);
	}

	/**
	 * Update a user param in the server database.
	 * 
	 * @param key
	 *            Key of the user parameter
	 * @param value
	 *            Value of the user parameter
	 */
	public void updateUser(String key, String value)
	{
		updateUser(key, value, null);
	}

	/**
	 * Update a user param in the server database.
	 * 
	 * @param key
	 *            Key of the user parameter
	 * @param value
	 *            Value of the user parameter
	 */
	public void updateUser(String key, String value, IWSCallback callback)
	{
		request("updateUser", "[" + JSONObject.quote(String.valueOf(key)) + "," + JSONObject.quote(String.valueOf(value)) + "]", true,
				callback);
	}

	/*
	 * Intern methods
	 * */

	/**
	 * Send a request to the server
	 * 
	 * @param function
	 *            Webservice function to call
	 * @param args
	 *            Arguments (json array)
	 * @param storable
	 *            Is this request Storable or not
	 */
	public void request(String function, String args, boolean storable, IWSCallback callback)
	{
		try
		{
			// Setters pass storable true and getters false. A parse failure below is logged and
			// reported to the callback as a failure.
			_connector.request(function, new JSONArray(args), storable, callback);
		} catch (JSONException e)
		{
			if ((e != null) && (e.getMessage() != null))
			{
				Log.e(DorrinexWebservice.TAG, e.getMessage());
			}
			if (callback != null)
			{
				callback.onFailure();
			}
		}
	}

	// Intern
	private void initialize(Activity activity, String appid, String apikey, WebserviceConsts.WSArchitecture archi) {
		// ARCH is static, so the architecture of the instance built last applies to every
		// instance.
		WebserviceConsts.ARCH = archi;
		_activity = activity;
		_friendsIndex = 0;
		_connector = new WebserviceConnector(_activity, appid, apikey);
	}

	/**
	 * Requests the ranks of the next batch of 100 friends
	 */
	private void getFriends() {
		// Each call covers ids [batchStart, batchEnd). With 250 ids the batches are 0-99, 100-199
		// and 200-249, and the third sets _friendsRetrieved because 250 <= 300. With exactly 200 ids
		// the second batch is already the last.
		int batchStart = _friendsIndex;
		int batchEnd = batchStart + 100;
		_friendsIndex = batchEnd;

		// Set before the request goes out, so the reply to this batch is known to be the last one.
		if (_friendsIds.size() <= batchEnd) {
			_friendsRetrieved = true;
		}
		String stringId = "";

		for (int i = batchStart; i < _friendsIndex; i++) {
			if (i < _friendsIds.size()) {
				stringId += "," + JSONObject.quote(String.valueOf(_friendsIds.get(i)));
			}
		}

		if (stringId.length() > 0) {
			// Drops the leading comma that each appended id brings.
			stringId = stringId.substring(1);
		}

		try {
			// One argument that is itself a list of ids, e.g. [["1","2"]]. With no ids it sends
			// [[]].
			request("getFacebookFriendsRank", "[[" + stringId + "]]", false,
					_friendsRankCallback);
		} catch (Exception e) {
			if ((e != null) && (e.getMessage() != null)) {
				Log.e(DorrinexWebservice.TAG, e.getMessage());
			}
		}
	}
}
