// Stands in for the Tapjoy SDK's TapjoyFeaturedAppObject: the featured app's details, which the
// game does not read.
package com.tapjoy;

public class TapjoyFeaturedAppObject {
}
