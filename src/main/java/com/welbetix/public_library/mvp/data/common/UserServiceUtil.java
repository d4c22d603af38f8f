/*
 * Keeps the session in static fields cached in memory and saved through SPUtils under the FILE_*
 * keys: token, user, current store, temporary store and platform. Each getter returns the cached
 * field when it is set. Otherwise it reads the stored JSON, parses it and caches the result. Each
 * setter updates both the field and storage. setUser also builds a StoreModel from the user's shop
 * fields and saves it as the current store. quitUser clears storage and cache, except for the
 * platform. isLogin depends only on a non-empty token, and the other checks build on it.
 */
package com.welbetix.public_library.mvp.data.common;

import android.text.TextUtils;

import com.welbetix.public_library.mvp.data.bean.PlatformModel;
import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.gson_util.MyJsonUtils;

public class UserServiceUtil {
    /**
     * An empty value means not yet loaded or logged out. While the token is empty, getToken reads
     * storage again on every call.
     */
    private static String token = "";
    public static String FILE_TOKEN_INFO = "file_token_info";
    public static String FILE_USER = "file_user_info";
    public static String FILE_STORE = "file_store";//我当前正在管理的店铺 切换店铺后的
    public static String FILE_TEMP_STORE = "file_temp_store";//查看模式用 切换成店铺的id
    public static String FILE_PLATFORM = "file_platform_info";
    /**
     * These fields are public, so assigning to them directly changes only the in-memory copy.
     * setStore and setTempStore also save the value.
     */
    public static StoreModel storeModel ;
    public static StoreModel tempStoreModel ;
    private static PlatformModel platformModel ;
    private static UserModel user;


    public static String getToken() {
        if(!TextUtils.isEmpty(token)) return token;
        //本地取token
        token = SPUtils.getString(FILE_TOKEN_INFO, "");
        return token;
    }

    public static void setToken(String token) {
        // An empty token is rejected with a toast and the previous token stays, so clearing the
        // session has to go through quitUser.
        if(TextUtils.isEmpty(token)){
            T.showShort("token为空，保存失败！");
            return;
        }
        UserServiceUtil.token = token;
        //保存token到本地
        SPUtils.putString(FILE_TOKEN_INFO, token);
    }


    public static void setPlatform(PlatformModel platform) {
        if(platform == null ) return;
        platformModel = platform;

        //转换为JSON字符串
        String userJSON = MyJsonUtils.toJson(platform);

        //保存平台信息到本地
        SPUtils.putString(FILE_PLATFORM, userJSON);

    }

    public static PlatformModel getPlatform() {

        if (platformModel != null){
            return platformModel;
        }
        //本地取平台信息
        String platformInfo = SPUtils.getString(FILE_PLATFORM, "");

        // If parsing yields null, an empty PlatformModel is cached, so getPlatform never returns
        // null. That empty model is not saved to storage.
        platformModel = MyJsonUtils.JsonO(platformInfo, PlatformModel.class);
        if(platformModel == null) platformModel = new PlatformModel();
        return platformModel;
    }

    public static void setUser(UserModel newUser) {
        if(newUser == null ) return;
        user = newUser;

        //转换为JSON字符串
        String userJSON = MyJsonUtils.toJson(newUser);

        //保存用户信息到本地
        SPUtils.putString(FILE_USER, userJSON);

        // The current store is rebuilt from the user's shop_* fields. Every setUser call therefore
        // replaces a store chosen earlier through setStore.
        StoreModel store = new StoreModel();
        store.setStores_id(newUser.getShop_id());
        store.setApply_type(newUser.getShop_type());
        store.setStores_name(newUser.getShop_name());
        store.setPurchase_name(newUser.getShop_person_name());
        store.setPurchase_phone(newUser.getShop_purchase_phone());
        store.setProvince(newUser.getShop_province());
        store.setCity(newUser.getShop_city());
        store.setDistrict(newUser.getShop_district());

        store.setLocation(newUser.getShop_location());
        //设置store
        setStore(store);
    }

    public static UserModel getUser() {

        if (user != null){
            return user;
        }
        //本地取用户信息
        String userInfo = SPUtils.getString(FILE_USER, "");

        user = MyJsonUtils.JsonO(userInfo, UserModel.class);
        // As with the platform, getUser always returns an object. It is empty when nothing is
        // stored or parsing fails.
        if(user == null) user = new UserModel();
        return user;

    }

    public static StoreModel getStore() {

        if (storeModel != null){
            return storeModel;
        }
        //本地取店铺信息
        String userInfo = SPUtils.getString(FILE_STORE, "");

        // Unlike getUser, this may return null. A null result is not cached, so the next call
        // reads storage again.
        storeModel = MyJsonUtils.JsonO(userInfo, StoreModel.class);

        return storeModel;
    }

    /**
     * 设置当前正在管理的店铺
     */
    public static void setStore(StoreModel store) {
        // A null store is ignored, and the previous store stays in memory and storage.
        if(store == null ) return;
        storeModel = store;
        //转换为JSON字符串
        String userJSON = MyJsonUtils.toJson(store);

        //保存店铺信息到本地
        SPUtils.putString(FILE_STORE, userJSON);
    }

    /**
     * 当前正在管理的店铺ID
     */
    public static String getStoreId() {
        // Returns "" when no store is available. Otherwise it returns the store's id.
        if(getStore() != null){
            return getStore().getStores_id();
        }else{
            return "";
        }
    }


    //查看模式用 切换成店铺的id
    public static StoreModel getTempStore() {

        if (tempStoreModel != null){
            return tempStoreModel;
        }
        //本地取店铺信息
        String userInfo = SPUtils.getString(FILE_TEMP_STORE, "");

        tempStoreModel = MyJsonUtils.JsonO(userInfo, StoreModel.class);

        return tempStoreModel;
    }


    /**
     * 查看模式用 切换成店铺的id
     */
    public static void setTempStore(StoreModel store) {
        // Passing null saves an empty StoreModel instead of clearing the temporary store.
        if(store == null ) store=new StoreModel();
        tempStoreModel = store;
        //转换为JSON字符串
        String userJSON = MyJsonUtils.toJson(store);

        //保存店铺信息到本地
        SPUtils.putString(FILE_TEMP_STORE, userJSON);
    }

    public static String getClient_id() {
        // The client id is read from the user only while a token exists. Otherwise it is "".
        if (isLogin()) {
            return getUser().getClient_id();
        }else{
            return "";
        }

    }

    public static boolean isUser(){
        // True only when all of these hold: logged in, is_had_apply equals 1, a non-empty store
        // exists, and its apply type is non-empty and not "批发商".
        if (UserServiceUtil.isLogin() && 1==UserServiceUtil.getUser().getIs_had_apply()
                && ObjectUtils.isNotEmpty(UserServiceUtil.getStore())
                && ObjectUtils.isNotEmpty(UserServiceUtil.getStore().getApply_type())
                && !"批发商".equals(UserServiceUtil.getStore().getApply_type())) {
            return true;
        }
        return false;
    }

    public static void quitUser(){
        // The platform file and platformModel are kept. After this, getToken finds nothing in
        // storage, so isLogin returns false.
        SPUtils.remove(FILE_USER);
        SPUtils.remove(FILE_TOKEN_INFO);
        SPUtils.remove(FILE_STORE);
        SPUtils.remove(FILE_TEMP_STORE);
        user=null;
        storeModel=null;
        tempStoreModel=null;
        token="";

    }

    /**是否登陆*/
    public static boolean isLogin() {
        if(!TextUtils.isEmpty(getToken())) return true;
        return false;
    }

    /**是否分销商*/
    public static boolean isDistribution(){
        // Uses the user from getUser, which is never null, so only the distribution info itself
        // decides the result.
        if (UserServiceUtil.isLogin()&&null!=UserServiceUtil.getUser().getDistribution_info()) {
            return true;
        }
        return false;
    }
}
