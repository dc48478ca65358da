package com.dorrinex.lib.webservice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dorrinex.lib.util.WebserviceConsts;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handle storage of Webservice Requests in a File
 * */
public class WSRequestStorage
{
    /**
     * Activity used to store the file
     * in internal storage
     * */
    private Activity _activity;
    /**
     * Files available in internal storage
     * */
    private String[] _fileList;

    /**
     * Identifier of the app.
     * Used to make a file with a unique name
     * */
	private String _appid;

	/**
	 * ctor 
	 * */
    public WSRequestStorage(Activity activity, String appid)
    {
    	// Requests are kept in the file "ws_storage" + appid, one per line as "function|args\n".
    	_activity = activity;
    	_appid = appid;
    }

    /**
     * Write the request to File
     * @param request   Request Object to Store in a File
     * @see WSRequest
     * */
    public void saveRequest(WSRequest request)
    {
    	// Requests that are not storable, or that lack a function or args, are ignored without a
    	// log.
    	if (request.isStorable() && (request.getFunction() != null) && !request.getFunction().equals("") && (request.getArgs() != null))
    	{    		
    		// Check if we have to delete first Request
    		if (countStoredRequests() >= 500)
    		{
    			// Drops the oldest line before appending, so a file that starts at 500 lines or
    			// fewer stays at 500 or fewer.
    			deleteRequest();
    		}
    		
    		// Write the request in the File
        	FileOutputStream fos = openFileOut();
			if (fos != null)
			{
				String datas = request.getFunction() + "|" + request.getArgs().toString() + "\n";
				try (fos)
				{
					fos.write(datas.getBytes());
				} catch (Exception e)
				{
					if ((e != null) && (e.getMessage() != null))
					{
						Log.e(DorrinexWebservice.TAG, e.getMessage());
					}
				}
			}
    	}
    }

    /**
     * Read the first request from File, then remove it from File
     * @return String[] with function&args stored on WS Storage File
     * */
    public String[] loadRequest()
    {
    	// Returns null when the file is absent, on read error, or when the first line is
    	// malformed. A malformed line is still removed from the file.
    	String[] datas = null;
    	FileInputStream fis = openFileIn();

    	if (fis != null)
    	{
    		datas = new String[2];
    		datas[0] = "";

    		boolean stop_read = false;

	    	try (fis)
	    	{
	    		int next_byte = fis.read();
	    		int i = 0;

	    		while (next_byte != -1)
	    		{
	    			// Only the first line is kept. Later bytes are read but ignored.
	    			if (next_byte == '\n')
	    			{
	    				stop_read = true;
	    			}
	    			if (!stop_read)
	    			{
	    				// read character to character
	                    if (next_byte == '|' && i == 0)
	                    {
	                    	// go to args field
	                    	i++;
	                    	// Only the first '|' splits, so any '|' in args is kept:
	                    	// "setLang|[\"fr\"]" gives {"setLang", "[\"fr\"]"}.
	                    	datas[i] = "";
	                    	next_byte = fis.read();
	                    	continue;
	                    }
	                    else
	                    {
		    				// add char to current string
		    				datas[i] += (char) next_byte;
	                    }
    				}
	    			next_byte = fis.read();
	    		}
	    		// Each byte was added as one char: take the bytes back and decode them as saveRequest
	    		// encoded them.
	    		for (int k = 0; k <= i; k++)
	    		{
	    			datas[k] = new String(datas[k].getBytes("ISO-8859-1"));
	    		}

	            fis.close();
	            
				// Each request handed out is removed from the file, so it is loaded only once.
				int new_size = deleteRequest();
				
	            if (WebserviceConsts.debug())
	            {
	            	logStorageFile(new_size);
	            }
	    	} catch (IOException e)
	    	{
	    		if ((e != null) && (e.getMessage() != null))
	    		{
	    			Log.e(DorrinexWebservice.TAG, e.getMessage());
	    		}
				return null;
	    	}

	    	// check if datas are correct
            if (datas[0].equals(""))
            {
            	return null;
            }
            else if (datas[1] == null || !datas[1].startsWith("[") || !datas[1].endsWith("]"))
            {
            	// datas[1] stays null when the line had no '|'.
            	return null;
            }
        }
    	
    	return datas;
    }

    /**
     * Open the file where stored Requests
     * @return FileOutputStream   Open Stream on the WS Storage File to write
     * */
    private FileOutputStream openFileOut()
    {
    	FileOutputStream fos = null;
    	
    	// on recupere les fichiers dispo dans le dossier interne
		_fileList = _activity.fileList();
		for (String fname : _fileList)
		{
			if (fname.equals("ws_storage" + _appid))
			{
				try
				{
					// Append mode keeps the lines already stored.
					fos = _activity.openFileOutput(fname, Context.MODE_APPEND);
				} catch (FileNotFoundException e)
				{
					if ((e != null) && (e.getMessage() != null))
					{
						Log.e(DorrinexWebservice.TAG, e.getMessage());
					}
				}
				return fos;
			}
		}

		// Create File if does not exist
		try
		{
			// Private mode creates the file, or truncates it if it appeared after the listing.
			fos = _activity.openFileOutput("ws_storage" + _appid, Context.MODE_PRIVATE);
		} catch (FileNotFoundException e)
		{
			if ((e != null) && (e.getMessage() != null))
			{
				Log.e(DorrinexWebservice.TAG, e.getMessage());
			}
		}
		
    	return fos;
    }

    /**
     * Open the file where stored Requests
     * @return FileInputStream   Open Stream on the WS Storage File to read
     * */
    private FileInputStream openFileIn()
    {
    	FileInputStream fis = null;
    	
    	_fileList = _activity.fileList();
    	for (String fname : _fileList)
    	{
    		if (fname.equals("ws_storage" + _appid))
    		{
    			try
    			{
					fis = _activity.openFileInput(fname);
				} catch (FileNotFoundException e)
				{
					if ((e != null) && (e.getMessage() != null))
					{
						Log.e(DorrinexWebservice.TAG, e.getMessage());
					}
				}
    			// If the file is not listed, fis stays null and callers treat that as an empty
    			// store.
    			break;
    		}
    	}
    	return fis;
    }

    /**
     * To know how many Requests are stored in File
     * */
    private int countStoredRequests()
    {
    	// Counts '\n' bytes, so a last line without a newline is not counted.
    	int count = 0;

    	FileInputStream fis = openFileIn();
    	
		if (fis != null)
		{
			try (fis)
			{					
				int next_byte = fis.read();
				while (next_byte != -1)
				{
		            if (next_byte == '\n')
		            {
		            	count++;
		            }
					next_byte = fis.read();
				}
			} catch (IOException e)
			{
				if ((e != null) && (e.getMessage() != null))
				{
					Log.e(DorrinexWebservice.TAG, e.getMessage());
				}
			}
		}
		
		return count;
    }

    /**
     * Read the file until we found first '\n'
     * Then write file without this part and clean
     * @return Size in bytes of the remaining stored Requests
     * */
    private int deleteRequest()
    {
    	    	
    	// Step 1 : find first request and get Size
    	FileInputStream fis = openFileIn();

    	try
    	{
			// byteToSkip covers the first line with its '\n'. With no newline it covers the whole
			// file. For "a|[1]\nb|[2]\n" size is 12, byteToSkip is 6 and newSize is 6.
			int byteToSkip = 0;
			int size = 0;
			boolean first_request = false;
			
			if (fis != null)
			{					
				int next_byte = fis.read();
				while (next_byte != -1)
				{
					size++;
		            if (!first_request)
		            {
		            	byteToSkip++;
		            	if (next_byte == '\n')
		            	{
		            		first_request = true;
		            	}
		            }
					
					next_byte = fis.read();
				}

	            fis.close();
				

	            // Step 2 : maintenant qu'on connaît la taille de notre fichier
	            // on va lire le contenu que l'on conserve en passant au fur et à mesure 
	            
	            byte[] newContent = null;
	            int newSize = size - byteToSkip;
	            if (newSize > 0)
	            {	            
	            	newContent = new byte[newSize];

	            	// on rouvre le fichier de stockage
	    			fis = openFileIn();

	    			// on passe le nombre de bytes qu'on souhaite supprimer
	    			for (; byteToSkip > 0; byteToSkip--)
	    			{
	    				fis.read();
	    			}
	    			// et on lit le reste
		    		fis.read(newContent);
		    		fis.close();
		    		
	            }
	            else
	            {
	            	newSize = 0;
	            	fis.close();
	            }

	    		// Enfin on créer un fichier et on y écrit le contenu 
	        	FileOutputStream fos = _activity.openFileOutput("ws_storage" + _appid, Context.MODE_PRIVATE);
	        	if (newSize > 0)
	        	{
	        		fos.write(newContent);
	        	}
	        	fos.close();

		        // The remaining byte count is what loadRequest passes to logStorageFile.
		        return newSize;
			}
    	} catch (Exception e)
		{
			if ((e != null) && (e.getMessage() != null))
			{
				Log.e(DorrinexWebservice.TAG, e.getMessage());
			}
    	}
		// Also reached when the file does not exist.
		return 0;
    }

    /**
     * Log the content of the storage file
     * for testing purpose
     * @param size   Number of bytes we want to read in the file
     * */
    private void logStorageFile(int size)
    {
    	Log.d(DorrinexWebservice.TAG, "Log Storage File START");
    	
    	FileInputStream fis = openFileIn();
    	
    	if (fis != null)
    	{
    		try
        	{
    			// size comes from deleteRequest and equals the file length after the deletion.
    			byte[] content = new byte[size];
    			fis.read(content);
        		fis.close();
        		
        		String s = new String(content);
        		Log.d(DorrinexWebservice.TAG, s);
        	} catch (Exception e)
        	{
        		if ((e != null) && (e.getMessage() != null))
        		{
        			Log.e(DorrinexWebservice.TAG, e.getMessage());
        		}
        	}
        }
    	else
    	{
    		Log.d(DorrinexWebservice.TAG, "file not found");
    	}
    	
    	Log.d(DorrinexWebservice.TAG, "Log Storage File DONE");
    }
}
