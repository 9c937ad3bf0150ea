/*
 * Routes each HTTP request by its type to a handler and turns the server's JSON body into the
 * result class the request names. Every handler first fetches the body as a string through
 * getCommentResponse; login, update and password-change replies are then parsed whole. Top-area
 * replies are first checked for code "414" and then unwrapped to their "info" object. Any other
 * type gets the raw string back. One shared instance is created lazily by getInstance.
 */
package com.example.user.poverty2_1.services;

import android.util.Log;

import cn.bc.base.BaseHttpService;
import cn.bc.http.IWebService;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.http.ZMParserResponse;
import cn.ml.base.exception.MLHttpException;
import cn.ml.base.exception.MLParserException;
import cn.ml.base.utils.MLStrUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CmService extends BaseHttpService implements IWebService {
    public static CmService INSTANCE;

    /**
     * Creates the instance on the first call and hands back that same object on every later call.
     */
    public static CmService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CmService();
        }
        return INSTANCE;
    }

    @Override
    public Object httpPost(MLHttpRequestMessage request)
            throws MLParserException, MLHttpException {
        switch (request.getHttpType()) {

            // LOGIN falls through to UPDATE, so both share one handler and the same parsing.
            case LOGIN:
            case UPDATE:
                return update(request);
            case TOPAREA:
                return getTopAreaResponse(request);
            case CHANGEPWD:
                return changepwd(request);

            default:
                // 默认的, 返回字符串
                return getCommentResponse(request);
        }
    }

    private Object update(MLHttpRequestMessage request)
            throws MLParserException, MLHttpException {
        // The raw body is logged under the class's simple name before being parsed into
        // request.getClsResult().
        String strJson = (String) getCommentResponse(request);
        Log.i(getClass().getSimpleName(), strJson);
        return ZMParserResponse.parserResponse(MLHttpType.ResponseType.JSON, strJson,
                request.getClsResult());

    }

    private Object changepwd(MLHttpRequestMessage request)
            throws MLParserException, MLHttpException {
        // Same parse as update, without logging the body.
        String strJson = (String) getCommentResponse(request);
        return ZMParserResponse.parserResponse(MLHttpType.ResponseType.JSON, strJson,
                request.getClsResult());
    }

    private Object getTopAreaResponse(MLHttpRequestMessage request)
            throws MLParserException, MLHttpException {
        String json = (String) getCommentResponse(request);
        try {
            JSONObject job = new JSONObject(json);
            // When the code matches "414", the "info" value is read as text and thrown as an
            // MLParserException, so no result is parsed.
            if (MLStrUtil.compare(new JSONObject(json).getString("code"),
                    "414")) {
                String mess=new JSONObject(json).getString("info");

                throw new MLParserException(mess);
            }
            // Only the nested "info" object is handed to the parser, so the result class must
            // match that object rather than the whole body.
            job = job.getJSONObject("info");
            return ZMParserResponse.parserResponse(MLHttpType.ResponseType.JSON,
                    job.toString(), request.getClsResult());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

}
