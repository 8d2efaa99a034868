/*
 * Base for screens that bind their layout with ButterKnife, send HTTP requests through a
 * TrustRequest and report outcomes as toasts or snackbars. onCreate builds the dialog helper and
 * the request object wired to requestCallback. onCreateView then inflates getLayoutId(), binds
 * views and calls initViews before initData. sendRequest shows a wait dialog and starts the
 * request on the UI thread. Each result is posted back to the UI thread, the wait dialog is
 * closed, and response code 1 goes to onDataLoaded while any other code goes to onRequestFailed.
 */
package com.veltanix.sy.sendi.sendiapp.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.view.RxView;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.ConfigRefs;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultErrorBean;
import com.veltanix.sy.sendi.sendiapp.tool.dialog.TrustDialog;
import com.veltanix.sy.sendi.sendiapp.tool.request.TrustRequest;

import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 1.收集请求数据,并请求,将结果反馈
 * 2.统一处理toast
 */

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach(Context) and used to inflate the layout and build the toast.
     */
    protected Context context;
    /**
     * Set only in onAttach(Activity); requestCallback, showToast and sendRequest all post through
     * it to the UI thread, so they need an attached fragment.
     */
    protected Activity activity;
    protected View rootView;
    protected TrustRequest request;
    protected TrustDialog dialog;

    /**
     * Wait dialog from the latest sendRequest; a newer request replaces it, and onRequestResult
     * closes whichever one is held at that moment.
     */
    private Dialog waitDialog;
    /**
     * Reused across calls so a new message replaces the text of the shown toast instead of
     * queueing another.
     */
    private Toast toast;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Remembered by loadAlarms so onRefresh reloads with the same filter.
     */
    private int alarmType;
    /**
     * Filled in onCreateView and released in onDestroy.
     */
    Unbinder unbinder;
    /**
     * Static, so one callback is shared by every instance of every subclass.
     */
    protected static IntentCallback intentCallback;


    /**
     * Runs in onCreateView after ButterKnife binding, so bound views are already set.
     */
    protected abstract void initViews(@Nullable Bundle savedInstanceState);

    /**
     * Runs right after initViews.
     */
    protected abstract void initData();

    protected abstract int getLayoutId();

    public interface IntentCallback {
        void handleIntent(Intent intent);
    }

    /**
     * Response code 1 counts as success; any other code parses result as a ResultErrorBean, toasts
     * its info text and returns false.
     */
    protected boolean isSuccess(int respCode, String result) {
        boolean isSuccess = true;
        if (respCode != 1) {
            ResultErrorBean resultBean = TrustAnalysis.resultTrustBean(result, ResultErrorBean.class);
            showToast(resultBean.getInfo());
            isSuccess = false;
        }
        return isSuccess;

    }

    /**
     * Like isSuccess but shows the error in a snackbar with yellow text on red; with a null
     * rootView nothing is shown, yet false is still returned.
     */
    protected boolean isSuccessWithSnackbar(int respCode, String result, View rootView) {
        boolean isSuccess = true;
        if (respCode != 1) {
            ResultErrorBean resultBean = TrustAnalysis.resultTrustBean(result, ResultErrorBean.class);
            if (rootView != null) {
                showColoredSnackbar(rootView, resultBean.getInfo(), Color.YELLOW, Color.RED);
            }
            isSuccess = false;
        }
        return isSuccess;
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new TrustDialog();
        // Must run before sendRequest or any load helper. requestCallback is a field initialiser,
        // so it is already set when this line runs.
        request = new TrustRequest(requestCallback, ConfigRefs.tomcatBaseUrl);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout parameters are not applied to the
        // root.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews(savedInstanceState);
        initData();

        return rootView;
    }

    /**
     * Posts each result to the activity's UI thread before calling onRequestResult, so subclass
     * handlers can change views whichever thread TrustRequest reports from.
     */
    TrustRequest.RequestCallback requestCallback = new TrustRequest.RequestCallback() {
        @Override
        public void onResult(final int requestCode, final int respCode, final Object result) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRequestResult(result, requestCode, respCode);
                }
            });
        }
    };

    /**
     * Success hook. reqCode is the code passed to sendRequest: 40 from loadAlarms, 55 from
     * loadAlarmPage, 52 from loadCellPhoneInfo.
     */
    public void onDataLoaded(Object obj, int reqCode) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Receives clicks routed through setThrottledClick.
     */
    public void onViewClicked(View view) {
    }

    /**
     * Long snackbar with a fixed blue background and white text, found through the design
     * library's snackbar_text id.
     */
    protected void showSnackbar(View view, String str) {
        Snackbar snackbar = Snackbar.make(view, str, Snackbar.LENGTH_LONG);
        View sView = snackbar.getView();
        if (sView != null) {
            sView.setBackgroundColor(Color.parseColor("#0386f6"));
            TextView tv = (TextView) sView.findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);

        }
        snackbar.show();
    }

    protected void showColoredSnackbar(View view, String str, int textColor, int backgroundColor) {
        Snackbar snackbar = Snackbar.make(view, str, Snackbar.LENGTH_LONG);
        View sView = snackbar.getView();
        if (sView != null) {
            sView.setBackgroundColor(backgroundColor);
            TextView tv = (TextView) sView.findViewById(R.id.snackbar_text);
            tv.setTextColor(textColor);
        }
        snackbar.show();

    }

    /**
     * Closes the wait dialog before dispatching, so it is gone whether the request succeeded or
     * failed.
     */
    public void onRequestResult(Object result, int requestCode, int respCode) {
        dialog.dissDialog(waitDialog);
        if (respCode == 1) {
            onDataLoaded(result, requestCode);
        } else {
            onRequestFailed(result, requestCode);
        }
    }

    /**
     * Posted to the UI thread so any thread may call it. The first call creates the toast; later
     * calls only change its text.
     */
    public void showToast(final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(msg);
                }
                toast.show();
            }
        });

    }

    /**
     * Dialog and request both start inside one UI-thread runnable, dialog first, so waitDialog is
     * set before any result can try to close it.
     */
    public void sendRequest(final String url, final Map<String, Object> params,
                            final int requestCode, final int method, final String token) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                waitDialog = dialog.showWaitDialog(activity);
                request.Request(url, params, requestCode, method, 1, token);
            }
        });
    }

    /**
     * Default failure handling toasts result.toString(), so result must not be null.
     */
    public void onRequestFailed(Object result, int requestCode) {
        showToast(result.toString());
    }

    /**
     * Forwards to the overridable onRefresh.
     */
    protected SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            BaseFragment.this.onRefresh();
        }
    };

    /**
     * Stored so onRefresh can stop this layout's spinner.
     */
    protected void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * Stops the spinner at once and reloads the first page with the last alarmType.
     * setRefreshLayout must have been called first. Before any loadAlarms call, alarmType is 0, so
     * no filter is sent.
     */
    protected void onRefresh() {
        refreshLayout.setRefreshing(false);
        loadAlarms(alarmType);
    }

    /**
     * Requests page 0 with limit 10 under code 40 and stores type for onRefresh. Only the six
     * listed types add an alarmType parameter; any other value, such as 0, sends the list
     * unfiltered.
     */
    protected void loadAlarms(int type) {
        alarmType = type;
        Map<String, Object> params = new WeakHashMap<>();
        params.put("phone", Config.account);
        params.put("pageNumber",0);
        params.put("limit",10);
        switch (type) {
            case 11:
            case 12:
            case 14:
            case 20:
            case 30:
            case 90:
                params.put("alarmType", type);
                break;
        }
        sendRequest(Config.alarmListPath, params,
                40, request.GET, Config.token);
    }

    /**
     * Same request as loadAlarms but for a given page, under code 55, and without storing type.
     * For example, loadAlarmPage(20, 3) sends pageNumber 3, limit 10 and alarmType 20.
     */
    protected void loadAlarmPage(int type, int page) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("phone", Config.account);
        params.put("pageNumber",page);
        params.put("limit",10);
        switch (type) {
            case 11:
            case 12:
            case 14:
            case 20:
            case 30:
            case 90:
                params.put("alarmType", type);
                break;
        }

        sendRequest(Config.alarmListPath, params,
                55, request.GET, Config.token);
    }

    /**
     * A click is passed to onViewClicked, and any further clicks in the next ConfigRefs.mode
     * seconds are dropped.
     */
    protected void setThrottledClick(final View view) {
        RxView.clicks(view)
                .throttleFirst(ConfigRefs.mode, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                        onViewClicked(view);
                    }
                });

    }

    /**
     * The positive button hands the loading flag to onLoadingChanged and the negative button calls
     * onNegativeClick; both hooks do nothing unless overridden. The context parameter hides the
     * field of the same name.
     */
    protected void  showConfirmDialog(Context context, String title, String msg, String positiveText,
                                     String negativeText, final boolean loading
                                     ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onLoadingChanged(loading);

                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onNegativeClick();

                    }
                })
                .show();
    }

    protected void onNegativeClick(){
    }
    protected void onLoadingChanged(boolean loading){
    }
    /**
     * Sends the account as cellPhone under request code 52.
     */
    protected void loadCellPhoneInfo() {
        Map<String, Object> params = new WeakHashMap<>(2);
        params.put("cellPhone", Config.account);
        sendRequest(Config.vehicleLocationPath, params, 52,
                request.GET, Config.token);
    }

}
