/*
 * Tunes Glide's in-memory caches and swaps its URL loader for one backed by OkHttp. applyOptions
 * sizes the resource cache to the larger of a quarter of the heap and Glide's own default, and
 * makes the bitmap pool twice the default size. registerComponents sends GlideUrl loads through an
 * OkHttpClient with retries, fixed timeouts, and the socket factory and hostname verifier from
 * SslUtils.
 */
package com.gd.mall;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.gd.mall.utils.SslUtils;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class CustomGlideModule extends AppGlideModule {
    /**
     * 内存缓存大小和磁盘缓存大小
     */
  int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 4);
  int diskCacheSize = 1024 * 1024 * 100;

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {

      // The calculator gives Glide's defaults for this device. For example, with a 256 MB max heap
      // the field starts at 64 MB and is raised only if the calculator's default is larger.
      MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();

      int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
      int defaultBitmapPoolSize = calculator.getBitmapPoolSize();


      if (memoryCacheSize < defaultMemoryCacheSize) {
          memoryCacheSize = defaultMemoryCacheSize;
      }
      builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
      // The pool size is not compared with the field; it is always twice the calculator's default.
      builder.setBitmapPool(new LruBitmapPool(2 * defaultBitmapPoolSize));

  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Glide glide, @NonNull Registry registry) {
      new StethoInterceptor();
      // Connecting times out after 15 seconds and reading after 60 seconds (60000 ms), and failed
      // connections are retried.
      OkHttpClient.Builder builder = new OkHttpClient.Builder()
              .retryOnConnectionFailure(true)
              .connectTimeout(15, TimeUnit.SECONDS)
              .readTimeout(60000, TimeUnit.MILLISECONDS)
              .sslSocketFactory(SslUtils.getSslSocketFactory(), new SslUtils.SslTrustManager())
              .hostnameVerifier(new SslUtils.SslTrustManager());
      // replace drops Glide's existing GlideUrl-to-InputStream loaders and registers this one, so
      // URL loads that resolve to GlideUrl go through this client.
      registry.replace(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class,
              new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(builder.build()));
  }
}
