/*
 * Returns Glide's request manager for a context, cast to GlideRequestManager; the cast throws
 * unless Glide creates that type.
 */
package com.gd.mall;

import android.content.Context;
import android.support.annotation.NonNull;

public final class GlideRequestsProvider {

  @NonNull
  public static GlideRequestManager getRequests(@NonNull Context context) {
    return (GlideRequestManager) com.bumptech.glide.Glide.with(context);
  }
}
