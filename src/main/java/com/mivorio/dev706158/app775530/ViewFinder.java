package com.mivorio.dev706158.app775530;

import android.view.View;

/**
 * Finds the views that ads go into.
 */
final class ViewFinder {
    /**
     * The ad places of a screen.
     */
    enum Slot {
        CONTENT
    }

    private ViewFinder() {
    }

    static View findView(final View root, final int id) {
        return root.findViewById(id);
    }
}
