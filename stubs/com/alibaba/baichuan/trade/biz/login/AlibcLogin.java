// Stand-in for the Alibaba Baichuan SDK (a trade, billing and sign-in service, not rebuilt here):
// Taobao login. showLogin signs in a plain stand-in account; only a test's own failNext makes
// the next login or logout fail.
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {
    private static final AlibcLogin instance = new AlibcLogin();

    private Session session;
    private Integer failCode;
    private String failMsg;

    public static AlibcLogin getInstance() {
        return instance;
    }

    public void failNext(int code, String msg) {
        failCode = code;
        failMsg = msg;
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (!failed(callback)) {
            session = new Session();
            session.nick = "stand-in user";
            session.avatarUrl = "";
            session.openId = "stand-in-open-id";
            session.openSid = "stand-in-open-sid";
            session.topAccessToken = "stand-in-token";
            session.topAuthCode = "stand-in-code";
            callback.onSuccess(0, session.openId, session.nick);
        }
    }

    public boolean isLogin() {
        return session != null;
    }

    public Session getSession() {
        return session;
    }

    public void logout(AlibcLoginCallback callback) {
        if (!failed(callback)) {
            session = null;
            callback.onSuccess(0, null, null);
        }
    }

    private boolean failed(AlibcLoginCallback callback) {
        if (failCode == null) {
            return false;
        }
        int code = failCode;
        failCode = null;
        callback.onFailure(code, failMsg);
        return true;
    }
}
