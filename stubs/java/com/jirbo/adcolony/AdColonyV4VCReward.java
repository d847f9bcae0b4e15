/* Stand-in for the AdColony ad SDK: the reward for a watched video, from its zone. */
package com.jirbo.adcolony;

public class AdColonyV4VCReward {
	final String zoneId;

	AdColonyV4VCReward(String zoneId) {
		this.zoneId = zoneId;
	}
}
