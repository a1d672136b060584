package com.jalnovia.statisticsservice.b;

/**
 * 标记HttpPoster的请求来源（见ServerType）
 */
public interface HttpCallback {
}
