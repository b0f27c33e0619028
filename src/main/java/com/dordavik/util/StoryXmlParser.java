/*
 * Reads a story script from a raw XML resource, one DialogTable record per call, with a pull
 * parser that keeps its position between calls. The constructor opens the resource and attaches
 * the parser. Each next() call walks the events, clearing the text buffer at each start tag and
 * keeping the latest text. At each end tag it copies that text into the matching field of the
 * record begun at the last DialogTable start tag. It returns that record at the DialogTable end
 * tag and returns null once the document ends.
 */
package com.dordavik.util;

import android.content.Context;
import android.util.Xml;

import com.dordavik.data.StoryXmlData;

import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StoryXmlParser 
{
	/**
	 * This element delimits one record: its start tag creates a fresh StoryXmlData, and its end
	 * tag hands that record back.
	 */
	static String ELEMENT_TABLE = "DialogTable";
	
	/**
	 * Child element names, matched against end tags in next() to choose the field that receives
	 * the buffered text.
	 */
	static String ELEMENT_TAG = "tag";
	static String ELEMENT_TYPE = "type";
	static String ELEMENT_ANIMATION = "animation";
	static String ELEMENT_BACKGROUND = "background";
	static String ELEMENT_BGM = "bgm";
	static String ELEMENT_SOUND = "sound_pool";
	static String ELEMENT_NAME = "name";
	static String ELEMENT_CHARECTER = "charecter";
	static String ELEMENT_FACE = "face";
	static String ELEMENT_MESSAGE = "message";
	static String ELEMENT_SELECT1_MESSAGE = "select1_message";
	static String ELEMENT_SELECT2_MESSAGE = "select2_message";
	static String ELEMENT_SELECT3_MESSAGE = "select3_message";
	static String ELEMENT_SELECT1_TAG = "select1_tag";
	static String ELEMENT_SELECT2_TAG = "select2_tag";
	static String ELEMENT_SELECT3_TAG = "select3_tag";
	static String ELEMENT_SELECT1_SCORE = "select1_score";
	static String ELEMENT_SELECT2_SCORE = "select2_score";
	static String ELEMENT_SELECT3_SCORE = "select3_score";
	static String PROLOG_MENT_BOX = "prolog_mes_box";
	static String STYLE_ON_OFF = "style_on_off";
	static String PARTICLE = "particle";
	static String ELEMENT_FACE_1 = "face_1";
	static String ELEMENT_FACE_2 = "face_2";
	static String ELEMENT_FACE_3 = "face_3";
	static String VOICE_START = "voice_start";
	static String VOICE_END = "voice_end";
	static String VOICE_START1 = "voice_start1";
	static String VOICE_START2 = "voice_start2";
	static String VOICE_START3 = "voice_start3";
	static String VOICE_END1 = "voice_end1";
	static String VOICE_END2 = "voice_end2";
	static String VOICE_END3 = "voice_end3";
	static String ILLUST = "illust";
	
	/**
	 * The record being filled; it lives across calls and is replaced at each DialogTable start
	 * tag.
	 */
	StoryXmlData mXmlData;
	
	XmlPullParser mParser;
	
	Context mContext;
	
	/**
	 * Holds the text of the element about to close.
	 */
	String mElementValue;
	
	/**
	 * Kept so that reaching the end of the document can close it.
	 */
	InputStream mInput;
	
	public StoryXmlParser(Context context, int resId) 
	{
		try 
		{
			mContext = context;
			// The stream stays open because the parser reads from it lazily on each next(); the end
			// of the document closes it.
			mInput = mContext.getResources().openRawResource(resId);
			mParser = Xml.newPullParser();
			mParser.setInput(new InputStreamReader(mInput));
		
		} 
		catch (XmlPullParserException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 次のDialogTable要素を読み込んで返す。文書の終わりではnullを返す。
	 */
	public StoryXmlData next()
	{
		// Stays null, so the end-of-document and exception paths both return null.
		StoryXmlData dayData = null;
		String name;
		
		try 
		{
			int eventType;
			
			while (true) 
			{
				// getEventType reads the current event without advancing; the advance happens
				// after the switch, so the first call starts at START_DOCUMENT.
				eventType = mParser.getEventType();
	
				switch (eventType) 
				{
				case XmlPullParser.START_DOCUMENT:
					
					break;
				case XmlPullParser.START_TAG:
					
					name = mParser.getName();
					// An element with no text ends with an empty value, not the text before it.
					mElementValue = "";
					
					if ( ELEMENT_TABLE.equals(name) ) 
					{
						mXmlData = new StoryXmlData();
					}
					break;
				case XmlPullParser.END_TAG:
					name = mParser.getName();
					
					
					if ( ELEMENT_TABLE.equals(name) ) 
					{
						// Stepping past the end tag means the next call starts at the following
						// event; otherwise it would see this end tag again and return the same
						// record.
						mParser.next();
						return mXmlData;
						
					}else if ( ELEMENT_TAG.equals(name) ) {
						// Integer.valueOf throws on empty or non-numeric text; the catch below
						// then returns null, and the partly filled record is not returned.
						mXmlData.tag= Integer.valueOf( mElementValue );
						
					}else if ( ELEMENT_TYPE.equals(name) ) {
						mXmlData.type= Integer.valueOf( mElementValue );
						
					}else if ( ELEMENT_ANIMATION.equals(name) ) {
						mXmlData.animation= Integer.valueOf( mElementValue );
						
					}else if ( ELEMENT_BACKGROUND.equals(name) ) {
						// String fields take the text as it is, without trimming.
						mXmlData.background= mElementValue;
						
					}else if ( ELEMENT_BGM.equals(name) ) {
						mXmlData.bgm= mElementValue;
						
					}else if ( ELEMENT_SOUND.equals(name) ) {
						mXmlData.sound_pool= mElementValue;
						
					}else if ( ELEMENT_NAME.equals(name) ) {
						mXmlData.name= mElementValue;
						
					}else if ( ELEMENT_CHARECTER.equals(name) ) {
						mXmlData.charecter= mElementValue;
						
					}else if ( ELEMENT_FACE.equals(name) ) {
						mXmlData.face= mElementValue;
						
					}else if ( ELEMENT_MESSAGE.equals(name) ) {
						mXmlData.message= mElementValue;
						
					}else if ( ELEMENT_SELECT1_MESSAGE.equals(name) ) {
						mXmlData.select1_message= mElementValue;
						
					}else if ( ELEMENT_SELECT2_MESSAGE.equals(name) ) {
						mXmlData.select2_message= mElementValue;
						
					}else if ( ELEMENT_SELECT3_MESSAGE.equals(name) ) {
						mXmlData.select3_message= mElementValue;
						
					}else if ( ELEMENT_SELECT1_TAG.equals(name) ) {
						mXmlData.select1_tag= mElementValue;
						
					}else if ( ELEMENT_SELECT2_TAG.equals(name) ) {
						mXmlData.select2_tag= mElementValue;
						
					}else if ( ELEMENT_SELECT3_TAG.equals(name) ) {
						mXmlData.select3_tag= mElementValue;
						
					}else if ( ELEMENT_SELECT1_SCORE.equals(name) ) {
						mXmlData.select1_score= Integer.valueOf( mElementValue );
						
					}else if ( ELEMENT_SELECT2_SCORE.equals(name) ) {
						mXmlData.select2_score= Integer.valueOf( mElementValue );
						
					}else if ( ELEMENT_SELECT3_SCORE.equals(name) ) {
						mXmlData.select3_score= Integer.valueOf( mElementValue );
						
					}else if ( PROLOG_MENT_BOX.equals(name) ) {
						mXmlData.prolog_mes_box= Integer.valueOf( mElementValue );
						
					}else if ( STYLE_ON_OFF.equals(name) ) {
						mXmlData.style_on_off= mElementValue;
						
					}else if ( PARTICLE.equals(name) ) {
						mXmlData.particle= Integer.valueOf( mElementValue );
						
					}else if ( ELEMENT_FACE_1.equals(name) ) {
						mXmlData.face_1 = mElementValue;
						
					}else if ( ELEMENT_FACE_2.equals(name) ) {
						mXmlData.face_2 = mElementValue;
						
					}else if ( ELEMENT_FACE_3.equals(name) ) {
						mXmlData.face_3 = mElementValue;
				
					}else if ( ILLUST.equals(name) ) {
						mXmlData.illust = mElementValue;
						
					}else if ( VOICE_START.equals(name) ) {
						mXmlData.voice_start = mElementValue;
					}
					else if ( VOICE_END.equals(name) ) {
						mXmlData.voice_end = mElementValue;
					}
					else if ( VOICE_START1.equals(name) ) {
						mXmlData.voice_start1 = mElementValue;
					}
					else if ( VOICE_START2.equals(name) ) {
						mXmlData.voice_start2 = mElementValue;
					}
					else if ( VOICE_START3.equals(name) ) {
						mXmlData.voice_start3 = mElementValue;
					}
					else if ( VOICE_END1.equals(name) ) {
						mXmlData.voice_end1 = mElementValue;
					}
					else if ( VOICE_END2.equals(name) ) {
						mXmlData.voice_end2 = mElementValue;
					}
					else if ( VOICE_END3.equals(name) ) {
						mXmlData.voice_end3 = mElementValue;
					}
					
					// End tags not listed above, such as the document root, change nothing.
					break;
				case XmlPullParser.END_DOCUMENT:
					mInput.close();
					return dayData;
				case XmlPullParser.TEXT:
					// Whitespace between tags also arrives as TEXT and overwrites this, so only
					// the text directly before an end tag is stored; a start tag clears it.
					mElementValue = mParser.getText();
					
					break;

				}

				// Moving to the next event after each handled event is what drives the loop
				// forward.
				mParser.next();
				
				if (eventType == XmlPullParser.END_DOCUMENT)
					break;
			}
		} 
		catch (Exception e) 
		{
			// Any parse, read or number error ends the call with null, which the caller sees the
			// same way as the end of the document.
			e.printStackTrace();
			return dayData;
		}
		
		dayData = mXmlData;
		return dayData;
	}
}
