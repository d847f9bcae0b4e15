/* Stand-in for the InMobi ad SDK: told when a rewarded ad has been watched. */
package com.inmobi.monetization;

import java.util.Map;

public interface IMIncentivisedListener {
	void onIncentCompleted(IMInterstitial ad, Map<Object, Object> rewards);
}
