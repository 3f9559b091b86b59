/*
 * Base for services that turn a request object and a parser into a byte request built by
 * ByteRequestFactory. GET requests are wired to GetResponseHandler and GetErrorHandler, and POST
 * requests to the Post variants. Each handler gets this service and the caller's callback, and the
 * success handler also gets the parser that turns the raw bytes into T.
 */
package com.dravazo.domyphonemate.service;

import android.content.Context;

import com.dravazo.domyphonemate.service.parser.Parser;
import com.dravazo.domyphonemate.service.request.ParamsRequest;
import com.dravazo.domyphonemate.service.request.UrlRequest;
import com.dravazo.domyphonemate.service.net.AbsRequest;
import com.dravazo.domyphonemate.service.net.ByteRequestFactory;
import com.dravazo.domyphonemate.utils.Logger;

public class BaseService {

    /**
     * Passed to every request the factory builds; subclasses cannot read it, so MediaService keeps
     * its own copy.
     */
    private Context context;

    public BaseService(Context context) {
        this.context = context;
    }


    /**
     * 发起get请求
     *
     * @param request
     * @param parser
     * @param callback
     */
    protected final <T> AbsRequest<byte[]> sendGet(UrlRequest
                                                           request, Parser<T> parser, ResultCallback<T> callback) {
        Logger.debug("BaseService", "send a get request!!!!!");
        return ByteRequestFactory.createByteRequest(request, new GetResponseHandler(this, parser,
                callback), new GetErrorHandler(this, callback), context);
    }

    /**
     * 发起post请求
     *
     * @param request
     * @param parser
     * @param callback
     */
    protected final <T> AbsRequest<byte[]> sendPost(ParamsRequest
                                                            request, Parser<T> parser, ResultCallback<T> callback) {
        Logger.debug("BaseService", "send a post request!!!!!");
        return ByteRequestFactory.createParamsByteRequest(request, new PostResponseHandler(this,
                parser, callback), new PostErrorHandler(this, callback), context);
    }


}
