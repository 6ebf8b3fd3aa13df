/*
 * Checks that ids from R reach the packaged resources: a string, a raw sound and a raw track.
 */
package com.fentera.veggies2_TV_MI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The packaged resources match the ids of the code's own R.java. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	@Test
	public void languageAndSoundsResolveThroughR() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("zh", context.getString(R.string.language));
		try (InputStream in = context.getResources().openRawResource(R.raw.chengjiu)) {
			// Reads four bytes, which must spell RIFF, the header of a RIFF container such as WAV.
			byte[] head = new byte[4];
			assertEquals(4, in.read(head));
			assertEquals("RIFF", new String(head, "US-ASCII"));
		}
		// Music01 only needs a nonzero length through its file descriptor.
		assertTrue(context.getResources().openRawResourceFd(R.raw.music01).getLength() > 0);
	}
}
