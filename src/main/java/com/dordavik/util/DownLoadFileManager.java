/*
 * Downloads one file, named by the given base name plus the fixed extension, into the storage path
 * constant, while showing a horizontal progress dialog the user can't cancel. onPreExecute shows
 * the dialog, and doInBackground streams the response through copyFile. copyFile publishes
 * percentages, which onProgressUpdate applies on the UI thread. The listener hears of success or
 * failure from the worker thread. A final progress value of 1000 closes the dialog.
 */
package com.dordavik.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dordavik.data.Strings;
import com.dordavik.listener.DownloadManagerInterface;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownLoadFileManager extends AsyncTask<String, Integer, String>
{
	private Context mContext = null;
	private DownloadManagerInterface mDownLoadInterface = null;
	private ProgressDialog mProgressDialog;
	private String mFileName ="";
	
	
	public DownLoadFileManager( Context context , String message ,  DownloadManagerInterface listener , String fileName)
	{
		mDownLoadInterface = listener;
		mContext = context.getApplicationContext();
		mFileName = fileName;
		// The dialog is built on the caller's context, not the application context, because a
		// dialog needs an activity window to show in.
		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setMessage(message);
		mProgressDialog.setIndeterminate(false);
		// The max of 100 matches the percentages that copyFile publishes.
		mProgressDialog.setMax(100);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// With cancel turned off, the dialog stays up until the 1000 value arrives at the end of
		// doInBackground.
		mProgressDialog.setCancelable(false);
	}
	
	@Override
	protected void onPreExecute() 
	{
        super.onPreExecute();
        if( mProgressDialog != null)
        	mProgressDialog.show();
    }
	
	@Override
	protected String doInBackground( String... sUrl ) 
	{
		InputStream input = null;
		OutputStream output = null;
		URLConnection connection = null;
		URL urlFile = null;
		// The same name, with its extension, forms both the remote file name and the local file
		// name.
		String zipFileName = mFileName+Strings.FILE_EX;
		
		try 
	    {
			//CREATE A URL OBJECT TO RETRIEVE
			urlFile = new URL( "https://files.example/love_call_sound/" + zipFileName );
			
			connection = urlFile.openConnection();
    		connection.connect();
    		
    		// The content length is the denominator for the progress percentage in copyFile.
    		int fileLength = connection.getContentLength();

    		input = new BufferedInputStream(urlFile.openStream());
            output = new FileOutputStream( Strings.IMAGE_SDCARD_PATH + zipFileName);
            
            copyFile( input , output , fileLength  );
            
            output.flush();
            output.close();
            input.close();
            
            // This runs on the worker thread, not the UI thread, so listeners must post any UI
            // work themselves.
            mDownLoadInterface.onDownLoadEnd();
	    } 
	    catch (Exception e) 
	    {
	    	e.printStackTrace();
	    	// Only the streams that were opened before the failure are closed; errors while
	    	// closing are ignored.
	    	try {
	    		if (output != null) output.close();
	    		if (input != null) input.close();
	    	} catch (IOException closeError) {
	    	}
	    	mDownLoadInterface.onDownLoadFail();
	    }
		
		// 1000 closes the progress dialog
		publishProgress(1000);
		
		return null;
	}
	
	@Override
	protected void onProgressUpdate(Integer... progress) 
	{
        super.onProgressUpdate(progress);
        
		// 1000 is above the dialog's max of 100, so it can't be a real percentage and is used only
		// as the close signal.
		if( progress[0] == 1000 )
		{
			mProgressDialog.dismiss();
		}
		mProgressDialog.setProgress(progress[0]);
	}
	
	private void copyFile(InputStream in, OutputStream out , long fileSize ) throws IOException 
	{
		byte[] buf = new byte[1024];
		int len;
		long total = 0;
		
		while ((len = in.read(buf)) != -1) 
		{
			total += len;
			out.write(buf, 0, len);
			// total is a long and is multiplied before the division, so small fractions aren't
			// lost to integer division; for example, 512 bytes of 2048 gives 51200 / 2048 = 25.
			publishProgress(( int )(( total * 100 ) / fileSize ));
		}
	}
	
}
