/*
 * Collects stateless static helpers that the app's screens call directly. They format price
 * strings and colors, and turn an advertisement's url_type code into a screen launch. They also
 * reshape coupon and goods lists, configure WebViews, and fill FluidLayout rows with styled tag
 * TextViews. The rest build the consent text, bottom sheets and tip dialogs. adClickJump is the
 * central router and hands online-service requests to callWxService, getPrivacyContent composes
 * getUserLink and getPrivacyLink into one text, and the only value persisted between calls is the
 * location refusal counter that locationRefuse keeps in SPUtils.
 */
package com.example.yao12345.mvp.utils.assist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.common.CommonParams;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.AlphaTextView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.cate.ScrollBean;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.data.bean.search.SearchFiltrateListModel;
import com.example.yao12345.mvp.ui.activity.auth.AuthCreateActivity;
import com.example.yao12345.mvp.ui.activity.auth.AuthInfoActivity;
import com.example.yao12345.mvp.ui.activity.cate.CateProductListActivity;
import com.example.yao12345.mvp.ui.activity.coupon.CouponMainActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsMerchantActivityGActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsMerchantCommonLActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformActivityGActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformCommonLActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.merchant.AllMerchantActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.activity.mine.PlatformQualificationActivity;
import com.example.yao12345.mvp.ui.activity.my.AboutActivity;
import com.example.yao12345.mvp.ui.activity.my.MyAuthActivity;
import com.example.yao12345.mvp.ui.activity.my.MyWalletActivity;
import com.example.yao12345.mvp.ui.activity.order.AfterSaleOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.order.LogisticsDetailsActivity;
import com.example.yao12345.mvp.ui.activity.order.OrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.other.RegistrationProtocolActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchResultActivity;
import com.example.yao12345.mvp.ui.activity.sign.SignIndexActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaDynamicDetailActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineBuyOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineSellOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaSettingActivity;
import com.example.yao12345.mvp.ui.adapter.my.ServicePhoneAdapter;
import com.example.yao12345.mvp.ui.view.CustomWebView;
import com.example.yao12345.mvp.ui.view.FluidLayout;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @describe：工具类辅助Utils
 */
public class AssistUtils {
    /**
     * 位数为两位的保留两位小数
     * 没有小数点，加上.00  有小数点后一位，加上0
     */
    public static String dot2(String price) {
        // Pads a price string so it shows two decimals. "12" becomes "12.00" and "12.5" becomes
        // "12.50", while "12.345" comes back unchanged because only a one-digit fraction is
        // padded. When ObjectUtils reports the value empty, including null, the result is "0.00".
        if (ObjectUtils.isNotEmpty(price)) {
            if (!price.contains(".")) {
                price += ".00";
            } else {
                // dec holds everything after the first dot, so "3.5" gives "5" (length 1, padded
                // to "3.50") and "3." gives "" (length 0, left as "3.").
                String dec = price.substring(price.indexOf(".") + 1);
                if (dec.length() == 1) {
                    price += "0";
                }
            }
        } else {
            price = "0.00";
        }
        return price;
    }

    /**
     * Keeps the red, green and blue channels and scales only the alpha channel by fraction,
     * truncating toward zero. An opaque color (alpha 255) with fraction 0.5 gives alpha 127.
     * fraction is not clamped, so callers must keep it within 0 to 1 for the alpha to stay within
     * 0 to 255.
     */
    public static int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * 广告点击跳转
     */
    public static void adClickJump(Context context, AdvertisementModel advertisement) {
        // A null context or advertisement makes the whole jump a no-op. Otherwise the destination
        // is chosen only by the url_type string, and the fields read below supply that
        // destination's arguments.
        if (context == null || advertisement == null) {
            return;
        }
        String url_type = advertisement.getUrl_type();
        // A missing url_type falls back to "1", the toast-only case, so an advertisement without a
        // type never opens a screen.
        if (ObjectUtils.isEmpty(url_type)) {
            url_type = "1";
        }
        // All possible target fields are read up front, and each case below uses only the ones its
        // destination needs. Fields unrelated to the chosen type may be null or empty and are
        // simply ignored.
        String sys_cate_id = advertisement.getSys_cate_id();
        String sys_cate_name = advertisement.getSys_cate_name();
        String sys_zone_id = advertisement.getSys_zone_id();
        String sys_zone_name = advertisement.getSys_zone_name();
        String sys_zone_type = advertisement.getSys_zone_type();
        String company_zone_id = advertisement.getCompany_zone_id();
        String company_zone_name = advertisement.getCompany_zone_name();
        String company_zone_type = advertisement.getCompany_zone_type();
        String company_id = advertisement.getCompany_id();
        String product_id = advertisement.getProduct_id();
        String order_number = advertisement.getOrder_number();
        String return_number = advertisement.getReturn_number();
        String search_content = advertisement.getSearch();
        String shop_id = advertisement.getShop_id();
        String weChatId = advertisement.getWx_shop_id();
        advertisement.getWx_kf_id();
        String corpUrl = advertisement.getWx_kf_id_url();
        String livePlayer = advertisement.getLive_room();
        String dynamic_id = advertisement.getDynamic_id();
        String way_bill_id = advertisement.getWay_bill_id();
        String offer_cargo_id = advertisement.getOffer_cargo_id();
        String way_bill_type = advertisement.getWay_bill_type();
        // Codes are compared as strings, so "03" does not match "3". A code with no case, such as
        // "27" or anything above "32", matches nothing and the method returns without any action.
        switch (url_type) {
            case "1":
                // Type "1" only shows the advertisement's prompt text, and only when that prompt
                // is non-empty.
                if (ObjectUtils.isNotEmpty(advertisement.getPrompt())) {
                    ToastUtil.showShort(advertisement.getPrompt());
                }
                break;
            case "2":
                //首页
                MainActivity.start(context, MainActivity.PAGE_HOME);
                break;
            case "3":
                //平台活动
                ActivityResponseModel model1 = new ActivityResponseModel();
                model1.setZone_id(sys_zone_id);
                model1.setName(sys_zone_name);
                // Integer.parseInt throws NumberFormatException when sys_zone_type is null, empty
                // or not numeric, so codes "3" and "4" require a numeric platform zone type.
                model1.setType(Integer.parseInt(sys_zone_type));
                GoodsPlatformCommonLActivity.start(context, model1);
                break;
            case "4":
                //平台活动
                ActivityResponseModel platformModel = new ActivityResponseModel();
                platformModel.setZone_id(sys_zone_id);
                platformModel.setName(sys_zone_name);
                platformModel.setType(Integer.parseInt(sys_zone_type));
                GoodsPlatformActivityGActivity.start(context, platformModel);
                break;
            case "5":
                //平台分类
                CateProductListActivity.start(context, new ScrollBean.ScrollItemBean(sys_cate_id, sys_cate_name, null, null));
                break;
            case "6":
                //签到赚钱
                SignIndexActivity.start(context);
                break;
            case "7":
                //优惠卷
                CouponMainActivity.start(context, 0);
                break;
            case "8":
                //我的卡券
                CouponMainActivity.start(context, 1);
                break;
            case "9":
                //我的钱包
                MyWalletActivity.start(context);
                break;
            case "10":
                //我的认证
                MyAuthActivity.start(context);
                break;
            case "11":
                //创建认证
                AuthCreateActivity.start(context);
                break;
            case "12":
                //门店详情
                StoreModel storeModel = new StoreModel();
                storeModel.setStores_id(shop_id);
                AuthInfoActivity.start(context, storeModel);
                break;
            case "13":
                //订单详情
                OrderDetailActivity.start(context, order_number);
                break;
            case "14":
                //售后订单详情
                AfterSaleOrderDetailActivity.start(context, return_number);
                break;
            case "15":
                //平台资质
                PlatformQualificationActivity.start(context);
                break;
            case "16":
                //关于我们
                AboutActivity.start(context);
                break;
            case "17":
                //隐私协议
                RegistrationProtocolActivity.start(context, "privacy_protocol");
                break;
            case "18":
                //用户协议
                RegistrationProtocolActivity.start(context, "registration_protocol");
                break;
            case "19":
                //认证商家
                AllMerchantActivity.start(context);
                break;
            case "20":
                //商家页
                MerChantGoodsActivity.start(context, company_id);
                break;
            case "21":
                //商家活动
                ActivityResponseModel model2 = new ActivityResponseModel();
                model2.setZone_id(company_zone_id);
                model2.setName(company_zone_name);
                // As with the platform cases, company_zone_type must parse as an integer or
                // Integer.parseInt throws. Codes "21" and "22" also need company_id, which is
                // passed as a separate argument.
                model2.setType(Integer.parseInt(company_zone_type));
                GoodsMerchantCommonLActivity.start(context, company_id, model2);
                break;
            case "22":
                //商家活动
                ActivityResponseModel model3 = new ActivityResponseModel();
                model3.setZone_id(company_zone_id);
                model3.setName(company_zone_name);
                model3.setType(Integer.parseInt(company_zone_type));
                GoodsMerchantActivityGActivity.start(context, company_id, model3);
                break;
            case "23":
                //搜索结果页
                SearchResultActivity.start(context, search_content);
                break;
            case "24":
                //商品详情
                GoodsDetailActivity.start(context, product_id);
                break;
            case "25":
                //物流详情
                LogisticsDetailsActivity.start(context, order_number);
                break;
            case "26":
                //在线客服
                callWxService(context, weChatId, corpUrl);
                break;
            case "28":
                //直播间
                ToastUtil.showShort(livePlayer);
                break;
            case "29":
                //交易动态详情 跳转交易动态详情
                TradingAreaDynamicDetailActivity.start(context, dynamic_id);
                break;
            case "30":
                //仓储物流专区 跳转仓储物流专区设置页面
                TradingAreaSettingActivity.start(context);
                break;
            case "31":
                //运单详情
                if ("sell".equals(way_bill_type)) {
                    TradingAreaMineSellOrderDetailActivity.start(context, 1, way_bill_id);
                } else {
                    TradingAreaMineBuyOrderDetailActivity.start(context, 1, way_bill_id);
                }
                break;
            case "32":
                //运单出价详情 买卖方向与运单详情相反
                if ("sell".equals(way_bill_type)) {
                    TradingAreaMineBuyOrderDetailActivity.start(context, 2, offer_cargo_id);
                } else {
                    TradingAreaMineSellOrderDetailActivity.start(context, 2, offer_cargo_id);
                }
                break;
        }
    }

    /**
     * 在线客服打开
     */
    public static void callWxService(Context context, String weChatId, String corpUrl) {
        // Creates a new IWXAPI bound to the given context and a fixed app id on every call, then
        // sends an open-customer-service-chat request. corpId and url are copied straight from the
        // caller's arguments.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");
        // Logs the API level reported by the installed WeChat client for debugging; the value does
        // not decide whether the request is sent.
        Log.d("WXAppSupportAPI", api.getWXAppSupportAPI() + "");
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = weChatId;
        req.url = corpUrl;
        api.sendReq(req);
    }

    /**
     * 优惠券列表补充商家信息并标记首项
     */
    public static List<CouponModel> convertResponse(List<CouponModel> response, MerchantModel model, int ticket_type) {
        // Mutates the given list in place and returns the same instance. Each coupon receives the
        // merchant's company id, its short name as company name, and ticket_type as status. model
        // must be non-null whenever the list has items.
        if (ObjectUtils.isNotEmpty(response) && response.size() > 0) {
            for (int i = 0; i < response.size(); i++) {
                CouponModel item = response.get(i);
                item.setCompany_id(model.getCompany_id());
                item.setCompany_name(model.getShort_name());
                item.setStatus(ticket_type);
                // Only index 0 is flagged as head, for example the first of three coupons. The
                // others are not reset to false, so a flag already set on a later item stays.
                if (i == 0) {
                    item.setHead(true);
                }
            }
        }
        return response;
    }

    /**
     * 查所有商品转化为GoodsModel
     */
    public static List<GoodsModel> convertToGoodsModel(List<GoodsResponseModel> response) {
        // Unwraps product_info from each response item, keeping order. An item whose product_info
        // is null contributes a null entry, and a null or empty input yields a new empty list
        // rather than null.
        List<GoodsModel> list = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(response)) {
            for (GoodsResponseModel goodsResponseModel : response) {
                list.add(goodsResponseModel.getProduct_info());
            }
        }
        return list;
    }

    /**
     * 查所有商品转化为GoodsResponse
     */
    public static List<GoodsResponseModel> convertToGoodsResponse(List<GoodsModel> response) {
        // Inverse of convertToGoodsModel. Each GoodsModel is wrapped in a fresh
        // GoodsResponseModel, so converting back returns the same GoodsModel references in the
        // same order.
        List<GoodsResponseModel> list = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(response)) {
            for (GoodsModel goodsModel : response) {
                GoodsResponseModel model = new GoodsResponseModel();
                model.setProduct_info(goodsModel);
                list.add(model);
            }
        }
        return list;
    }

    /**
     * 筛选项是否存在
     */
    public static boolean checkFiltrate(List<SearchFiltrateListModel> data) {
        // Returns true as soon as any entry carries an active filter and false for a null or empty
        // list. Each entry is checked in this order: price range, activity type, stock status,
        // production enterprise, then input company.
        if (ObjectUtils.isNotEmpty(data) && data.size() > 0) {
            for (SearchFiltrateListModel filtrateModel : data) {
                String type = filtrateModel.getType();
                String min_price = filtrateModel.getMin_price();
                String max_price = filtrateModel.getMax_price();
                List<SearchFiltrateListModel.FiltrateSelectedModel> activity_type = filtrateModel.getActivity_type();
                List<SearchFiltrateListModel.FiltrateSelectedModel> stock_status = filtrateModel.getStock_status();
                List<SearchFiltrateListModel.FiltrateSelectedModel> product_enterprise_data = filtrateModel.getProduct_enterprise_data();
                List<SearchFiltrateListModel.FiltrateSelectedModel> input_company_data = filtrateModel.getInput_company_data();
                // A price range counts only for type "1" with min > 0 and max > min. For example,
                // min "10" with max "50" is true, while min "0", or min "10" with max "10", is
                // not. The empty checks keep parseDouble off empty strings, but a non-numeric
                // price still throws NumberFormatException.
                if (("1".equals(type)) && (ObjectUtils.isNotEmpty(min_price) && (Double.parseDouble(min_price)) > 0)
                        && (ObjectUtils.isNotEmpty(max_price) && (Double.parseDouble(max_price)) > (Double.parseDouble(min_price)))) {
                    return true;
                } else if (ObjectUtils.isNotEmpty(activity_type) && activity_type.size() > 0) {
                    return true;
                } else if (ObjectUtils.isNotEmpty(stock_status) && stock_status.size() > 0) {
                    return true;
                } else if (ObjectUtils.isNotEmpty(product_enterprise_data) && product_enterprise_data.size() > 0) {
                    return true;
                } else if (ObjectUtils.isNotEmpty(input_company_data) && input_company_data.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 初始化WebView
     */
    public static void initWebView(Context context, CustomWebView webview) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Turns on DOM storage and the web database so pages can keep local data between loads.
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        // The database path and the app cache path share this one directory, beside the app's
        // files dir (its path with "Yao/Web" appended).
        String dir = context.getFilesDir().getAbsolutePath() + "Yao/Web";
        webview.getSettings().setDatabasePath(dir);
        webview.getSettings().setAppCachePath(dir);
        webview.getSettings().setAppCacheEnabled(true);
        // LOAD_DEFAULT uses cached resources when valid and otherwise fetches from the network.
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // With wide viewport, overview mode and zoom all off, pages lay out at device width and
        // cannot be pinch-zoomed; initWebScaleView differs exactly in overview mode and zoom.
        webview.getSettings().setUseWideViewPort(false);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setLoadWithOverviewMode(false);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setSupportZoom(false);
        // Renders page text at 120 percent of its normal size.
        webview.getSettings().setTextZoom(120);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 允许JS打开新窗口（window.open）
        // After each page finishes loading, the view is measured with UNSPECIFIED specs so it can
        // compute its full desired size from the loaded content rather than from a parent
        // constraint.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                webview.measure(w, h);
            }
        });
        webview.requestFocus(View.FOCUS_DOWN);
        webview.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Setting both to false stops scripts in pages loaded from file URLs from reading
            // other files or cross-origin content, while setAllowFileAccess(true) above still lets
            // file URLs load. These setters exist only from API 16, hence the version check.
            webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webview.getSettings().setAllowFileAccessFromFileURLs(false);
        }
    }

    /**
     * 初始化可缩放的WebView
     */
    public static void initWebScaleView(Context context, CustomWebView webview) {
        // Applies the same settings as initWebView except that overview mode and zoom support are
        // on, so wide pages open zoomed out to fit the width and can be zoomed. The two methods
        // keep their own copies of every setting, so a change made in one does not reach the
        // other.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        // Uses the same directory expression as initWebView, so both kinds of WebView share one
        // database and app-cache location.
        String dir = context.getFilesDir().getAbsolutePath() + "Yao/Web";
        webview.getSettings().setDatabasePath(dir);
        webview.getSettings().setAppCachePath(dir);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.getSettings().setUseWideViewPort(false);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setTextZoom(120);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 允许JS打开新窗口（window.open）
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                webview.measure(w, h);
            }
        });
        webview.requestFocus(View.FOCUS_DOWN);
        webview.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webview.getSettings().setAllowFileAccessFromFileURLs(false);
        }
    }

    /**
     * 列表转为逗号分隔的字符串
     */
    public static String listToString(List<String> list) {
        // Appends every item followed by a comma, then drops the final character: ["a","b"] gives
        // "a,b". A null or empty list gives "". A null item appears as "null", and commas inside
        // items are not escaped, so stringToList may not restore the original list.
        StringBuilder result = new StringBuilder();
        if (ObjectUtils.isNotEmpty(list)) {
            for (String s : list) {
                result.append(s);
                result.append(",");
            }
        }
        return result.length() > 0 ? result.substring(0, result.length() - 1) : "";
    }

    /**
     * 逗号分隔的字符串转为列表
     */
    public static List<String> stringToList(String string) {
        // String.split drops trailing empty strings, so "a,b," gives [a, b]. Empty middle or
        // leading parts are kept: "a,,b" gives [a, "", b] and ",a" gives ["", a]. A null or empty
        // input yields an empty list.
        List<String> list = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(string)) {
            String[] split = string.split(",");
            for (String s : split)
                list.add(s);
        }
        return list;
    }

    /**
     * 设置商品模块标签
     */
    public static void setHomeGoodsTag(Context context, FluidLayout fluidLayout, List<String> tag) {
        // Clears the layout and rebuilds one TextView per tag at 7sp with a rounded background and
        // 5dp horizontal, 1dp vertical padding. tag is read without a null check, so it must not
        // be null; an empty list just leaves the layout empty.
        fluidLayout.removeAllViews();
        fluidLayout.setGravity(Gravity.TOP);
        for (int i = 0; i < tag.size(); i++) {
            String s = tag.get(i);
            TextView textView = new TextView(context);
            ViewSetTextUtils.setTextViewText(textView, s);
            textView.setTextColor(ContextCompat.getColor(context, R.color.fontContent11Color));
            textView.setBackgroundResource(R.drawable.rectangle_fff8f8_no_line_radius_10dp);
            textView.setPadding(DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 1), DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 1));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
            FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.MATCH_PARENT);
            // The first tag gets only a 3dp right margin and later tags get 3dp on both sides. The
            // first tag therefore sits at the left edge and adjacent tags end up 6dp apart; the
            // other three tag methods use the same spacing.
            if (i == 0) {
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 3), 0);
            } else {
                layoutParams.setMargins(DensityUtils.dp2px(context, 3), 0, DensityUtils.dp2px(context, 3), 0);
            }
            fluidLayout.addView(textView, layoutParams);
        }
    }

    /**
     * 设置商家模块标签
     */
    public static void setMerchantTag(Context context, FluidLayout fluidLayout, List<String> tag) {
        // Clears and rebuilds the merchant tags as plain 9sp text with no background or padding,
        // vertically centred. tag must be non-null, since it is read without a check.
        fluidLayout.removeAllViews();
        fluidLayout.setGravity(Gravity.TOP);
        for (int i = 0; i < tag.size(); i++) {
            String s = tag.get(i);
            TextView textView = new TextView(context);
            ViewSetTextUtils.setTextViewText(textView, s);
            textView.setTextColor(ContextCompat.getColor(context, R.color.fontContent4Color));
            textView.setPadding(0, 0, 0, 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.MATCH_PARENT);
            if (i == 0) {
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 3), 0);
            } else {
                layoutParams.setMargins(DensityUtils.dp2px(context, 3), 0, DensityUtils.dp2px(context, 3), 0);
            }
            fluidLayout.addView(textView, layoutParams);
        }
    }

    /**
     * 设置优惠标签
     */
    public static void setDiscountTag(Context context, FluidLayout fluidLayout, List<String> tag) {
        // Unlike the other tag methods, this accepts a null or empty list. In that case it shows
        // four built-in discount labels instead of the caller's tags.
        fluidLayout.removeAllViews();
        fluidLayout.setGravity(Gravity.TOP);
        int size;
        if (ObjectUtils.isNotEmpty(tag) && tag.size() > 0) {
            size = tag.size();
        } else {
            size = 4;
        }
        for (int i = 0; i < size; i++) {
            TextView textView = new TextView(context);
            // With caller tags, item i is used as the text. Otherwise the label is picked by index
            // 0 to 3, and since size is 4 in that branch each built-in label appears exactly once.
            ViewSetTextUtils.setTextViewText(textView, ObjectUtils.isNotEmpty(tag) && tag.size() > 0 ? tag.get(i) : i == 0 ? "买满即赠" : i == 1 ? "一口价" : i == 2 ? "限时特价" : "限时抢购");
            textView.setBackgroundResource(R.drawable.rectangle_fad9a8_no_line_radius_1dp);
            textView.setTextColor(ContextCompat.getColor(context, R.color.fontContent5Color));
            textView.setPadding(DensityUtils.dp2px(context, 5), 0, DensityUtils.dp2px(context, 5), 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setGravity(Gravity.CENTER);
            FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.MATCH_PARENT);
            if (i == 0) {
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 3), 0);
            } else {
                layoutParams.setMargins(DensityUtils.dp2px(context, 3), 0, DensityUtils.dp2px(context, 3), 0);
            }
            fluidLayout.addView(textView, layoutParams);
        }
    }

    /**
     * 设置其他标签
     */
    public static void setOtherTag(Context context, FluidLayout fluidLayout, List<String> tag) {
        // Clears and rebuilds the tags at 10sp on a rounded background with 5dp horizontal
        // padding, vertically centred. tag must be non-null, since it is read without a check.
        fluidLayout.removeAllViews();
        fluidLayout.setGravity(Gravity.TOP);
        for (int i = 0; i < tag.size(); i++) {
            String s = tag.get(i);
            TextView textView = new TextView(context);
            ViewSetTextUtils.setTextViewText(textView, s);
            textView.setBackgroundResource(R.drawable.rectangle_fdf8e4_no_line_radius_1dp);
            textView.setTextColor(ContextCompat.getColor(context, R.color.fontContent6Color));
            textView.setPadding(DensityUtils.dp2px(context, 5), 0, DensityUtils.dp2px(context, 5), 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.MATCH_PARENT);
            if (i == 0) {
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 3), 0);
            } else {
                layoutParams.setMargins(DensityUtils.dp2px(context, 3), 0, DensityUtils.dp2px(context, 3), 0);
            }
            fluidLayout.addView(textView, layoutParams);
        }
    }

    /**
     * 领取后提示 1：已领完 2：领取成功 3：来晚了，已经结束了 4：领取已达到上限 5：领取失败 其他：没有领取资格
     */
    public static void afterTakeCoupon(String ticketStatus, String userCouponId, boolean b, boolean isSuccess) {
        // Shows one toast chosen by the status code, and only ticketStatus and b decide which text
        // appears. A null or empty status shows nothing.
        if (ObjectUtils.isNotEmpty(ticketStatus)) {
            switch (ticketStatus) {
                case "1":
                    T.showShort("来晚了，已经领完了");
                    break;
                case "2":
                    T.showShort("领取成功");
                    ObjectUtils.isNotEmpty(userCouponId);
                    break;
                case "3":
                    T.showShort("来晚了，已经结束了");
                    break;
                case "4":
                    T.showShort("领取已达到上限");
                    break;
                case "5":
                    T.showShort("领取失败");
                    break;
                default:
                    // Any code other than "1" to "5" lands here. b true shows the new-users-only
                    // message, and otherwise the generic no-eligibility message is shown.
                    if (b){
                        T.showShort("当前优惠券仅限新用户领取");
                    }else {
                        T.showShort("没有领取资格");
                    }
                    break;
            }
        }
    }

    /**
     * 定位权限拒绝
     */
    public static void locationRefuse(Context context, boolean isSure, boolean isClose) {
        // Increments a refusal counter persisted through SPUtils on every call, so it accumulates
        // across launches. The first two calls read 0 and 1 and take the else branch. The third
        // reads 2, stores 3 and, on API above 28, can take the dialog branch.
        int locationCount = SPUtils.getInt(CommonParams.LOCATION_REFUSE_COUNT, 0);
        SPUtils.putInt(CommonParams.LOCATION_REFUSE_COUNT, locationCount + 1);
        // On API 28 and below the dialog branch is never taken, however many refusals are counted.
        if (locationCount + 1 > 2 && android.os.Build.VERSION.SDK_INT > 28) {
            // In the dialog branch nothing is shown when isSure is false, and isClose is not
            // consulted there.
            if (isSure) {
                new DialogBuilder(context)
                        .sureText("去开启").cancelText("取消").message("请点击权限开启位置信息权限以获取位置信息")
                        .setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //跳转到系统的应用详情设置页
                                Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                localIntent.setData(Uri.parse("package:" + context.getPackageName()));
                                // No FLAG_ACTIVITY_NEW_TASK is set, so context must be an Activity
                                // for this start to succeed.
                                context.startActivity(localIntent);
                            }
                        }).build().show();
            }
        } else {
            if (isClose) {
                T.showShort("权限已拒绝");
            }
        }
    }

    /**
     * 隐私政策内容
     */
    public static SpannableStringBuilder getPrivacyContent(Context context) {
        // Assembles the consent text with the two clickable links from getUserLink and
        // getPrivacyLink embedded between plain text. The TextView that shows it needs a link
        // movement method such as LinkMovementMethod for the ClickableSpans to react to taps. Each
        // call creates new spans bound to the given context.
        SpannableStringBuilder privacyContent = new SpannableStringBuilder();
        privacyContent.append("　　请您务必审慎阅读、充分理解")
                .append(getUserLink(context))
                .append("和")
                .append(getPrivacyLink(context))
                .append(":\n")
                .append("　　1.为了缓存相关文件，我们会申请存储权限。您有权拒绝，但这将导致您无法使用相关特定功能。")
                .append("\n")
                .append("　　2.为了向您提供更好的服务，我们收集唯一设备识别码（IMEI/Mac/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息）以提供统计分析服务,")
                .append("分析产品在不同终端设备上的表现，进一步优化产品内容。")
                .append("\n")
                .append("　　3.为了基于您的所在位置推荐附近门店及服务，我们可能会申请位置权限。")
                .append("\n")
                .append("　　4.为了更好的使用快捷登录及地图功能，我们会获取设备的安装列表。")
                .append("\n")
                .append("　　如您同意，请点击“同意”开始接受我们的服务。");
        return privacyContent;
    }

    /**
     * 用户协议
     */
    public static SpannableString getUserLink(Context context) {
        // The span range 0 to 6 covers all six characters of the title, including both brackets.
        // If the title text changes length the end index must change too, since setSpan throws
        // when the range exceeds the text.
        SpannableString spannableString = new SpannableString("《服务协议》");
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RegistrationProtocolActivity.start(context, "registration_protocol");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);//消除下划线
            }
        }, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 隐私协议
     */
    public static SpannableString getPrivacyLink(Context context) {
        // Built exactly like getUserLink but opens the protocol screen with "privacy_protocol",
        // the same key adClickJump uses for code "17".
        SpannableString spannableString = new SpannableString("《隐私政策》");
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RegistrationProtocolActivity.start(context, "privacy_protocol");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);//消除下划线
            }
        }, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 举报弹窗
     */
    public static void showReportDialog(AppCompatActivity activity) {
        // Shows a bottom-aligned, full-screen, cancelable sheet from dialog_report, and both of
        // its buttons dismiss it. Any exception thrown while building or showing is caught and
        // printed, so a failure leaves no dialog instead of crashing.
        try {
            CustomDialog dialog = CustomDialog.build(activity, R.layout.dialog_report, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    AlphaTextView mTvReport = v.findViewById(R.id.mTvReport);
                    AlphaTextView mTvCancel = v.findViewById(R.id.mTvCancel);
                    mTvReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.doDismiss();
                        }
                    });
                    mTvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.doDismiss();
                        }
                    });
                }
            });
            dialog.setAlign(BaseDialog.ALIGN.BOTTOM).setFullScreen(true).setCancelable(true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 联系电话弹窗
     */
    public static void showPhoneDialog(AppCompatActivity activity, List<String> content) {
        // Shows the given phone numbers as a list in a bottom sheet. Tapping one dismisses the
        // sheet and opens the dialer with that number filled in. ACTION_DIAL only prefills the
        // number, so it needs no call permission and the user still has to press call.
        try {
            CustomDialog dialog = CustomDialog.build(activity, R.layout.dialog_call_contract_service, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    RecyclerView mRecyclerview = v.findViewById(R.id.recyclerview);
                    AppCompatTextView mTvCancel = v.findViewById(R.id.mTvCancel);
                    ServicePhoneAdapter servicePhoneAdapter = new ServicePhoneAdapter();
                    servicePhoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            dialog.doDismiss();
                            // The cast to String holds because the adapter's data is the content
                            // list passed in.
                            String phone = (String) adapter.getItem(position);
                            Intent intent = new Intent(Intent.ACTION_DIAL); // 打开拨号界面
                            intent.setData(Uri.parse("tel:" + phone));
                            Objects.requireNonNull(activity).startActivity(intent);
                        }
                    });
                    mRecyclerview.setAdapter(servicePhoneAdapter);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                    mRecyclerview.setItemAnimator(null);
                    mRecyclerview.setLayoutManager(linearLayoutManager);
                    // Data is supplied after the adapter and layout manager are attached, so the
                    // list can be laid out straight away.
                    servicePhoneAdapter.setNewData(content);
                    mTvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.doDismiss();
                        }
                    });
                }
            });
            dialog.setAlign(BaseDialog.ALIGN.BOTTOM).setFullScreen(true).setCancelable(true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹窗提示
     * dialog 公用提示框
     */
    public static void showTipsSureDialog(Activity activity, int tag, String msg) {
        // The activity is cast to AppCompatActivity inside the try. A plain Activity makes the
        // cast throw ClassCastException, which is caught and printed, so no dialog appears.
        try {
            CustomDialog customDialog = CustomDialog.build((AppCompatActivity) activity, R.layout.dialog_alert_tips, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView tvTips = v.findViewById(R.id.tvTips);
                    Button mBtnSure = v.findViewById(R.id.mBtnSure);
                    // Only tag 1 replaces the text with msg. Any other tag ignores msg and keeps
                    // whatever text the dialog_alert_tips layout supplies.
                    if (tag == 1) {
                        tvTips.setText(msg);
                    }
                    mBtnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.doDismiss();
                        }
                    });
                }
            });
            // With cancel disabled, back presses and outside taps do not close the dialog, so the
            // sure button is the only way to dismiss it.
            customDialog.setCancelable(false).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
