/*
 * Singleton, created on the first getInstance call, that forwards pay, login, init, permission,
 * getpic and logout to a single FkActionMethod. Until setFkActionMethod supplies one, each forward
 * returns without doing anything, so earlier calls are dropped rather than queued.
 */
package com.welraro.sdk;

/**
 * 辅助unity的action
 */
public class FkAction {
    private FkActionMethod fkActionMethod;

    public static FkAction getInstance() {
        if (instance == null) {
            instance = new FkAction();
        }
        return instance;
    }

    private static FkAction instance;

    private FkAction() {
    }

    /**
     * A later call replaces the earlier target. Passing null turns every forward back into a
     * no-op.
     */
    public void setFkActionMethod(FkActionMethod fkActionMethod) {
        this.fkActionMethod = fkActionMethod;
    }

    //支付
    public void pay(PayParams payParams) {
        if (fkActionMethod == null) {
            return;
        }

        fkActionMethod.pay(payParams);
    }

    //登陆
    public void login() {
        if (fkActionMethod == null) {
            return;
        }

        fkActionMethod.login();
    }

    //初始化
    public void init() {
        if (fkActionMethod == null) {
            return;
        }
        fkActionMethod.init();
    }

    //权限
    public void permission() {
        if (fkActionMethod == null) {
            return;
        }
        fkActionMethod.permission();
    }

    public void getpic() {
        if (fkActionMethod == null) {
            return;
        }
        fkActionMethod.getpic();
    }

    public void logout() {
        if (fkActionMethod == null) {
            return;
        }
        fkActionMethod.logout();
    }
}
