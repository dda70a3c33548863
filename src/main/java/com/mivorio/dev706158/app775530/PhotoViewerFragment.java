package com.mivorio.dev706158.app775530;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the picture with its title and caption. The caption area starts
 * shown or hidden as the arguments say, and a long-press opens the activity's context menu.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_ASSET_PATH = "asset_path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captions_visible";

    /**
     * Handed in by the activity; a page that the fragment manager restores after a recreation
     * makes its own.
     */
    private ImageLoader imageLoader = null;
    private View captionArea = null;

    public static PhotoViewerFragment newInstance(final String assetPath, final String title, final String caption,
            final boolean captionsVisible, final ImageLoader imageLoader) {
        final PhotoViewerFragment fragment = new PhotoViewerFragment();
        final Bundle arguments = new Bundle();
        arguments.putString(ARG_ASSET_PATH, assetPath);
        arguments.putString(ARG_TITLE, title);
        arguments.putString(ARG_CAPTION, caption);
        arguments.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(arguments);
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        final View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        ((TextView) view.findViewById(R.id.photo_title)).setText(arguments.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(arguments.getString(ARG_CAPTION));
        captionArea = view.findViewById(R.id.caption_area);
        captionArea.setVisibility(getCaptionVisibility());

        if (imageLoader == null) {
            imageLoader = ImageLoader.create(getActivity());
        }
        final String assetPath = arguments.getString(ARG_ASSET_PATH);
        final ImageView photo = (ImageView) view.findViewById(R.id.photo);
        photo.setTag(assetPath);
        final BitmapDrawable drawable = imageLoader.loadDrawable(assetPath, new ThumbnailLoadTask(photo, assetPath));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            photo.setTag(null);
        }
        registerForContextMenu(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        captionArea = null;
    }

    /**
     * Shows or hides the caption area, fading it when animated; the state is kept in the
     * arguments, so a page whose view is made later, or restored, starts with it.
     */
    public void setCaptionVisible(final boolean show, final boolean animate) {
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, show);
        final View area = captionArea;
        if (area == null || area.getVisibility() == getCaptionVisibility()) {
            return;
        }
        if (animate) {
            final Animation animation = new AlphaAnimation(show ? 0.0F : 1.0F, show ? 1.0F : 0.0F);
            animation.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(final Animation a) {
                }

                @Override
                public void onAnimationEnd(final Animation a) {
                    // The state asked for last wins, should the user toggle again meanwhile.
                    area.setVisibility(getCaptionVisibility());
                }

                @Override
                public void onAnimationRepeat(final Animation a) {
                }
            });
            area.setVisibility(View.VISIBLE);
            area.post(new AnimationStarter(area, animation));
        } else {
            area.setVisibility(getCaptionVisibility());
        }
    }

    private int getCaptionVisibility() {
        return getArguments().getBoolean(ARG_CAPTIONS_VISIBLE) ? View.VISIBLE : View.GONE;
    }
}
