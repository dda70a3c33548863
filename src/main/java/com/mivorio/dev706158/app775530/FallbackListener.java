package com.mivorio.dev706158.app775530;

import android.app.Activity;
import android.view.View;

/**
 * Told by an ad network when its ad fails, so that the next network of the chain is tried.
 */
interface FallbackListener {
    void resetFallbackIndex();

    void loadNextFallback(Activity activity, View fallbackContainerView);
}
