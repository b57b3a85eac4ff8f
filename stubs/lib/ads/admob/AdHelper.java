// Stand-in for the maker's ad helper, which is not in this repository: it shows no ads and only
// puts an empty AdView stand-in into each screen's banner container.
package lib.ads.admob;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdHelper {
    public static String publisherId;
    public static String defaultId = "";
    public static String activeId;

    public static void init(Context context) {
    }
    public static void showAdsIfNeeded(Activity activity) {
    }
    public static AdRequest createAdMobRequest(Activity activity) {
        return new AdRequest();
    }
    public static AdView setupBanner(Activity activity, int containerId, int adUnitIdResId,
                                     AdRequest request) {
        AdView adView = new AdView(activity);
        ((ViewGroup) activity.findViewById(containerId)).addView(adView);
        return adView;
    }
}
