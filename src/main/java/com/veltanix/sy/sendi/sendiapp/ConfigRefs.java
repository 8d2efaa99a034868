/*
 * Exposes part of Config's static settings as interface constants, along with two shared maps.
 * Interface fields are static final and are copied from Config once, when ConfigRefs is first
 * initialized, so a later reassignment of a Config field is not seen here. urlPrefixes is the
 * exception that shares Config's array.
 */
package com.veltanix.sy.sendi.sendiapp;

import android.app.Activity;
import android.content.Context;

import com.veltanix.sy.sendi.sendiapp.tool.beans.config.ControllBean;

import java.util.Map;
import java.util.WeakHashMap;

public interface ConfigRefs {

    /*

    cloud server config

     */

    Context appContext = Config.appContext;
    Activity currentActivity = Config.currentActivity;

    String serverUrl = Config.mqttServerUrl;
    String mqttCustomerTopic = Config.mqttCustomerTopic;

    String mqttTestTopic = Config.mqttTestTopic;

    /*

    App type config

     */

    int mode = Config.mode;


    /*

    Dictionary

     */

    Map<String, ControllBean> controlBeanCache = new WeakHashMap<>();

    /**
     * Config.onCreate fills this with keys 1 and 0. Boxed small integers stay cached, so those
     * weak keys are kept.
     */
    Map<Integer, String> messageTypeNames = new WeakHashMap<>(5);

    /*

    Basic config

     */


    String tomcatBaseUrl = Config.tomcatBaseUrl;




    /*

    Url config

     */

    String[] urlPrefixes = Config.urlPrefixes;

    String customerRegisterPath = Config.customerRegisterPath;

    String loginPath = Config.loginPath;

    String applySmsCodePath = Config.applySmsCodePath;

    String retrievePasswordPath = Config.retrievePasswordPath;

    String customerBasicPath = Config.customerBasicPath;

}
