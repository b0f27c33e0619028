package com.dordavik.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class StringData 
{
	public static final String ROOM_BACKGROUP = "p04_bg.png"; 
	
	/** 画面遷移時に使うIntentのキー */
	public static final String INTENT_RAW = "intent_raw";
	public static final String INTENT_INDEX = "intent_index";
	public static final String INTENT_TYPE = "intent_type";
	public static final String INTENT_SCENE = "scene";
	public static final String INTENT_LAYOUT_TYPE = "intent_layout";
	
	
	public static String onRawFile(Context content, int resource) 
	{
		String readData = "";
		
		try 
		{
			InputStream fis = content.getResources().openRawResource(resource);
			// The buffer is sized from available(), taken as the full resource length; the loop
			// reads until end of stream, or at once for an empty resource.
			byte[] data = new byte[fis.available()];
			
			while (fis.read(data) > 0) 
			{
			}
			fis.close();
			
			 // Decoded with the platform default charset.
			 readData = new String(data);
			 
		} 
		catch (IOException e) 
		{
			// On error the caller gets the literal "failed read" instead of an exception.
			readData = "failed read";
			e.printStackTrace();
		}
		
		return readData;
		
	}
	
	public static String longToString(long pNum)
	{
		// e.g. 1234567 becomes "1,234,567" with the default locale's grouping separator.
		DecimalFormat Commas = new DecimalFormat("#,###");
		String szReturn = Commas.format(pNum);
		return szReturn;
	}
}
