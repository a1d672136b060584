/*
 * Sends one HTTP POST built from the first element of the task list and returns the response body
 * as a String. execute() casts element 0 to RequestInfo and hands its strategyType field to
 * post(). post() sends that value as a UTF-8 body to url through a new DefaultHttpClient, with
 * 5-second connect and read timeouts. A status other than 200, a missing entity or any exception
 * all give an empty string instead of throwing.
 */
package com.jalnovia.statisticsservice.b;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import com.jalnovia.statisticsservice.c.Logger;

/**
 * 执行http POST请求的执行器
 */
 public final class HttpPoster
{

    /**
     * Only index 0 is read. The list must be non-empty and start with a RequestInfo, or the get or
     * the cast in execute() throws to the caller.
     */
    private List tasks; //第一个元素为RequestInfo，其中装有post的参数
    /**
     * Milliseconds, used for both the connection timeout and the socket read timeout.
     */
    private int           timeout = 5000;

    private Object       result  = null;

    private HttpCallback callback;
    
    private String url = "";
    
    
    /**
     * 调用请求网络的地址构造函数
     * @param tasks 包含的是post的参数
     * @param callback 回调的处理类
     * @param url 请求post地址
     */
    public HttpPoster(List tasks, HttpCallback callback,String url)
    {
        super();
        this.tasks = tasks;
        this.callback = callback;
        this.url = url;
    }
    
   
    /**
     * Returns the body text only for status 200 with a non-null entity. Every other outcome
     * returns an empty string, including exceptions, which are logged and caught.
     */
    private Object post(String paramstr)
    {
        HttpClient httpClient = new DefaultHttpClient();

        // 在连接对象上设置参数
        BasicHttpParams httpParameters = new BasicHttpParams();
        // 设置连接超时和 Socket 超时
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
        HttpConnectionParams.setSoTimeout(httpParameters, timeout);

        Logger.debug("url:", url);
        Logger.debug("paramlist:", paramstr);
        try
        {
            HttpPost httpPost = new HttpPost(com.foxykeep.datadroid.network.NetworkConnection.resolve(url));
            httpPost.setParams(httpParameters);

            // The body is encoded as UTF-8 whatever the platform's default charset is.
            StringEntity se = new StringEntity(paramstr,"UTF-8");
            httpPost.setEntity(se);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            httpPost.addHeader("Content-Type","text/html");  
            httpPost.addHeader("charset", "UTF-8"); 
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)// HTTP的状态码成功
            {
                Logger.debug("StatusCode:", "返回码正确状态码200==============");
                HttpEntity httpEntity = httpResponse.getEntity();
                if (null != httpEntity)
                {
                    String resultMsg = EntityUtils.toString(
                            httpEntity, "UTF_8");
                    Logger.debug("HttpEntity:", "返回正确"+resultMsg);
                    return resultMsg;
                }
            }
            else
            {
                // On a non-200 status the response body is still read, but only so it can be
                // logged.
                Logger.debug("StatusCode:",
                        "返回码错误码==============" + httpResponse.getStatusLine().getStatusCode());
                Logger.debug("HttpEntity:",
                        "返回错误" + EntityUtils.toString(
                                httpResponse.getEntity(), "UTF_8"));
            }
            return "";
        }
        catch (Exception ex)
        {
            Logger.debug("HttpPoster", "==" + ex.getMessage());
        }
        return "";
    }

    public final Object execute()
    {
        // The strategyType field of that first RequestInfo becomes the whole POST body.
        RequestInfo requestInfo = (RequestInfo)tasks.get(0);
        return post(requestInfo.strategyType);
    }
}
