/*
 * Process-wide state for the signed-in user, the enterprises he belongs to and the one chosen. The
 * getters load lazily: the user from ChatCommon's stored login result, the enterprises from Gson
 * JSON kept in SharedPreferences. The setters write that JSON back at once. clearLoginInfo clears
 * the stored password, enterprises and login result, then resets the fields so the next getter
 * reads from storage again.
 */
package com.dravenex.kejibeidou.base;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.entity.LoginUserEntity;
import com.dravenex.kejibeidou.entity.MeOfEnterpriseEntity;
import com.dravenex.kejibeidou.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The application: holds the signed-in user, his enterprises and the current one. They are kept in the
 * preferences too (and read back from there when first asked for), so that a stored login survives a restart.
 */
public class BaseApplication extends Application {
    private static final String ENTERPRISE_LIST = "enterprise_list";
    private static final String ENTERPRISE = "enterprise";
    /**
     * Set in onCreate; getBaseApplication returns null before that.
     */
    private static BaseApplication instance;

    /** Id of the chat that is open now; its messages raise no notification. */
    public String currentSessionId = "";

    private LoginUserEntity loginUser;
    private MeOfEnterpriseEntity enterprise;
    private ArrayList<MeOfEnterpriseEntity> enterpriseList;
    private final Gson gson = new Gson();

    public static BaseApplication getBaseApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public LoginUserEntity getLoginUser() {
        // Loaded once; while the stored result is null, every call asks ChatCommon again.
        if (loginUser == null) {
            loginUser = ChatCommon.getLoginResult(this);
        }
        return loginUser;
    }

    /**
     * Only the enterprise list is written to preferences here; the user object stays in memory.
     */
    public void setLoginUserInfo(LoginUserEntity loginUser, ArrayList<MeOfEnterpriseEntity> enterpriseList) {
        this.loginUser = loginUser;
        setUserEnterpriseList(enterpriseList);
    }

    public void setUserEnterpriseList(ArrayList<MeOfEnterpriseEntity> enterpriseList) {
        // Null becomes an empty list, so getEnterpriseList does not return null after this and
        // "[]" is stored rather than "null".
        this.enterpriseList = enterpriseList == null ? new ArrayList<MeOfEnterpriseEntity>() : enterpriseList;
        SharedPreferencesUtils.initSharedPreferences(this).put(ENTERPRISE_LIST, gson.toJson(this.enterpriseList));
    }

    public ArrayList<MeOfEnterpriseEntity> getEnterpriseList() {
        if (enterpriseList == null) {
            // An empty value means nothing was stored and gives an empty list.
            String list = (String) SharedPreferencesUtils.initSharedPreferences(this).get(ENTERPRISE_LIST, "");
            enterpriseList = list.isEmpty() ? new ArrayList<MeOfEnterpriseEntity>()
                    : gson.<ArrayList<MeOfEnterpriseEntity>>fromJson(list, new TypeToken<ArrayList<MeOfEnterpriseEntity>>() {}.getType());
        }
        return enterpriseList;
    }

    public MeOfEnterpriseEntity getEnterprise() {
        if (enterprise == null) {
            String current = (String) SharedPreferencesUtils.initSharedPreferences(this).get(ENTERPRISE, "");
            // Stays null when no enterprise is stored, so callers must handle the case where none
            // is chosen.
            enterprise = current.isEmpty() ? null : gson.fromJson(current, MeOfEnterpriseEntity.class);
        }
        return enterprise;
    }

    public void setEnterprise(MeOfEnterpriseEntity enterprise) {
        this.enterprise = enterprise;
        // A null enterprise is stored as the JSON text "null", which Gson reads back as null, so a
        // later read also gives no enterprise.
        SharedPreferencesUtils.initSharedPreferences(this).put(ENTERPRISE, gson.toJson(enterprise));
    }

    /** Keeps the login name and password, which the login screen shows again and the chat login uses. */
    public void saveLoginInfo(Context context, String loginName, String password) {
        SharedPreferencesUtils preferences = SharedPreferencesUtils.initSharedPreferences(context);
        preferences.put("loginName", loginName);
        preferences.put("password", password);
    }

    /** Forgets the signed-in user (the login name stays for the login screen). */
    public void clearLoginInfo(Context context) {
        SharedPreferencesUtils preferences = SharedPreferencesUtils.initSharedPreferences(context);
        // The login name is left as it is on purpose, so the login screen can fill it in again.
        preferences.put("password", null);
        preferences.put(ENTERPRISE_LIST, null);
        preferences.put(ENTERPRISE, null);
        // The stored login result is cleared too; otherwise getLoginUser would reload the old user
        // from ChatCommon once the fields below are reset.
        ChatCommon.saveLoginResult(context, null);
        loginUser = null;
        enterprise = null;
        enterpriseList = null;
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public int getSrceenWidthDp() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Pixels divided by density, truncated: 1080 px at density 3.0 gives 360 dp.
        return (int) (metrics.widthPixels / metrics.density);
    }
}
