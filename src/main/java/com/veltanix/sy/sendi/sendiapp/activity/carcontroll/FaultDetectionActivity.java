/*
 * Shows a vehicle self-check result: it asks the server for a status record, then colours five
 * status labels and toggles error icons from fields of the reply. initDate and pull-to-refresh
 * both call requestFaultDetection, and its reply arrives in successCallBeack under tag 34. When
 * the status is good, faultDetection splits the content and passes each field to showStatus. The
 * bound view fields are filled by the generated binder and must be bound before initView
 * dereferences them.
 */
package com.veltanix.sy.sendi.sendiapp.activity.carcontroll;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veltanix.demo.basis.trust.TrustTools;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.ConfigRefs;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultFaultDetectionBean;
import com.veltanix.sy.sendi.sendiapp.tool.split.StringSplitter;

import java.util.Map;
import java.util.WeakHashMap;

public class FaultDetectionActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fault_detection_air_status_tv)
    TextView faultDetectionAirStatusTv;
    @BindView(R.id.fault_detection_window_status_tv)
    TextView faultDetectionWindowStatusTv;
    @BindView(R.id.fault_detection_gps_status_tv)
    TextView faultDetectionGpsStatusTv;
    @BindView(R.id.fault_detection_light_status_tv)
    TextView faultDetectionLightStatusTv;
    @BindView(R.id.fault_detection_electricity_status_tv)
    TextView faultDetectionElectricityStatusTv;
    @BindView(R.id.fault_detection_swipe_refresh_layout)
    SwipeRefreshLayout faultDetectionSwipeRefreshLayout;
    @BindView(R.id.fault_detection_door_error_icon_1)
    ImageView faultDetectionDoorErrorIcon1;
    @BindView(R.id.fault_detection_door_error_icon_2)
    ImageView faultDetectionDoorErrorIcon2;
    @BindView(R.id.fault_detection_door_error_icon_3)
    ImageView faultDetectionDoorErrorIcon3;
    @BindView(R.id.fault_detection_door_error_icon_4)
    ImageView faultDetectionDoorErrorIcon4;
    @BindView(R.id.fault_detection_light_error_icon_1)
    ImageView faultDetectionLightErrorIcon1;
    @BindView(R.id.fault_detection_light_error_icon_2)
    ImageView faultDetectionLightErrorIcon2;
    @BindView(R.id.fault_detection_air_error_icon)
    ImageView faultDetectionAirErrorIcon;
    @BindView(R.id.fault_detection_gps_error_icon)
    ImageView faultDetectionGpsErrorIcon;
    @BindView(R.id.fault_detection_electricity_error_icon)
    ImageView faultDetectionElectricityErrorIcon;
    @BindView(R.id.back_btn)
    ImageButton backBtn;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_faultdetection;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        backBtn.setVisibility(View.VISIBLE);
        title.setText("故障检测");

        // The back button is made visible and registered through baseSetOnClick, so its taps
        // arrive in baseClickResult.
        baseSetOnClick(backBtn);

        faultDetectionSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than when the reply arrives, so it never
                // waits on the request.
                faultDetectionSwipeRefreshLayout.setRefreshing(false);
                requestFaultDetection();
            }
        });
    }

    @Override
    protected void initDate() {
        requestFaultDetection();
    }

    private void requestFaultDetection() {
        // Sends the account and a timestamp from TrustTools. The tag 34 passed below is the value
        // successCallBeack matches to recognise this reply.
        Map<String, Object> params = new WeakHashMap<>(2);
        params.put("cellPhone", Config.account);
        params.put("time", TrustTools.getSystemTimeData());
        requestCallBeack(Config.selfCheckPath,
                params,
                34,
                trustRequest.GET,
                Config.token);
    }

    @Override
    public void successCallBeack(Object data, int tag) {
        // data is cast to String. Any tag other than 34 is ignored.
        String result = (String) data;
        switch (tag) {
            case 34:
                ResultFaultDetectionBean faultDetectionBean = TrustAnalysis.resultTrustBean(result, ResultFaultDetectionBean.class);
                // getResultStatus decides whether the reply counts as successful. Only then is the
                // snackbar shown and the content parsed.
                if (getResultStatus(faultDetectionBean.getStatus(), result, faultDetectionElectricityStatusTv)) {
                    showSnackbar(faultDetectionElectricityStatusTv, "自检成功!");
                    faultDetection(faultDetectionBean.getContent());
                }
                break;
            default:
                break;
        }
    }

    public void faultDetection(String faultData) {
        // The content is split on semicolons and read only at indices 3 to 7, so it needs at least
        // eight fields or the lookups throw ArrayIndexOutOfBoundsException. For example,
        // "a;b;c;1;0;1;1;1" gives air 1, window 0, GPS 1, light 1 and electricity 1. Only the four
        // door icons would then appear.
        String[] fields = StringSplitter.splitBySemicolon(faultData);
        showStatus(faultDetectionAirStatusTv, fields[3], faultDetectionAirErrorIcon);
        // The window label and all four door icons read fields[4]. The icons therefore always show
        // or hide together, and the label is set to the same value four times.
        showStatus(faultDetectionWindowStatusTv, fields[4], faultDetectionDoorErrorIcon1);
        showStatus(faultDetectionWindowStatusTv, fields[4], faultDetectionDoorErrorIcon2);
        showStatus(faultDetectionWindowStatusTv, fields[4], faultDetectionDoorErrorIcon3);
        showStatus(faultDetectionWindowStatusTv, fields[4], faultDetectionDoorErrorIcon4);
        showStatus(faultDetectionGpsStatusTv, fields[5], faultDetectionGpsErrorIcon);
        // Both light icons share fields[6] in the same way.
        showStatus(faultDetectionLightStatusTv, fields[6], faultDetectionLightErrorIcon1);
        showStatus(faultDetectionLightStatusTv, fields[6], faultDetectionLightErrorIcon2);
        showStatus(faultDetectionElectricityStatusTv, fields[7], faultDetectionElectricityErrorIcon);
    }

    /**
     * A null status leaves the label and icon untouched; otherwise the field must parse as an
     * integer, or Integer.parseInt throws NumberFormatException. Code 0 turns the label red and
     * shows the icon. Any other code, such as 1 or 2, hides the icon and uses the fixed colour
     * #b06e00. In every case the label text is looked up in ConfigRefs.messageTypeNames by the
     * same code.
     */
    public void showStatus(TextView statusTextView, String status, ImageView errorIcon) {
        if (status != null) {
            int code = Integer.parseInt(status);
            int color;
            if (code == 0) {
                color = Color.RED;
                errorIcon.setVisibility(View.VISIBLE);
            } else {
                color = Color.parseColor("#b06e00");
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so labels do
                // not shift when the state changes.
                errorIcon.setVisibility(View.INVISIBLE);
            }
            statusTextView.setTextColor(color);
            statusTextView.setText(ConfigRefs.messageTypeNames.get(code));
        }
    }

    @Override
    public void baseClickResult(View v) {
        // Only the back button is registered for clicks here, so any click finishes the activity.
        finish();
    }


}
