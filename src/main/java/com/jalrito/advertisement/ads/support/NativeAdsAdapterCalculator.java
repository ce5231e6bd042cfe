/*
 * Maps adapter positions in a list that mixes ads into content. The first ad sits at firstAdIndex
 * (0 if not positive), and each later ad follows after mNoOfDataBetweenAds content items, up to
 * mLimitOfAds ads. The content count comes from the wrapper.
 */
package com.jalrito.advertisement.ads.support;

public class NativeAdsAdapterCalculator {
	private static final String TAG = "NativeAdsAdapterCalculator";

	protected int mNoOfDataBetweenAds;
	protected int firstAdIndex = 0;
	protected int mLimitOfAds;

	protected NativeAdsAdapterWrapperInterface mAdapterWrapper;

	public NativeAdsAdapterCalculator(NativeAdsAdapterWrapperInterface wrapper) {
		mAdapterWrapper = wrapper;
	}

	public int getNoOfDataBetweenAds() {
		return mNoOfDataBetweenAds;
	}

	public void setNoOfDataBetweenAds(int noOfDataBetweenAds) {
		mNoOfDataBetweenAds = noOfDataBetweenAds;
	}

	public int getFirstAdIndex() {
		return firstAdIndex;
	}

	public void setFirstAdIndex(int firstAdIndex) {
		this.firstAdIndex = firstAdIndex;
	}

	public int getLimitOfAds() {
		return mLimitOfAds;
	}

	public void setLimitOfAds(int mLimitOfAds) {
		this.mLimitOfAds = mLimitOfAds;
	}

	public int getAdsCountToPublish() {
		// Needs mNoOfDataBetweenAds above zero. With 10 items, offset 2 and 3 between: (10 - 2) /
		// 3 + 1 = 3 ads, then capped by the limit.
		int adsCount = (mAdapterWrapper.getAdapterCount() > 0 && mAdapterWrapper.getAdapterCount() >= (getOffsetValue() + 1)) ?
				(mAdapterWrapper.getAdapterCount() - getOffsetValue()) / (getNoOfDataBetweenAds()) + 1 : 0;
		adsCount = Math.max(0, adsCount);

		return Math.min(adsCount, getLimitOfAds());
	}

	public int getOriginalContentPosition(int position) {
		int count = getAdsCountToPublish();

		// Subtracts the ads at or before position: with offset 2 and 3 between, position 7 has ad
		// index 1, so 2 ads, giving content item 5.
		return position - Math.min(getAdIndex(position) + 1, count);
	}

	public boolean canShowAdAtPosition(int position) {
		return isAdPosition(position) && isAdAvailable(position);
	}

	public int getAdIndex(int position) {
		return (position >= getOffsetValue()) ? (position - getOffsetValue()) / (getNoOfDataBetweenAds() + 1) : -1;
	}

	public boolean isAdPosition(int position) {
		// This alone can match positions before the offset; isAdAvailable rules those out.
		return (position - getOffsetValue()) % (getNoOfDataBetweenAds() + 1) == 0;
	}

	public int getOffsetValue() {
		return getFirstAdIndex() > 0 ? getFirstAdIndex() : 0;
	}

	public boolean isAdAvailable(int position) {
		int index = getAdIndex(position);
		return (position >= getOffsetValue() && index >= 0 && index < getLimitOfAds());
	}

}
