/*
 * Gives NativeAdsAdapterCalculator the content item count it spaces ads across.
 */
package com.jalrito.advertisement.ads.support;

public interface NativeAdsAdapterWrapperInterface {
	int getAdapterCount();
}
