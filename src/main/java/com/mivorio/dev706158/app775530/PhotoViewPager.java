package com.mivorio.dev706158.app775530;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the photo viewer, one page a picture.
 */
public class PhotoViewPager extends ViewPager {
    public PhotoViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
