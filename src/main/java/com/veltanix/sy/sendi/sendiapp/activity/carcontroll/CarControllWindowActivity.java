/*
 * Shows whether each of four car windows is open, and sends open or close commands for one window
 * or for all of them. Initial states come from four counters on config, with any non-zero value
 * counting as open; they are read at initDate and again whenever the car-status hook runs. A tap
 * on one window sends the opposite of that window's flag, with the other three marked unset (2);
 * the open-all and close-all buttons send the same code for all four. Every command goes out under
 * tag 35. Only a successful reply changes the flags and views, choosing what to change from
 * mButtonId, which is then reset to -1.
 */
package com.veltanix.sy.sendi.sendiapp.activity.carcontroll;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veltanix.demo.basis.trust.TrustTools;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultBean;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 车窗状态界面
 */
public class CarControllWindowActivity extends BaseActivity{

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.car_window_car_type_img)
    ImageView carWindowCarTypeImg;
    @BindView(R.id.car_window_left_front_window_btn)
    ImageButton carWindowLeftFrontWindowBtn;
    @BindView(R.id.car_window_left_rear_window_btn)
    ImageButton carWindowLeftRearWindowBtn;
    @BindView(R.id.car_window_right_front_window_btn)
    ImageButton carWindowRightFrontWindowBtn;
    @BindView(R.id.car_window_right_rear_window_btn)
    ImageButton carWindowRightRearWindowBtn;
    @BindView(R.id.car_window_submit_btn)
    Button carWindowSubmitBtn;
    @BindView(R.id.car_window_left_front_window_status_tv)
    TextView carWindowLeftFrontWindowStatusTv;
    @BindView(R.id.car_window_left_rear_window_status_tv)
    TextView carWindowLeftRearWindowStatusTv;
    @BindView(R.id.car_window_right_front_window_status_tv)
    TextView carWindowRightFrontWindowStatusTv;
    @BindView(R.id.car_window_right_rear_window_status_tv)
    TextView carWindowRightRearWindowStatusTv;
    @BindView(R.id.car_controll_window_swipe_refresh_layout)
    SwipeRefreshLayout carControllWindowSwipeRefreshLayout;
    @BindView(R.id.car_window_close_btn)
    Button carWindowCloseBtn;
    /**
     * Per-window open flags used to choose the next command; true means open. They start false and
     * follow the config refresh and each successful reply to tag 35.
     */
    private boolean leftFrontStatus = false;
    private boolean leftRearStatus = false;
    private boolean rightFrontStatus = false;
    private boolean rightRearStatus = false;
    /**
     * The state the last successful open-all or close-all command gave every window.
     */
    private boolean submitStatus = false;

    /**
     * 按钮的id
     */
    private int mButtonId = -1;

    /**
     * Command codes written into the request; they match the 0 close and 1 open codes of
     * CarWindowState, while 2 there means a window is left out.
     */
    private int OPEN = 1;
    private int CLOSE = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_controll_window;
    }

    /**
     * Registers the back button, the four window buttons and both all-window buttons with the base
     * click handler, so their taps arrive in baseClickResult.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        backBtn.setVisibility(View.VISIBLE);
        title.setText("车窗状态");
        baseSetOnClick(backBtn);
        baseSetOnClick(carWindowLeftFrontWindowBtn);
        baseSetOnClick(carWindowLeftRearWindowBtn);
        baseSetOnClick(carWindowRightFrontWindowBtn);
        baseSetOnClick(carWindowRightRearWindowBtn);
        baseSetOnClick(carWindowSubmitBtn);
        baseSetOnClick(carWindowCloseBtn);
        baseSwipeRefreshLayout(carControllWindowSwipeRefreshLayout);
    }

    /**
     * First load draws the windows from the config counters before any command has been sent.
     */
    @Override
    protected void initDate() {
        refreshWindowStates();
    }

    /**
     * Runs the base handling first and then redraws, so the flags and views follow the config
     * values after a car-status refresh and overwrite any state set by earlier replies.
     */
    @Override
    protected void TAG_URL_SEACH_CAR_STATUS() {
        super.TAG_URL_SEACH_CAR_STATUS();
        refreshWindowStates();
    }

    /**
     * Maps four config counters onto the four windows, with any non-zero value shown as open, and
     * sets the per-window status flags to match.
     */
    private void refreshWindowStates() {
        // Flags and views are filled from the same counters, so they agree after each refresh; for
        // example, a gps count of 3 marks the right front window open and a trip count of 0 marks
        // the right rear window closed.
        leftFrontStatus = intToBoolean(config.getAlarmCount());
        leftRearStatus = intToBoolean(config.getCommandCount());
        rightFrontStatus = intToBoolean(config.getGpsCount());
        rightRearStatus = intToBoolean(config.getTripCount());
        updateWindowView(intToBoolean(config.getAlarmCount()),
                carWindowLeftFrontWindowBtn, carWindowLeftFrontWindowStatusTv);
        updateWindowView(intToBoolean(config.getCommandCount()),
                carWindowLeftRearWindowBtn, carWindowLeftRearWindowStatusTv);
        updateWindowView(intToBoolean(config.getGpsCount()),
                carWindowRightFrontWindowBtn, carWindowRightFrontWindowStatusTv);
        updateWindowView(intToBoolean(config.getTripCount()),
                carWindowRightRearWindowBtn, carWindowRightRearWindowStatusTv);
    }

    /**
     * Picks the label and the image from one flag so a button and its text agree; it only draws
     * and leaves the flags to the caller.
     */
    private void updateWindowView(boolean isOpen,
                                  ImageButton windowButton,
                                  TextView statusView) {
        String status;
        int imageRes;
        if (isOpen) {
            status = "开";
            imageRes = R.mipmap.car_window_on;
        } else {
            status = "关";
            imageRes = R.mipmap.car_window_off;
        }
        windowButton.setBackgroundResource(imageRes);
        statusView.setText(status);
    }

    /**
     * Zero is closed and every other value, negative ones included, is open: -1 gives true.
     */
    private boolean intToBoolean(int flag) {
        return flag != 0;
    }

    /**
     * Single-window taps pass that window's current flag and record the id inside
     * sendWindowControl; the two all-window buttons record the id here because
     * sendWindowSetRequest does not.
     */
    @Override
    public void baseClickResult(View view) {
        switch (view.getId()) {
            case R.id.car_window_left_front_window_btn:
                // The button's own id equals the case constant, which sendWindowControl switches
                // on again to fill the right window.
                sendWindowControl(carWindowLeftFrontWindowBtn.getId(), leftFrontStatus);
                break;
            case R.id.car_window_right_front_window_btn:
                sendWindowControl(carWindowRightFrontWindowBtn.getId(), rightFrontStatus);
                break;
            case R.id.car_window_left_rear_window_btn:
                sendWindowControl(carWindowLeftRearWindowBtn.getId(), leftRearStatus);
                break;
            case R.id.car_window_right_rear_window_btn:
                sendWindowControl(carWindowRightRearWindowBtn.getId(), rightRearStatus);
                break;
            case R.id.car_window_submit_btn://全部开
                mButtonId = view.getId();
                sendWindowSetRequest(OPEN);
                break;
            case R.id.car_window_close_btn://全部关
                mButtonId = view.getId();
                sendWindowSetRequest(CLOSE);
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Stores the id first so the reply can find which window to flip, then sends the inverse of
     * the current flag: an open window (true) is sent CLOSE 0 and a closed one OPEN 1. For
     * example, with leftFrontStatus false the request carries leftFrontWindow 1 and 2 for the
     * other three.
     */
    private void sendWindowControl(int buttonId, boolean currentStatus) {
        mButtonId = buttonId;
        int windowState;
        if (currentStatus) {
            windowState = CLOSE;
        } else {
            windowState = OPEN;
        }
        // A fresh object per tap, so the three windows not named in the switch keep the default 2
        // in the request.
        CarWindowState carWindowState = new CarWindowState();
        switch (buttonId) {
            case R.id.car_window_left_front_window_btn:
                carWindowState.setLeftFrontId(buttonId + "");
                carWindowState.setLeftFrontWindow(windowState);
                break;
            case R.id.car_window_right_front_window_btn:
                carWindowState.setRightFrontId(buttonId + "");
                carWindowState.setRightFrontWindow(windowState);
                break;

            case R.id.car_window_left_rear_window_btn:
                carWindowState.setLeftRearId(buttonId + "");
                carWindowState.setLeftRearWindow(windowState);
                break;
            case R.id.car_window_right_rear_window_btn:
                carWindowState.setRightRearId(buttonId + "");
                carWindowState.setRightRearWindow(windowState);
                break;
        }
        // Six entries go out: the account, one code per window and the current time from
        // TrustTools.
        Map<String, Object> map = new WeakHashMap<>(4);
        map.put("cellPhone", Config.account);
        map.put("leftFrontWindow", carWindowState.getLeftFrontWindow());
        map.put("leftRearWindow", carWindowState.getLeftRearWindow());
        map.put("rightFrontWindow", carWindowState.getRightFrontWindow());
        map.put("rightRearWindow", carWindowState.getRightRearWindow());
        map.put("time", TrustTools.getSystemTimeData());
        // Tag 35 routes the reply to successCallBeack, which is where the flag for this window
        // actually changes.
        requestCallBeack(Config.fallWindowPath, map, 35, trustRequest.POST,
                Config.token);
    }

    /**
     * Sets all four windows to the same flag: OPEN or CLOSE, fixed by the button.
     */
    private void sendWindowSetRequest(int flag) {
        // Expects the caller to have set mButtonId already, since the reply handler reads it to
        // decide whether to open or close all four views.
        Map<String, Object> map = new WeakHashMap<>(8);
        map.put("cellPhone", Config.account);
        map.put("leftFrontWindow", flag);
        map.put("leftRearWindow", flag);
        map.put("rightFrontWindow", flag);
        map.put("rightRearWindow", flag);
        map.put("time", TrustTools.getSystemTimeData());
        // Same path and tag as the single-window command, so both kinds of reply go through the
        // same handler.
        requestCallBeack(Config.fallWindowPath, map, 35, trustRequest.POST,
                Config.token);
    }

    /**
     * Holds one request's window codes; every window starts at 2 and the tap handler sets at most
     * one of them.
     */
    class CarWindowState {
        /**
         * 0：关  1:开  2:未设置
         */
        private int leftFrontState = 2;
        private int leftRearState = 2;
        private int rightFrontState = 2;
        private int rightRearState = 2;

        private String leftFrontId;
        private String leftRearId;
        private String rightFrontId;
        private String rightRearId;

        public int getLeftFrontWindow() {
            return leftFrontState;
        }

        public void setLeftFrontWindow(int leftFrontWindow) {
            this.leftFrontState = leftFrontWindow;
        }

        public void setLeftFrontId(String leftFrontId) {
            this.leftFrontId = leftFrontId;
        }

        public int getLeftRearWindow() {
            return leftRearState;
        }

        public void setLeftRearWindow(int leftRearWindow) {
            this.leftRearState = leftRearWindow;
        }

        public void setLeftRearId(String leftRearId) {
            this.leftRearId = leftRearId;
        }

        public int getRightFrontWindow() {
            return rightFrontState;
        }

        public void setRightFrontWindow(int rightFrontWindow) {
            this.rightFrontState = rightFrontWindow;
        }

        public void setRightFrontId(String rightFrontId) {
            this.rightFrontId = rightFrontId;
        }

        public int getRightRearWindow() {
            return rightRearState;
        }

        public void setRightRearWindow(int rightRearWindow) {
            this.rightRearState = rightRearWindow;
        }

        public void setRightRearId(String rightRearId) {
            this.rightRearId = rightRearId;
        }
    }

    /**
     * The base handler runs first; the reply is cast to String, so it must arrive as text, and
     * only tag 35 is handled here.
     */
    @Override
    public void successCallBeack(Object JsonData, int tag) {
        super.successCallBeack(JsonData, tag);
        String data = (String) JsonData;
        switch (tag) {
            case 35:
                // The views change only when getResultStatus accepts the status; otherwise the
                // flags and mButtonId stay as they were.
                ResultBean resultBean = TrustAnalysis.resultTrustBean(data, ResultBean.class);
                if (getResultStatus(resultBean.getStatus(), data, carWindowLeftFrontWindowStatusTv)) {
                    showSnackbar(carWindowLeftFrontWindowStatusTv, resultBean.getInfo());
                    // -1 means no command was recorded, so a successful reply then only shows its
                    // message.
                    if (mButtonId != -1) {
                        applyPendingWindowChange();
                    }
                }

                break;
        }
    }

    /**
     * Applies the recorded command to the screen. A single window flips its stored flag, which
     * equals the value sent as long as the flag did not change between tap and reply; the
     * all-window buttons set all four outright.
     */
    private void applyPendingWindowChange() {
        switch (mButtonId) {
            case R.id.car_window_left_front_window_btn:
                leftFrontStatus = toggleWindowView(leftFrontStatus, carWindowLeftFrontWindowBtn, carWindowLeftFrontWindowStatusTv);
                break;
            case R.id.car_window_right_front_window_btn:
                rightFrontStatus = toggleWindowView(rightFrontStatus, carWindowRightFrontWindowBtn, carWindowRightFrontWindowStatusTv);
                break;
            case R.id.car_window_left_rear_window_btn:
                leftRearStatus = toggleWindowView(leftRearStatus, carWindowLeftRearWindowBtn, carWindowLeftRearWindowStatusTv);
                break;
            case R.id.car_window_right_rear_window_btn:
                rightRearStatus = toggleWindowView(rightRearStatus, carWindowRightRearWindowBtn, carWindowRightRearWindowStatusTv);
                break;
            case R.id.car_window_submit_btn:
            case R.id.car_window_close_btn:
                // The submit button passes false and opens everything; the close button passes
                // true and closes everything.
                updateAllWindows(mButtonId == R.id.car_window_close_btn);
                break;
        }
        // Clearing the id means a later reply with nothing recorded changes no view.
        mButtonId = -1;
    }

    /**
     * Flips one window and returns the new flag for the caller to store: true in gives the closed
     * label and image and returns false.
     */
    private boolean toggleWindowView(boolean isOpen,
                                     ImageButton windowButton,
                                     TextView statusView) {
        if (isOpen) {
            statusView.setText("关");
            windowButton.setBackgroundResource(R.mipmap.car_window_off);
            return false;
        }
        statusView.setText("开");
        windowButton.setBackgroundResource(R.mipmap.car_window_on);
        return true;
    }

    /**
     * Sets all windows to !closeAll: the caller passes true after close-all, false after open-all.
     */
    private void updateAllWindows(boolean closeAll) {
        // closeAll true gives newState false, so every window reads 关 with the off image and every
        // flag is false.
        boolean newState = !closeAll;
        String status;
        int imageRes;
        if (newState) {
            status = "开";
            imageRes = R.mipmap.car_window_on;
        } else {
            status = "关";
            imageRes = R.mipmap.car_window_off;
        }
        carWindowLeftFrontWindowBtn.setBackgroundResource(imageRes);
        carWindowLeftRearWindowBtn.setBackgroundResource(imageRes);
        carWindowRightFrontWindowBtn.setBackgroundResource(imageRes);
        carWindowRightRearWindowBtn.setBackgroundResource(imageRes);
        leftFrontStatus = newState;
        leftRearStatus = newState;
        rightFrontStatus = newState;
        rightRearStatus = newState;
        // Kept in step with the four flags only here; the single-window path does not touch it.
        submitStatus = newState;
        carWindowLeftFrontWindowStatusTv.setText(status);
        carWindowLeftRearWindowStatusTv.setText(status);
        carWindowRightFrontWindowStatusTv.setText(status);
        carWindowRightRearWindowStatusTv.setText(status);
    }
}
