package com.dramevo.educasing.domain;

/**
 * H5 调用 App 的参数：{"code":1,"content":"content"}
 */
public class CallAppBean {
    private int code;
    private String content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
