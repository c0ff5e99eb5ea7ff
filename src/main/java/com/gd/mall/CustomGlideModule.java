package com.gd.mall;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.b.a;
import com.bumptech.glide.f;
import com.bumptech.glide.load.engine.a.g;
import com.bumptech.glide.load.engine.a.i;
import com.bumptech.glide.load.engine.bitmap_recycle.k;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.gd.mall.utils.SslUtils;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.v;

public class CustomGlideModule extends a {
    /**
     * 内存缓存大小和磁盘缓存大小
     */
  int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 4);
  int diskCacheSize = 1024 * 1024 * 100;

  @Override
  public void a(Context context, f builder) {

      i calculator = new i.a(context).a();

      int defaultMemoryCacheSize = calculator.a();
      int defaultBitmapPoolSize = calculator.b();


      if (memoryCacheSize < defaultMemoryCacheSize) {
          memoryCacheSize = defaultMemoryCacheSize;
      }
      builder.a(new g(memoryCacheSize));
      builder.a(new k(2 * defaultBitmapPoolSize));

  }

  @Override
  public void a(@NonNull Context context, @NonNull com.bumptech.glide.e glide, @NonNull Registry registry) {
      new StethoInterceptor();
      v.a builder = new v.a()
              .a(true)
              .a(15, TimeUnit.SECONDS)
              .b(60000, TimeUnit.MILLISECONDS)
              .a(SslUtils.getSslSocketFactory())
              .a(new SslUtils.SslTrustManager());
      registry.b(com.bumptech.glide.load.b.g.class, InputStream.class,
              new com.bumptech.glide.integration.okhttp3.c.a(builder.a()));
  }
}
