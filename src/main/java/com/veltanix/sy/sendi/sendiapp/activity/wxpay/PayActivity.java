/*
 * Top-up screen listing six data packages in a single-choice list; submit opens a payment dialog
 * for the chosen package. initView builds the PayRecyclerAdapter and attaches it, and initDate
 * fills it, so initDate depends on initView having run first. baseClickResult routes back and
 * submit clicks. The dialog's callback only logs the chosen type and package.
 */
package com.veltanix.sy.sendi.sendiapp.activity.wxpay;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.beans.beantool.ItemPayBean;
import com.veltanix.sy.sendi.sendiapp.tool.dialog.TrustDialog;

import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pay_recycler)
    RecyclerView payRecycler;
    @BindView(R.id.pay_equipment_phone_tv)
    TextView payEquipmentPhoneTv;
    @BindView(R.id.pay_submit_btn)
    Button paySubmitBtn;
    private PayRecyclerAdapter payRecyclerAdapter;


    private void showPayDialog() {
        // getSelectedItem scans the list on each call and returns null when no package is
        // selected, for example after the selected one is clicked again. In that case a snackbar
        // is shown instead of the dialog.
        if (payRecyclerAdapter.getSelectedItem() != null) {
            trustDialog.showPayPage(activity, payRecyclerAdapter.getSelectedItem(), new TrustDialog.PayListener() {
                @Override
                public void onPaySelected(int type, ItemPayBean payBean) {
                    TrustLog.log("type" + type + "支付:" + payBean.getFlow() + "|" + payBean.getMoney());

                }
            });
        } else {
            showSnackbar(getWindow().getDecorView(), "请选择一个套餐!", Color.YELLOW, Color.RED);
        }
    }


    @Override
    public void baseClickResult(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.pay_submit_btn:
                showPayDialog();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initDate() {
        List<ItemPayBean> list = new ArrayList<>();
        // Only the first package starts selected, so a submit before any click uses 30m at 5元.
        list.add(new ItemPayBean("30m", "5元", true));
        list.add(new ItemPayBean("50m", "10元", false));
        list.add(new ItemPayBean("150m", "20元", false));
        list.add(new ItemPayBean("200m", "30元", false));
        list.add(new ItemPayBean("300m", "40元", false));
        list.add(new ItemPayBean("1G", "50元", false));
        payRecyclerAdapter.setDataList(list);
        // Redraws all rows after the list is replaced.
        payRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Clearing the background and setting an image turns the shared back button into this
        // screen's exit icon.
        backBtn.setBackgroundResource(0);
        backBtn.setImageResource(R.drawable.ic_pay_ext);
        backBtn.setVisibility(View.VISIBLE);
        baseSetOnClick(backBtn);
        baseSetOnClick(paySubmitBtn);
        title.setText("手机充值");
        title.setTextColor(Color.BLACK);
        // Neither footer nor header is requested, which matches the adapter returning null for
        // both holder kinds.
        payRecyclerAdapter = new PayRecyclerAdapter(context, false, false);
        payRecycler.setLayoutManager(payRecyclerAdapter.getLayoutManager());
        payRecycler.setAdapter(payRecyclerAdapter);
    }

}
