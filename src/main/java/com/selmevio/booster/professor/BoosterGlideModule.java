package com.selmevio.booster.professor;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.library.common.app.AppIconLoader;
import com.selmevio.booster.professor.glide.AppIconModelLoader;

/**
 * The app's Glide module: Glide's annotation processor generates GlideApp in this package from it.
 * It teaches Glide to load the icon of an installed app from an {@link AppIconLoader.AppIconModel}.
 */
@GlideModule
public final class BoosterGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.append(AppIconLoader.AppIconModel.class, Bitmap.class, new AppIconModelLoader.Factory());
    }
}
