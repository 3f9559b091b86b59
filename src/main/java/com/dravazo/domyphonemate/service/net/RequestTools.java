/*
 * Lists the request transports; VOLLEY is the only constant.
 */
package com.dravazo.domyphonemate.service.net;

/**
 * 请求传输框架
 */
public enum RequestTools {
    VOLLEY
}
