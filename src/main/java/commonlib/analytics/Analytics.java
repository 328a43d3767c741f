/*
 * Logs named events to FlurryAgent, with parameters given as alternating key and value strings
 * that toParamMap pairs into a map.
 */
package commonlib.analytics;

import com.flurry.android.FlurryAgent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Analytics {

	public static Map<String, String> toParamMap(String... keyValuePairs) {
		Map<String, String> paramMap = keyValuePairs != null &&
				keyValuePairs.length != 0 ? new HashMap<String, String>()
				: Collections.emptyMap();
		if (keyValuePairs != null) {
			// Pairs are taken by index, so an odd trailing key is dropped: ("a","1","b") gives
			// {a=1}.
			for (int i = 0; i < keyValuePairs.length / 2; i++) {
				paramMap.put(keyValuePairs[i * 2], keyValuePairs[i * 2 + 1]);
			}
		}
		return paramMap;
	}

	public static void trackEvent(String eventName, String...keyValues) {
		if (keyValues != null && keyValues.length != 0) {
			FlurryAgent.logEvent(eventName, toParamMap(keyValues));
		} else {
			FlurryAgent.logEvent(eventName);
		}
	}

}
