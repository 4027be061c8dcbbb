package com.welraro.sdk;

/**
 * What FkAction's actions run; PlugnSdk hands itself on in initStage.
 */
public interface FkActionMethod {

    void pay(PayParams payParams);

    void login();

    void init();

    void permission();

    void getpic();

    void logout();
}
