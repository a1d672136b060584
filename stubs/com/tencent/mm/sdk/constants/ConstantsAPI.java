// Stand-in for the WeChat SDK: the command types of its requests and responses.
package com.tencent.mm.sdk.constants;

public class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;
}
