package com.mivorio.dev706158.app775530;

import com.bumptech.glide.d.a;
import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements a {
    @Override
    public final void a(final f_2 builder) {
        // Forces 32-bit ARGB decoding in place of the default format, so images keep full colour
        // and alpha.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
