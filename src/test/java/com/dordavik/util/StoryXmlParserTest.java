/*
 * Reads the prolog raw resource through StoryXmlParser.next, which returns one StoryXmlData per
 * DialogTable and null after the last one. The test then feeds inline XML straight to the inner
 * mParser. A type with a leading space makes next return null, and later calls keep returning
 * null. An empty message element reads as an empty string.
 */
package com.dordavik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alviro.lovecall.R;
import com.dordavik.data.StoryXmlData;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoryXmlParserTest {

	@Test
	public void readsStepsInOrderToTheEndAndStopsAtAMalformedStep() throws Exception {
		StoryXmlParser parser = new StoryXmlParser(RuntimeEnvironment.getApplication(), R.raw.prolog);
		StoryXmlData first = parser.next();
		assertEquals(1, first.type);
		assertEquals(0, first.prolog_mes_box);
		// sound_pool holds the four-letter string "null" here, not a Java null reference.
		assertEquals("null", first.sound_pool);
		StoryXmlData second = parser.next();
		assertEquals(1, second.prolog_mes_box);
		assertEquals("popup_message", second.sound_pool);
		StoryXmlData step = second;
		// In the prolog resource the step of type 10 is the last; the call after it returns null.
		while (step.type != 10) {
			step = parser.next();
		}
		assertNull(parser.next());

		parser.mParser.setInput(new StringReader(
				"<dataroot><DialogTable><type>1</type></DialogTable><DialogTable><type> 2</type></DialogTable></dataroot>"));
		assertEquals(1, parser.next().type);
		assertNull(parser.next());
		assertNull(parser.next());

		parser.mParser.setInput(new StringReader(
				"<dataroot><DialogTable><type>1</type><name>유성</name><message></message></DialogTable></dataroot>"));
		assertEquals("", parser.next().message);
	}
}
