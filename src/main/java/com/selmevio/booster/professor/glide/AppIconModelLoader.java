package com.selmevio.booster.professor.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.library.common.app.AppIconLoader;

import common.core.utils.graphics.BitmapUtils;

/**
 * Loads the icon of an installed app, named by an {@link AppIconLoader.AppIconModel}, through the
 * AppIconLoader. The icon is handed to Glide as a Bitmap so that every disk cache strategy can
 * store the result (Glide has no disk encoder for other drawables, such as adaptive icons).
 */
public class AppIconModelLoader implements ModelLoader<AppIconLoader.AppIconModel, Bitmap> {

    @Nullable
    @Override
    public LoadData<Bitmap> buildLoadData(@NonNull AppIconLoader.AppIconModel model, int width, int height,
                                          @NonNull Options options) {
        return new LoadData<>(new ObjectKey(model), new IconFetcher(model.packageName));
    }

    @Override
    public boolean handles(@NonNull AppIconLoader.AppIconModel model) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<AppIconLoader.AppIconModel, Bitmap> {

        @NonNull
        @Override
        public ModelLoader<AppIconLoader.AppIconModel, Bitmap> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new AppIconModelLoader();
        }

        @Override
        public void teardown() {
        }
    }

    /**
     * Fails the load when the package is not installed or its icon has no size.
     */
    static class IconFetcher implements DataFetcher<Bitmap> {

        private final String packageName;

        IconFetcher(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Bitmap> callback) {
            Bitmap bitmap = BitmapUtils.toBitmap(AppIconLoader.getAppIcon(packageName));
            if (bitmap == null) {
                callback.onLoadFailed(new IllegalStateException("No icon of " + packageName));
                return;
            }
            callback.onDataReady(bitmap);
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<Bitmap> getDataClass() {
            return Bitmap.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
