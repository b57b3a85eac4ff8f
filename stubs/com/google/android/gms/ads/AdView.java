// Stand-in for the Google Mobile Ads SDK's banner, which is not served here: a plain empty View
// that loads no ad and makes no network call.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
    public void destroy() {
    }
}
