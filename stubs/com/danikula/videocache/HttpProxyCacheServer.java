// Stand-in for AndroidVideoCache 2.7 (com.danikula.videocache.HttpProxyCacheServer). It runs no
// local proxy and keeps no cache: getProxyUrl hands back the original URL, so players stream it
// directly.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /**
     * Returns the URL unchanged, where the library hands back a local caching proxy address.
     */
    public String getProxyUrl(String url) {
        return url;
    }
}
