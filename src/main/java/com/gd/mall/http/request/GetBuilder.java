/*
 * Builds GET requests by appending the collected params to the URL as a query string, then
 * building a GetRequest from the result.
 */
package com.gd.mall.http.request;

import android.net.Uri;

import com.gd.mall.http.call.GetRequest;
import com.gd.mall.http.call.Request;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GetBuilder extends RequestBuilder<GetBuilder> {

    public Request build() {
        if(params!=null) {
            url = appendParams(url,params);
        }
        return new GetRequest(url,tag,headers,params,timeout).build();
    }

    protected String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();

        Set<String> keys = params.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.build().toString();
    }
}
