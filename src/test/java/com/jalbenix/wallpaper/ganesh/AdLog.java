/*
 * Gathers the messages logged under the tag AdStandIn, in logging order. Robolectric clears this
 * log before each test, so counts cover only that test.
 */
package com.jalbenix.wallpaper.ganesh;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What the ad stand-ins were asked to load or show, read from their log tag. */
final class AdLog {
	static List<String> messages() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdStandIn")) {
			messages.add(item.msg);
		}
		return messages;
	}
}
