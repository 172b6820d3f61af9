/*
 * Output holder for getVerifyCode: the code string and a status code, which the no-argument
 * constructor sets to 0.
 */
package com.rensabex.net.entity;

public class VerifyCodeResponse {
    public String verifyCode;
    public int statusCode;

    public VerifyCodeResponse() {
        this.statusCode = 0;
    }

    public VerifyCodeResponse(String verifyCode, int statusCode) {
        this.verifyCode = verifyCode;
        this.statusCode = statusCode;
    }
}
