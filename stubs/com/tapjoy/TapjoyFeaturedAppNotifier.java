// Stands in for the Tapjoy SDK's TapjoyFeaturedAppNotifier: answer of getFeaturedApp.
package com.tapjoy;

public interface TapjoyFeaturedAppNotifier {
	void getFeaturedAppResponse(TapjoyFeaturedAppObject featuredApObject);

	void getFeaturedAppResponseFailed(String error);
}
