package com.zenmenix.kethy.vgsd__utils;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK;
import com.zenmenix.kethy.glideRulesk_ak.VGSD_PerformanceCheckerK;

import java.io.InputStream;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;
import okhttp3.OkHttpClient;

/**
 * The app's Glide set-up (Glide's processor generates GlideApp from it): images are fetched with
 * the app's OkHttpClient, KRT_MyImageModelK loads by its URL, and bitmaps decode as ARGB_8888 on
 * high-performing devices, RGB_565 otherwise.
 */
@GlideModule
public final class VGSD_MyGlideModuleK extends AppGlideModule {

  /** What Glide takes from the Hilt singleton component. */
  @EntryPoint
  @InstallIn(SingletonComponent.class)
  public interface GlideEntryPoint {
    OkHttpClient getOkHttpClient();

    VGSD_PerformanceCheckerK getPerformanceChecker();

    /** Members injection of the Application itself; it has no @Inject fields, so it sets nothing. */
    void inject(Application application);
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    boolean high = EntryPointAccessors.fromApplication(context, GlideEntryPoint.class)
        .getPerformanceChecker().isHighPerformingDevice();
    builder.setDefaultRequestOptions(new RequestOptions()
        .format(high ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565));
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    OkHttpClient client = EntryPointAccessors.fromApplication(context, GlideEntryPoint.class).getOkHttpClient();
    registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    registry.append(KRT_MyImageModelK.class, InputStream.class, new ModelLoaderFactory<KRT_MyImageModelK, InputStream>() {
      @NonNull
      @Override
      public ModelLoader<KRT_MyImageModelK, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
        return new ImageModelLoader(factory.build(GlideUrl.class, InputStream.class));
      }

      @Override
      public void teardown() {
      }
    });
  }

  /** Turns a KRT_MyImageModelK into its URL, loaded by the GlideUrl (OkHttp) loader. */
  private static final class ImageModelLoader extends BaseGlideUrlLoader<KRT_MyImageModelK> {
    ImageModelLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
      super(urlLoader);
    }

    @Override
    protected String getUrl(KRT_MyImageModelK model, int width, int height, Options options) {
      return model.getUrl();
    }

    @Override
    public boolean handles(@NonNull KRT_MyImageModelK model) {
      return true;
    }
  }
}
