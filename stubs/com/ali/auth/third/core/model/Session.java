// Stand-in for the Alibaba Baichuan SDK (a trade, billing and sign-in service, not rebuilt here):
// the signed-in account.
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String avatarUrl;
    public String openId;
    public String openSid;
    public String topAccessToken;
    public String topAuthCode;
    public long topExpireTime;
}
