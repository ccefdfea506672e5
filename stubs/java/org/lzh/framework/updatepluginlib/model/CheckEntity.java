// Stand-in for the update plug-in's CheckEntity (org.lzh.framework.updatepluginlib.model), a library
// no registry here serves: the request that asks the server for the newest version.
package org.lzh.framework.updatepluginlib.model;

import java.util.HashMap;
import java.util.Map;

public class CheckEntity {

    private String mUrl;
    private String mMethod = "GET";
    private Map<String, String> mHeaders = new HashMap<>();
    private Map<String, String> mParams = new HashMap<>();

    public String getUrl() {
        return mUrl;
    }

    public CheckEntity setUrl(String url) {
        mUrl = url;
        return this;
    }

    public String getMethod() {
        return mMethod;
    }

    /**
     * GET sends the params in the query, any other method as a form body.
     */
    public CheckEntity setMethod(String method) {
        mMethod = method;
        return this;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public CheckEntity setHeaders(Map<String, String> headers) {
        mHeaders = headers;
        return this;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public CheckEntity setParams(Map<String, String> params) {
        mParams = params;
        return this;
    }
}
