/*
 * A unit of work run through execute(), whose outcome is stored with setResult and read back with
 * getResult.
 */
package com.jalnovia.statisticsservice.b;

/**
 * 定义任务的抽象接口
 *
 */
public interface Task
{
   
    /**
     * 获取返回结果
     * @return
     */
    Object getResult();
    
    void setResult(Object obj);
    
    /**
     * 执行
     */
    void execute();
    
    
}
