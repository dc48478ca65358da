// Stands in for the Tapjoy SDK's TapjoyEarnedPointsNotifier: told of points earned on offers.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
