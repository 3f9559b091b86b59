/*
 * Names the request transport that network calls use: Volley.
 */
package com.dravazo.domyphonemate.common;

import com.dravazo.domyphonemate.service.net.RequestTools;

public interface ServiceConfig {

    RequestTools requestTools = RequestTools.VOLLEY;//请求传输框架

}
