/*
 * Turns any Throwable from a request pipeline into an ApiException that carries an ERROR code and
 * a message for the user. handleException tests the error type in a fixed order: HTTP status
 * failures, then server-reported ServerException, then JSON or text parse failures, then
 * connection failures, and finally everything else.
 */
package com.welvemex.sass.model.http.exception;

import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.codehaus.jackson.JsonParseException;
import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ExceptionManager {

    /**
     * 对应HTTP的状态码
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;


    public static ApiException handleException(Throwable e) {
        ApiException apiException ;

        if(e instanceof HttpException) {     //HTTP错误
            HttpException httpException = (HttpException) e;
            apiException = new ApiException(e, ERROR.HTTP_ERROR);
            // Every listed status falls through to default, so all HTTP statuses end with code
            // 1003 and the same network-error message, whether 401, 504 or one not listed. The
            // named constants change nothing here.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    apiException.setMsg("网络错误");  //均视为网络错误
                    break;
            }
        } else if(e instanceof ServerException){    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // A server error keeps the server's own code and message instead of an ERROR constant,
            // so callers see what the backend reported.
            apiException = new ApiException(resultException, resultException.getCode());
            apiException.setMsg(resultException.getMsg());
        } else if(e instanceof JsonParseException
                || e instanceof JsonSyntaxException
                || e instanceof JSONException
                || e instanceof ParseException){
            apiException = new ApiException(e, ERROR.PARSE_ERROR);
            apiException.setMsg("解析错误");            //均视为解析错误
        } else if(e instanceof UnknownHostException
                || e instanceof ConnectException
                || e instanceof SocketTimeoutException){
            // A failed host lookup, a refused connection or a socket timeout becomes code 1002,
            // with a message asking the user to check the network connection.
            apiException = new ApiException(e, ERROR.NETWORD_ERROR);
            apiException.setMsg("请检查网络连接");
        } else {
            // Anything unmatched, such as a NullPointerException, becomes code 1000, with a
            // message asking the user to check what they entered.
            apiException = new ApiException(e, ERROR.UNKNOWN);
            apiException.setMsg("请检查输入的信息属否正确");          //未知错误
        }
        return apiException;
    }
}
