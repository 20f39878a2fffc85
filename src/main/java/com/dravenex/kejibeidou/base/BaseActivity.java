/*
 * Base of the app's activities. onCreate registers the screen with AppManager, which onDestroy
 * undoes, then calls the subclass hooks in a fixed order. The package-private onViewsReady runs
 * between initViews and initData, so a base class can act once the content view exists. The class
 * also offers toast, progress-dialog and start-activity shortcuts, and request helpers that
 * forward to HttpRequests with this activity as the Context.
 */
package com.dravenex.kejibeidou.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.util.Map;

import cn.net.emcc.frame.http.callback.CallBack;

/**
 * Root of the app's screens. onCreate runs the hooks in this order: initPreViewAction (before any view),
 * initViews (which sets the content view and binds it), initData, setListener, setMoreAction.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;
    protected BaseApplication mApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The cast needs the manifest to name BaseApplication or a subclass as the application;
        // otherwise it throws ClassCastException.
        mApplication = (BaseApplication) getApplication();
        // Registered before any hook runs, so finishAllActivity also reaches a screen that is
        // still starting up.
        AppManager.getAppManager().addActivity(this);
        initPreViewAction();
        initViews();
        // Package-private, so only classes in this package can override it; BaseWithTitleActivity
        // finds its title bar here, before initData may set the texts.
        onViewsReady();
        initData();
        setListener();
        setMoreAction();
    }

    @Override
    protected void onDestroy() {
        // Removed before super, so AppManager holds no destroyed screen.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected void initPreViewAction() {
    }

    protected abstract void initViews();

    /** Runs right after initViews, once the content view is there. */
    void onViewsReady() {
    }

    protected abstract void initData();

    protected void setListener() {
    }

    protected abstract void setMoreAction();

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(int msgRes) {
        Toast.makeText(this, msgRes, Toast.LENGTH_SHORT).show();
    }

    public Dialog getProgressDialog(String title, String message) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // A touch outside does not close it, and it comes back unshown, so the caller both shows
        // and dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        startActivity(new Intent(this, cls).putExtras(extras));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        startActivityForResult(new Intent(this, cls).putExtras(extras), requestCode);
    }

    protected <T> void getDataForEntity(String url, Map<String, String> params, CallBack<T> callBack) {
        HttpRequests.get(this, url, params, true, callBack);
    }

    /** The same GET, but the answer is handed on without the check of its root "success" (parseType 1). */
    protected <T> void getDataForEntity(String url, Map<String, String> params, int parseType, CallBack<T> callBack) {
        // Only parseType 1 turns the success check off; any other value, e.g. 0, behaves like the
        // overload above.
        HttpRequests.get(this, url, params, parseType != 1, callBack);
    }

    protected <T> void postDataForEntity(String url, Map<String, Object> params, CallBack<T> callBack) {
        // The map is serialized by Gson as the JSON body, the same as the Object overload below.
        HttpRequests.postJson(this, url, params, callBack);
    }

    protected <T> void postObjectForEntity(String url, Object body, CallBack<T> callBack) {
        HttpRequests.postJson(this, url, body, callBack);
    }

    protected <T> void postFormForEntity(String url, Map<String, Object> params, CallBack<T> callBack) {
        // Sent as a form through HttpManager, with the success check on.
        HttpRequests.postForm(this, url, params, callBack);
    }
}
