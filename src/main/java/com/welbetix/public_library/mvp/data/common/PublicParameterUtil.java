/*
 * Builds the key-value maps sent with network requests: request headers, public parameters with a
 * fresh trace id, a device id entry, and a signed copy of the caller's parameters.
 * conductEncryptionParameter removes null and empty values, turns the remaining values into
 * strings, and adds fixed client fields. It then adds a signature that SignClient computes from
 * the filtered caller parameters and two values it supplies. The token in the headers comes from
 * UserServiceUtil, so the header map reflects the session state at the time of the call.
 */
package com.welbetix.public_library.mvp.data.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.welbetix.public_library.mvp.utils.DeviceIdUtil;
import com.welbetix.public_library.mvp.utils.SignClient;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PublicParameterUtil {
    public static HashMap getHeaderMap(Context context){
        HashMap map = new HashMap();
        // The Authorization header is added only when a token exists. The second getToken() call
        // returns the value cached by the first.
        if(!TextUtils.isEmpty(UserServiceUtil.getToken())) {
            map.put("Authorization", "Bearer "+ UserServiceUtil.getToken());
        }
        try{
            map.put("imei", "");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            map.put("mac", "");
        }catch (Exception e){
            e.printStackTrace();
        }

        map.put("platform", "android");

        return map;
    }

    public static HashMap putPublicParameter(Context context){
        HashMap map = new HashMap();
        // A new random id is created on every call, so each request gets its own trace id.
        map.put("__trace_id", UUID.randomUUID().toString());
        map.put("api_version", Contants.API_VERSION);
        return map;
    }

    public static HashMap putOnlyId(Context context){
        HashMap map = new HashMap();
        map.put("only_id",DeviceIdUtil.getDeviceId(context));
        return map;
    }


    public static HashMap conductEncryptionParameter(Context context,HashMap parameter){
        // A null parameter map is treated as empty, so the result still holds the fixed fields and
        // a signature.
        if(parameter == null ) parameter = new HashMap();
        HashMap datas = new HashMap();//数据
        HashMap filter = new HashMap();//过滤

        //遍历 过滤数组中的空值
        for(Object entry : parameter.entrySet()){
            // Null values and values whose toString() is empty are skipped, and the rest are
            // stored as strings. For example, {a:1, b:"", c:null} becomes {a:"1"}.
            Object key = ((Map.Entry) entry).getKey();
            Object value = ((Map.Entry) entry).getValue();
            if(value == null) continue;
            if(TextUtils.isEmpty(value.toString())) continue;
            filter.put(key, value.toString());
        }

        // Both values are read once, so the same pair is stored in the map and passed to getSign
        // below.
        String request_time  = SignClient.getFCNO();
        String request_key  = SignClient.getFCTS();
        // Caller entries are copied first, so the fixed keys below overwrite any caller key with
        // the same name. For example, a caller "format" becomes "json".
        datas.putAll(filter);
        datas.put("os_type","android");
        datas.put("__fcno", request_time);
        datas.put("__fcts", request_key);
        datas.put("os_version", Build.VERSION.RELEASE);
        datas.put("network_type","WIFI");
        datas.put("format","json");
        // The signature covers only the filtered caller parameters and the two SignClient values,
        // not the fixed fields added above.
        String sig = SignClient.getSign(filter,request_time,request_key,context);
        datas.put("__fccy", sig);


        return datas;

    }
}
