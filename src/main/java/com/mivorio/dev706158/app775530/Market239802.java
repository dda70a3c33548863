package com.mivorio.dev706158.app775530;

import android.content.Context;
import android.widget.Toast;

public class Market239802 {

    public void runIntent(Context context)
    {
        //region Declare intent variables
        String sublink = null;
        //endregion

        //region Define url variables
        sublink = context.getApplicationContext().getResources().getString(R.string.Market239802_sublink);
        //endregion

        if(WallpaperSupportChecker.isAmazonDevice()) {
            final String amazonId = WallpaperSupportChecker.extractAmazonId(sublink);
            // An empty extracted id means no usable link, so a toast is shown instead.
            if(amazonId.length() > 0) {
                WallpaperSupportChecker.threeWaySendIntent(context,
                        "amzn://apps/" + amazonId,
                        "http://www.amazon.com/gp/mas/dl/" + amazonId);
            } else {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        } else if(WallpaperSupportChecker.isPlayStoreAvailable()) {
            final String url = WallpaperSupportChecker.resolveStoreId(context, sublink);
            // A null or empty resolved URL opens nothing.
            if(url != null && !url.equals("")) {
                WallpaperSupportChecker.threeWaySendIntent(context, url, url);
            }
        } else {
            String webLink = "http://play.google.com/store/";
            if(sublink.startsWith("details?") || sublink.startsWith("developer?")) {
                webLink += "apps/";
            } else if(sublink.startsWith("dev?")) {
                webLink = "https://play.google.com/store/apps/";
            }
            webLink += sublink;
            WallpaperSupportChecker.threeWaySendIntent(context, "market://" + sublink, webLink);
        }

    }
}
