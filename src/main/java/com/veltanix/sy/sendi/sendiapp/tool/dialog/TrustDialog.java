/*
 * Builds and shows the app's dialogs through one lazily created shared instance: image preview,
 * fingerprint prompt, outlet details, maintenance and alarm notices, light and horn control,
 * payment choice, image source picker and a timed wait spinner. Each show method inflates a
 * layout, wires its buttons, sets the window width to the screen width from ScreenMetrics and
 * shows the dialog. Most user choices go back through a small listener interface, and in most
 * cases the listener has to dismiss the dialog. Because the instance is shared, several fields
 * carry state between calls: the fingerprint message view, the outlet dialog, the light and horn
 * toggles and the selected pay type. Listeners stored through the setters must be in place before
 * the matching dialog's buttons are tapped.
 */
package com.veltanix.sy.sendi.sendiapp.tool.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.demo.basis.trust.TrustTools;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.tool.beans.beantool.ItemPayBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.beantool.MaintenanceBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.beantool.NotificationBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.beantool.OutletsLatLong;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.DrawLiner;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.util.ScreenMetrics;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public class TrustDialog implements Serializable {
    /**
     * Pay type codes passed to PayListener.onPaySelected; WX_PAY is the default selection of the
     * pay dialog.
     */
    public static final int WX_PAY = 0;
    public static final int ZFB_PAY = 1;
    /**
     * The single shared instance, created on the first call to getTrustDialog; the state fields
     * below live on it, so they persist from one dialog to the next.
     */
    static TrustDialog              trustDialog;
    /**
     * Called by every option of showChooseGetImgType; it must be set through
     * setOnChooseGetImgTypeListener before an option is tapped.
     */
    public  ChooseImgTypeListener   chooseGetImgTypeListener;
    ReturnCarSubmitListener         returnCarSubimtListener;
    /**
     * Holds the most recent dialog built by showReturnCarDialog; it is null until that method
     * first runs and is replaced on each call.
     */
    public  Dialog                  returnCarDialog;
    /**
     * Message view of the most recent fingerprint dialog, written by setFingerMessage; it is null
     * until showFingerDialog runs.
     */
    TextView            msgTv;
    /**
     * Receives the encoded bitmap from the submit button of showImgDIalog; it is set through
     * setOnImgListener.
     */
    ImgListener         imgListener;
    MapControlListener  mapControllCarDialogListener;
    /**
     * Light and horn toggle states for showMapControllCarDialog; both start true and keep their
     * last values when the dialog is opened again, because they live on the shared instance.
     */
    boolean             flashLightStatus = true;
    boolean             whistleStatus    = true;
    private RadioGroup  payradiofroup;
    private RadioButton radiobuttonzfbbtn;
    private RadioButton radiobuttonwxbtn;
    private Button      dialogpaysubmitbtn;
    private TextView    dialogpaymoneytv;
    private int         mPayType = WX_PAY;//0 为微信支付 1为支付宝支付
    private TextView    dialogchooseimgtypetakepictures;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static TrustDialog getTrustDialog() {
        if (trustDialog == null) {
            trustDialog = new TrustDialog();
        }
        return trustDialog;
    }

    /**
     * Makes a tap on view dismiss dialog; it is used for close buttons that need no callback.
     */
    public void cacelButton(final Dialog dialog, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Dismisses dialog when it is non-null; a null argument is ignored.
     */
    public void dissDialog(Dialog dialog) {
        if (null != dialog) {
            dialog.dismiss();
        }
    }


    /**
     * Returns the pay type as last set by the radio group of showPayPage; it is reset to WX_PAY
     * each time the pay dialog opens.
     */
    public int getmPayType() {
        return mPayType;
    }

    /**
     * Changes the text of the most recently shown fingerprint dialog; it does nothing until
     * showFingerDialog has run once.
     */
    public void setFingerMessage(String title) {
        if (null != msgTv) {
            msgTv.setText(title);
        }
    }

    public TrustDialog showChooseTime(Context context) {
        return this;
    }

    /**
     * Callback for the pay dialog's submit button; payType is WX_PAY or ZFB_PAY, and itemBean is
     * the bean the dialog was opened with.
     */
    public interface PayListener {

        void onPaySelected(int payType, ItemPayBean itemBean);
    }

    /**
     * Shows a centred preview of bitmap, as wide as the screen, with close and submit buttons; it
     * returns this so calls can be chained.
     */
    public TrustDialog showImgDIalog(Activity activity, final Bitmap bitmap) {
        final Dialog dialog = new Dialog(activity, R.style.customDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_img, null);
        ImageView img_logo = (ImageView) view.findViewById(R.id.img_logo);
        img_logo.setImageBitmap(bitmap);
        Button img_close = (Button) view.findViewById(R.id.img_close);
        // The close button only dismisses; no listener is called.
        cacelButton(dialog, img_close);
        view.findViewById(R.id.img_submit)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each submit tap encodes the bitmap again with TrustTools and passes the
                        // dialog along, so dismissing is up to the listener; imgListener must be
                        // set beforehand through setOnImgListener.
                        imgListener.onImgSubmit(TrustTools.convertIconToString(bitmap), dialog);
                    }
                });
        dialog.setContentView(view);
        // Outside taps are ignored, so only the two buttons act on the dialog.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        ScreenMetrics screenMetrics = ScreenMetrics.getInstance(activity);
        attributes.width = screenMetrics.getScreenWidth();
        dialogWindow.setAttributes(attributes);
        // Showing a dialog on a finishing activity fails for lack of a valid window, so it is
        // shown only while the activity is alive; this is returned either way.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return this;
    }

    /**
     * Receives the encoded image string from showImgDIalog and the dialog, which it is expected to
     * close.
     */
    public interface ImgListener {

        void onImgSubmit(String image, Dialog dialog);
    }

    /**
     * imgType is 0 for camera, 1 for album and 3 for delete, as sent by showChooseGetImgType;
     * position is passed back unchanged.
     */
    public interface ChooseImgTypeListener {
        void onChooseImgType(int imgType, int position);
    }

    public void setOnChooseGetImgTypeListener(ChooseImgTypeListener chooseGetImgTypeListener) {
        this.chooseGetImgTypeListener = chooseGetImgTypeListener;
    }

    public void setOnImgListener(ImgListener listener) {
        this.imgListener = listener;
    }

    /*
     *  当前页显示指纹弹出框
     *
     */
    public Dialog showFingerDialog(Activity context, View.OnClickListener listener) {
        // Builds a centred, titleless fingerprint prompt; the caller's listener handles the close
        // button, and the message view is stored so setFingerMessage can change it while the
        // dialog is up.
        final Dialog dialog = new Dialog(context, R.style.time_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_finger);
        Button dialog_finger_close = (Button) dialog.findViewById(R.id.dialog_finger_close);
        msgTv = (TextView) dialog.findViewById(R.id.dialog_finger_msg_tv);
        dialog_finger_close.setOnClickListener(listener);
        // Outside taps don't close it, so the caller's close listener decides when it ends.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        ScreenMetrics screenMetrics = ScreenMetrics.getInstance(context);
        attributes.width = screenMetrics.getScreenWidth();
        dialogWindow.setAttributes(attributes);
        dialog.show();
        return dialog;
    }

    /**
     * Shows a bottom sheet for the selected outlet, with its contact details and its distance from
     * start, and keeps it in returnCarDialog so later calls can reach it.
     */
    public Dialog showReturnCarDialog(final Activity activity, final OutletsLatLong outlets, LatLng start) {
        // A new dialog replaces any previous one in returnCarDialog; the old one is not dismissed
        // here.
        returnCarDialog = new Dialog(activity);
        returnCarDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        returnCarDialog.setContentView(R.layout.dialog_return_car);
        TextView dialog_return_car_outlets_tv = (TextView) returnCarDialog.findViewById(R.id.dialog_return_car_outlets_tv);
        TextView dialog_return_car_distance_tv = (TextView) returnCarDialog.findViewById(R.id.dialog_return_car_distance_tv);
        TextView dialog_return_car_address_tv = (TextView) returnCarDialog.findViewById(R.id.dialog_return_car_address_tv);
        TextView dialog_return_car_name_tv = (TextView) returnCarDialog.findViewById(R.id.dialog_return_car_name_tv);
        TextView dialog_return_car_phone_tv = (TextView) returnCarDialog.findViewById(R.id.dialog_return_car_phone_tv);
        ImageView dialog_return_car_phone_btn = (ImageView) returnCarDialog.findViewById(R.id.dialog_return_car_phone_btn);
        // The phone icon opens the dialer with the outlet's number filled in through a tel: URI;
        // ACTION_DIAL shows the number but places no call and needs no call permission.
        dialog_return_car_phone_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + outlets.getPhone());
                intent.setData(data);
                activity.startActivity(intent);
            }
        });
        dialog_return_car_phone_tv.setText(outlets.getPhone());
        dialog_return_car_name_tv.setText(outlets.getUserName());
        dialog_return_car_address_tv.setText(outlets.getAddress());
        // Unlike most dialogs here, this bottom sheet closes on an outside tap, and the dim layer
        // is cleared and the background made transparent so the screen behind it stays fully
        // visible.
        returnCarDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = returnCarDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        returnCarDialog.getWindow()
                .clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        returnCarDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ScreenMetrics screenMetrics = ScreenMetrics.getInstance(activity);
        attributes.width = screenMetrics.getScreenWidth();
        dialogWindow.setAttributes(attributes);
        dialog_return_car_outlets_tv.setText(outlets.getName());
        LatLng end = outlets.getLatLng();
        // The distance from DrawLiner is divided by 1000 and passed to conversionType, then "km"
        // is appended; for a distance of 2500 the formatter receives 2.5.
        float distance = DrawLiner.getDistance(end, start);
        dialog_return_car_distance_tv.setText(
                TrustTools.create("com.veltanix.sy.sendi.sendiapp").conversionType(distance / 1000) +
                        "km");
        if (!activity.isFinishing()) {
            returnCarDialog.show();
        }
        return returnCarDialog;
    }

    /**
     * Stores the listener and returns the current returnCarDialog, which is null if
     * showReturnCarDialog has not run yet.
     */
    public Dialog setOnReturnCarSubimtListener(
            ReturnCarSubmitListener returnCarSubimtListener) {
        this.returnCarSubimtListener = returnCarSubimtListener;
        return returnCarDialog;
    }

    public interface ReturnCarSubmitListener {
    }

    /**
     * Shows a centred maintenance reminder that can only be left through its three buttons,
     * because outside taps and the back key are both blocked.
     */
    public Dialog showMaintenanceDialog(final Activity activity, final MaintenanceBean bean,
                                        final MaintenanceListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.time_dialog);

        dialog.setContentView(LayoutInflater.from(activity)
                .inflate(R.layout.dialog_maintenance, null));
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it so the dialog stays open; other keys fall
        // through to the default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the tapped button to an index: next gives 0 through the default branch, no
                // gives 1 and yes gives 2. The listener gets the dialog and the bean's uid and
                // must dismiss the dialog itself.
                int maintainBtnIndex = 0;
                switch (v.getId()) {
                    case R.id.dialog_maintenance_no_btn:
                        maintainBtnIndex = 1;
                        break;
                    case R.id.dialog_maintenance_yes_btn:
                        maintainBtnIndex = 2;
                        break;
                    default:
                        break;
                }


                listener.onMaintenanceSubmit(dialog, bean.getUid(), maintainBtnIndex);
            }
        };


        TextView dialog_maintenance_mileage_tv =
                (TextView) dialog.findViewById(R.id.dialog_maintenance_mileage_tv);
        TextView dialog_maintenance_info_tv =
                (TextView) dialog.findViewById(R.id.dialog_maintenance_info_tv);
        // The mileage line shows the value plus " km", so 12000 becomes "12000 km"; the info line
        // then joins the bean's message, that trimmed text and a fixed suffix.
        dialog_maintenance_mileage_tv.setText(bean.getContent()
                .getMileage() + " km");
        dialog_maintenance_info_tv.setText(bean.getContent()
                .getMessage() +
                dialog_maintenance_mileage_tv.getText()
                        .toString()
                        .trim() + "请对车辆进行保养!");
        dialog.findViewById(R.id.dialog_maintenance_next_btn)
                .setOnClickListener(clickListener);
        dialog.findViewById(R.id.dialog_maintenance_no_btn)
                .setOnClickListener(clickListener);
        dialog.findViewById(R.id.dialog_maintenance_yes_btn)
                .setOnClickListener(clickListener);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        ScreenMetrics screenMetrics = ScreenMetrics.getInstance(activity);
        attributes.width = screenMetrics.getScreenWidth();
        window.setAttributes(attributes);
        dialog.show();
        return dialog;
    }

    /**
     * Callback for the maintenance buttons; maintainBtnIndex is 0 for next, 1 for no and 2 for
     * yes.
     */
    public interface MaintenanceListener {
        void onMaintenanceSubmit(Dialog dialog, String uid, int maintainBtnIndex);
    }

    /*
     *显示提醒消息页面
     */
    public Dialog showAlarmInfoDialog(Context context, final NotificationBean.ContentBean content,
                                      final AlarmInfoListener listener) {
        // Shows a centred notice with its category and message; outside taps and the back key are
        // blocked, and back presses are only logged, so the submit button is the way out.
        final Dialog dialog = new Dialog(context, R.style.time_dialog);

        dialog.setContentView(LayoutInflater.from(context)
                .inflate(R.layout.dialog_alarm_info, null));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    TrustLog.log("你点击了返回键");
                    return true;
                } else {
                    return false;
                }
            }
        });
        TextView dialog_alarm_info_type__tv = (TextView) dialog.findViewById(R.id.dialog_alarm_info_type__tv);
        TextView dialog_alarm_info_msg__tv = (TextView) dialog.findViewById(R.id.dialog_alarm_info_msg__tv);
        dialog_alarm_info_type__tv.setText(content.getCategory());
        dialog_alarm_info_msg__tv.setText(content.getMessage());
        dialog.findViewById(R.id.dialog_alarm_info_submint_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the dialog and the content uid; the dialog stays open until the
                        // listener dismisses it.
                        listener.onAlarmSubmit(dialog, content.getUid());
                    }
                });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenMetrics.getInstance(context)
                .getScreenWidth();
        window.setAttributes(attributes);
        dialog.show();
        return dialog;
    }


    /**
     * Callback for the alarm dialog's single button.
     */
    public interface AlarmInfoListener {
        void onAlarmSubmit(Dialog dialog, String uid);
    }

    /**
     * 打开控制车辆
     *
     * @param activity
     * @param mapControllCarDialogListener
     */
    public void showMapControllCarDialog(final Activity activity, final MapControlListener mapControllCarDialogListener) {
        // Control panel with light and horn toggles and a submit button; toggles only flip the
        // shared fields and their icons, and nothing is reported until submit.
        final Dialog dialog = new Dialog(activity, R.style.time_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.map_controll_layout);
        final ImageView flash_light_btn = (ImageView) dialog.findViewById(R.id.map_controll_flash_light_btn);
        final ImageView map_controll_whistle_btn = (ImageView) dialog.findViewById(R.id.map_controll_whistle_btn);
        Button map_controll_submit_btn = (Button) dialog.findViewById(R.id.map_controll_submit_btn);
        // The icons start from the stored states, which submit sends.
        flash_light_btn.setImageResource(flashLightStatus ? R.mipmap.flash_light_on : R.mipmap.flash_light_off);
        map_controll_whistle_btn.setImageResource(whistleStatus ? R.mipmap.whistle_on : R.mipmap.whistle_off);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves all three views and tells them apart by id.
                switch (v.getId()) {
                    case R.id.map_controll_flash_light_btn:
                        // Each tap flips the stored state and swaps the icon to match, so with the
                        // light on a tap stores false and shows the off icon.
                        if (flashLightStatus) {//打开
                            flashLightStatus = false;
                            flash_light_btn.setImageResource(R.mipmap.flash_light_off);
                        } else {
                            flashLightStatus = true;
                            flash_light_btn.setImageResource(R.mipmap.flash_light_on);
                        }
                        break;
                    case R.id.map_controll_whistle_btn:
                        if (whistleStatus) {
                            whistleStatus = false;
                            map_controll_whistle_btn.setImageResource(R.mipmap.whistle_off);
                        } else {
                            whistleStatus = true;
                            map_controll_whistle_btn.setImageResource(R.mipmap.whistle_on);
                        }
                        break;
                    case R.id.map_controll_submit_btn:
                        // Sends the current pair of states with the dialog; the dialog is not
                        // dismissed here.
                        mapControllCarDialogListener.onMapControlAction(dialog, flashLightStatus, whistleStatus);
                        break;
                    default:
                        break;
                }
            }
        };
        flash_light_btn.setOnClickListener(onClickListener);
        map_controll_whistle_btn.setOnClickListener(onClickListener);
        map_controll_submit_btn.setOnClickListener(onClickListener);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        ScreenMetrics screenMetrics = ScreenMetrics.getInstance(activity);
        attributes.width = screenMetrics.getScreenWidth();
        dialogWindow.setAttributes(attributes);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Receives the light and horn states chosen in the control dialog.
     */
    public interface MapControlListener {
        void onMapControlAction(Dialog dialog, boolean flashLightStatus, boolean whistleStatus);
    }

    /**
     * 显示支付界面
     *
     * @param activity
     * @param itemBean
     * @param listener
     * @return
     */
    public Dialog showPayPage(Activity activity, final ItemPayBean itemBean, final PayListener listener) {
        // Bottom pay sheet with two radio choices and a submit button; its views are kept in
        // fields, so they always belong to the most recently opened pay sheet.
        final Dialog dialog = new Dialog(activity, R.style.time_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pay);
        payradiofroup = (RadioGroup) dialog.findViewById(R.id.pay_radio_froup);
        dialogpaysubmitbtn = (Button) dialog.findViewById(R.id.dialog_pay_submit_btn);
        radiobuttonzfbbtn = (RadioButton) dialog.findViewById(R.id.radio_button_zfb_btn);
        radiobuttonwxbtn = (RadioButton) dialog.findViewById(R.id.radio_button_wx_btn);
        dialogpaymoneytv = (TextView) dialog.findViewById(R.id.dialog_pay_money_tv);
        dialogchooseimgtypetakepictures = (TextView) dialog.findViewById(R.id.dialog_choose_img_type_take_pictures);
        // setChecked runs before the change listener is attached, so that listener never sees this
        // default and mPayType must be set directly.
        radiobuttonwxbtn.setChecked(true);
        // keep the stored type in step with the default selection
        mPayType = WX_PAY;
        payradiofroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the WX button counts as ZFB_PAY.
                if (checkedId == R.id.radio_button_wx_btn) {
                    mPayType = WX_PAY;
                } else {
                    mPayType = ZFB_PAY;
                }
            }
        });
        dialogpaysubmitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current type and the original bean; the sheet is not dismissed here,
                // though an outside tap closes it.
                listener.onPaySelected(mPayType, itemBean);
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        ScreenMetrics screenMetrics = ScreenMetrics.getInstance(activity);
        attributes.width = screenMetrics.getScreenWidth();
        dialogWindow.setAttributes(attributes);
        // The amount is the bean's money after a yuan sign, so 25 shows as "￥25".
        dialogpaymoneytv.setText("￥" + itemBean.getMoney());
        dialog.show();
        return dialog;
    }

    /**
     * 选择获取图片的类型
     *
     * @param activity
     * @param position
     * @param showDel
     */
    public TrustDialog showChooseGetImgType(Context activity, final int position, boolean showDel) {
        // Bottom sheet offering camera, album and optionally delete; each choice dismisses the
        // sheet first, then reports a code and the caller's position to chooseGetImgTypeListener.
        final Dialog dialog = new Dialog(activity, R.style.time_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_choose_img_type);
        final TextView dialog_choose_img_type_take_pictures =
                (TextView) dialog.findViewById(R.id.dialog_choose_img_type_take_pictures);
        TextView dialog_choose_img_type_album = (TextView) dialog.findViewById(R.id.dialog_choose_img_type_album);
        final TextView dialog_choose_img_type_del = (TextView) dialog.findViewById(R.id.dialog_choose_img_type_del);
        // Delete is made visible only when showDel is true; otherwise it keeps the visibility set
        // in the layout.
        if (showDel) {
            dialog_choose_img_type_del.setVisibility(View.VISIBLE);
        }
        dialog_choose_img_type_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Delete reports 3, camera 0 and album 1; this method never sends code 2.
                chooseGetImgTypeListener.onChooseImgType(3, position);
            }
        });
        dialog_choose_img_type_take_pictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                chooseGetImgTypeListener.onChooseImgType(0, position);
            }
        });
        dialog_choose_img_type_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                chooseGetImgTypeListener.onChooseImgType(1, position);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        ScreenMetrics screenMetrics = ScreenMetrics.getInstance(activity);
        attributes.width = screenMetrics.getScreenWidth();
        dialogWindow.setAttributes(attributes);
        dialog.show();
        return this;
    }

    /**
     * Shows a spinner that outside taps can't close and that closes itself after 15 seconds; the
     * caller can close it sooner through the returned dialog.
     */
    public Dialog showWaitDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.customDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.wait_dialog, null);
        final ImageView orderWaitImg = (ImageView) view.findViewById(R.id.order_wait_img);
        Animation operatingAnim = AnimationUtils.loadAnimation(activity, R.animator.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        // Linear interpolation gives a constant rotation speed, and the animation repeats 1000
        // times unless it is cleared.
        operatingAnim.setRepeatCount(1000);
        orderWaitImg.startAnimation(operatingAnim);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // The timer starts only when the dialog has actually been shown.
        if (!activity.isFinishing()) {
            dialog.show();
            Observable.fromArray(100)
                    .subscribeOn(Schedulers.io());
            // Fires once after 15000 ms; the transformer subscribes on the io scheduler and
            // delivers on the main thread, so the view and the dialog are changed on the UI
            // thread.
            Observable.timer(15000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(new ObservableTransformer<Long, Long>() {
                        @Override
                        public ObservableSource<Long> apply(Observable<Long> upstream) {
                            return upstream.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        }
                    })
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object o) {
                            // Stops the rotation, then dismisses only if the activity is still
                            // alive.
                            orderWaitImg.clearAnimation();
                            if (!activity.isFinishing()) {
                                dissDialog(dialog);
                            }
                        }
                    });
        }
        return dialog;
    }
}
