/*
 * Turns the reply body into an org.json JSONObject. If the text is not a JSON object, the
 * JSONException is printed and replaced by a bare ServiceException, which the response handlers
 * turn into onParseError.
 */
package com.dravazo.domyphonemate.service.parser;

import com.dravazo.domyphonemate.service.exception.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonObjectParser extends Parser<JSONObject> {


    private static JSONObject parseJson(byte[] result)throws ServiceException {
        String object = new String(result, 0, result.length);
        JSONObject json = null;
        try {
            json = new JSONObject(object);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ServiceException();
        }
        return json;

    }

    @Override
    public final JSONObject parse(byte[] result) throws ServiceException {
        return parseJson(result);
    }
}
