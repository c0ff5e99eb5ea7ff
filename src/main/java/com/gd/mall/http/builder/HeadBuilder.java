/*
 * Reuses the GET builder's fields to build a HEAD request through OtherRequest, sending no body.
 */
package com.gd.mall.http.builder;

import com.gd.mall.http.request.OtherRequest;
import com.gd.mall.http.request.RequestCall;

public class HeadBuilder extends GetBuilder {

    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
