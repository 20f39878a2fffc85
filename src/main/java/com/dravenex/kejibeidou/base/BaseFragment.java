/*
 * Base of the app's fragments. onCreateView runs the hooks in a fixed order and returns the view
 * that loadContentView built, which initViews binds. onAttach sets mContext to the host activity,
 * and the toast, dialog, start-activity and request helpers use it. The request helpers hand it to
 * HttpRequests with the success check on. The class implements View.OnClickListener with an empty
 * onClick, so subclasses can pass this to their views.
 */
package com.dravenex.kejibeidou.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.Map;

import cn.net.emcc.frame.http.callback.CallBack;

/**
 * Root of the app's fragments. onCreateView runs initPreViewAction, loadContentView, initViews,
 * initData, setListener and setMoreAction in that order. Subclasses set mContext in onAttach.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Context mContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mContext stays null until here, so the helpers below must not run before the fragment is
        // attached.
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before any view exists, so it must not touch views.
        initPreViewAction();
        View view = loadContentView(inflater, container, savedInstanceState);
        // Runs before onCreateView returns, while getView() is still null, so views have to be
        // found on the parameter.
        initViews(view);
        initData();
        setListener();
        setMoreAction();
        return view;
    }

    protected void initPreViewAction() {
    }

    protected abstract View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews(View view);

    protected abstract void initData();

    protected abstract void setListener();

    protected abstract void setMoreAction();

    /** What the host screen asks of the fragment beyond its own start (e.g. a reload). */
    public void setFragmentExtraAction() {
    }

    /**
     * Empty default; subclasses override it for the views they register.
     */
    @Override
    public void onClick(View v) {
    }

    public void showShortToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(int msgRes) {
        Toast.makeText(mContext, msgRes, Toast.LENGTH_SHORT).show();
    }

    public Dialog getProgressDialog(String title, String message) {
        ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        // The Intent is built on mContext, and the fragment's own startActivity sends it through
        // the host.
        startActivity(new Intent(mContext, cls).putExtras(extras));
    }

    protected <T> void getDataForEntity(String url, Map<String, String> params, CallBack<T> callBack) {
        // Always checks the root success; fragments have no parseType variant.
        HttpRequests.get(mContext, url, params, true, callBack);
    }

    protected <T> void postDataForEntity(String url, Map<String, Object> params, CallBack<T> callBack) {
        HttpRequests.postJson(mContext, url, params, callBack);
    }
}
