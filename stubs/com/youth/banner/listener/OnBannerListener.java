// Stand-in for Banner 1.4.x (com.youth.banner:banner), which no registry here serves: only the members
// the app calls, handed on to androidx ViewPager.
package com.youth.banner.listener;

/**
 * Called when the user taps a banner page.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
