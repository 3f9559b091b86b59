/*
 * Base for turning raw reply bytes into T. Each instance builds its own Gson, and
 * TelevisionDetailParser and VideoTvListParser store the reply's status in this class.
 */
package com.dravazo.domyphonemate.service.parser;

import com.google.gson.Gson;
import com.dravazo.domyphonemate.service.exception.ServiceException;

public abstract class Parser<T> {
    protected Gson gson;
    protected String status;

    protected final String charset = "UTF-8";

    public Parser(){
        gson = new Gson();
    }

    public abstract T parse(byte[] result) throws ServiceException;

}
