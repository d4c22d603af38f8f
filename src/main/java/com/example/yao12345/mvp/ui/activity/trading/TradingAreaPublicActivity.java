/*
 * Runs the screen where a user writes a trading-area post (buy, sell or share) with text and
 * either up to nine images or one video. For buy and sell, the post also either links an existing
 * bill or fills in a new bill from per-goods specification lists. On load the presenter is asked
 * for a saved draft; the user may restore it, otherwise the goods or the edited post passed in the
 * intent fill the form and that goods' specifications are fetched. Choices live in the choose
 * flags of the spec model objects, which are kept in maps keyed by goods id, and every edit
 * re-runs checkSaveButtonVisible and checkPublicButtonEnable. Saving or publishing first uploads
 * local media, then copies the form into the string fields and hands them to the presenter, whose
 * callbacks close the screen or broadcast a refresh.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.welbetix.public_library.mvp.video.CommonVideoPlayer;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.gson_util.MyJsonUtils;
import com.example.mvplibrary.utils.image_utils.FilePathUtil;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.AlphaLinearLayout;
import com.example.mvplibrary.view.layout.AlphaTextView;
import com.example.mvplibrary.view.recyclerview.NoScrollGridView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.MoreImageModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDraftResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsParamModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingGoodsSpecificationsResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingAreaPublicContact;
import com.example.yao12345.mvp.presenter.presenter.TradingAreaPublicPresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaGridPhotoAdapter;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaPublicGoodsSpecCustomAdapter;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaPublicSpeAdapter;
import com.example.yao12345.mvp.ui.listener.CashierInputFilter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.CommonDividerItemDecoration;
import com.example.yao12345.mvp.utils.camera.Glide4EngineNew;
import com.example.yao12345.mvp.utils.camera.ImageCompressionLuBan;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.albumcamerarecorder.settings.RecorderSetting;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商圈动态
 */
public class TradingAreaPublicActivity extends BaseActivity<TradingAreaPublicContact.presenter> implements TradingAreaPublicContact.view, TradingAreaGridPhotoAdapter.ChooseCallBack {

    /**
     * Request code that onActivityResult handles in the same branch as REQUEST_PHOTO_VIDEO, so
     * both produce the same media handling.
     */
    private static final int REQUEST_PHOTOGRAPH = 1;
    /**
     * Request code given to the media picker's forResult in startCameraOrAlbum; onActivityResult
     * reads the chosen files under it.
     */
    private static final int REQUEST_PHOTO_VIDEO = 2;

    private final RxPermissions rxPermissions = new RxPermissions(this);

    private NestedScrollView nestedScrollView;
    private TextView tv_cancel;
    private TextView tv_save;
    private TextView tv_resume;
    private TextView tv_public;
    private TextView tv_tips;
    private EditText et_description;
    private FrameLayout fl_third;
    /**
     * Player for the single video of the post, set up by setPlayer and paused or resumed with the
     * activity lifecycle.
     */
    private CommonVideoPlayer cvp_third;
    private FrameLayout fl_del;
    private FrameLayout fl_second;
    private NoScrollGridView gv_second;
    private ImageView iv_first;

    private TextView tv_buy;
    private TextView tv_sell;
    private TextView tv_share;

    private LinearLayout ll_correlation_order;
    private LinearLayout ll_show_correlation_order;
    private TextView tv_correlation1;
    private TextView tv_correlation2;
    private TextView tv_correlation3;
    private TextView tv_correlation4;
    private LinearLayout llCorrelation;
    private TextView tv_correlation5;
    private TextView tv_correlation6;
    private TextView tv_correlation7;
    private TextView tv_correlation_unit5;
    private TextView tv_correlation_unit6;
    private LinearLayout ll_correlation_sell;
    private LinearLayout ll_correlation_buy;

    private LinearLayout ll_create_new_order;
    private LinearLayout ll_show_create_order;
    private RecyclerView rv_create1;
    private RecyclerView rv_create2;
    private RecyclerView rv_create3;
    private RecyclerView rv_create4;
    private RecyclerView rvCreate;
    private ImageView iv_add;
    private LinearLayout ll_create1_tips;
    private LinearLayout ll_create2_tips;
    private LinearLayout ll_create3_tips;
    private LinearLayout ll_create4_tips;
    private EditText et_create5;
    private TextView tv_create_unit;
    private LinearLayout ll_create5_tips;
    private EditText et_create6;
    private LinearLayout ll_create6_tips;

    private LinearLayout ll_buy_or_sell;
    private LinearLayout ll_create_buy;
    private LinearLayout ll_create_sell;
    private EditText et_create7;
    private TextView tv_create_unit2;
    private LinearLayout ll_create7_tips;

    private TradingAreaPublicSpeAdapter create1Adapter;
    /**
     * Goods name options shown in rv_create1, rebuilt by updateNewOrderUI with the current goods
     * marked as chosen.
     */
    private List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> createNames;
    private TradingAreaPublicSpeAdapter create2Adapter;
    private TradingAreaPublicSpeAdapter create3Adapter;
    private TradingAreaPublicSpeAdapter create4Adapter;
    private TradingAreaPublicGoodsSpecCustomAdapter createCustomAdapter;

    private TradingAreaGridPhotoAdapter tradingAreaGridPhotoAdapter;

    /**
     * Draft returned by the detail request; kept while the restore prompt is open, then either
     * restored by resumeSaveBusinessCircle or dropped when the user declines.
     */
    private TradingAreaDraftResponseModel tradingAreaDraftResponseModel;
    /**
     * Goods the new-bill form refers to; set from the intent, from a chosen-goods broadcast, or
     * from tradingAreaGoodsMaps each time updateNewOrderUI runs with a loaded goods id.
     */
    private TradingAreaGoodsResponseModel tradingAreaGoodsResponseModel;
    /**
     * Existing bill linked to the post while isNew is false; updateOrderType sets it to null when
     * the form goes back to a new bill.
     */
    private TradingAreaGoodsResponseModel chooseTradingAreaGoodsResponseModel;
    /**
     * Specification model of the goods in goods_id; its specs, units, invoices and other
     * parameters carry the choose flags that the checks and getters read.
     */
    private TradingGoodsSpecificationsResponseModel newTradingGoodsSpecificationsResponseModel;
    /**
     * Post being edited, passed in the intent; when present, publishing updates that post by its
     * dynamic id instead of creating a new one.
     */
    private TradingAreaDynamicResponseModel tradingAreaDynamicResponseModel;
    /**
     * Tab index from the intent: choose treats 0 as buy, 2 as share and any other value as sell.
     */
    private int index;
    /**
     * Goods currently shown in the new-bill form and the key into the two maps below; also sent as
     * a request parameter.
     */
    private String goods_id;
    private Map<String, TradingAreaGoodsResponseModel> tradingAreaGoodsMaps = new HashMap<>();
    private Map<String, TradingGoodsSpecificationsResponseModel> tradingAreaGoodsSpecificationsMaps = new HashMap<>();
    /**
     * Load order of goods ids, keyed 0, 1, 2 and so on by putting at key size(); updateNewOrderUI
     * walks keys 0 to size-1 to list names, and chooseName maps an adapter position back to a
     * goods id through it.
     */
    private Map<Integer, String> goodsIdMaps = new ArrayMap<>();
    /**
     * Current tab, starting at -1 so the first choose call always applies; 0 is buy, 1 sell and 2
     * share in the checks below.
     */
    private int curPosition = -1;
    private int picOrVideo = 0;
    /**
     * True shows the new-bill form, false the linked-bill panel; updateOrderType switches the
     * views to match.
     */
    private boolean isNew = true;// 是否创建新货单
    /**
     * Media of the post, shared with the grid adapter: images, or one video at index 0. Entries
     * whose path starts with http are already on the server and are not uploaded again.
     */
    private List<LocalFile> upLoadList = new ArrayList<>();
    /**
     * Picker settings built on each picker launch; mGlobalSetting is kept so onDestroy can release
     * it.
     */
    AlbumSetting mAlbumSetting;
    GlobalSetting mGlobalSetting;
    /**
     * Player state for the video; its isAutoComplete flag stops onResume and onPause from touching
     * a video that has played to the end.
     */
    private BannerModel mBannerModel = new BannerModel();
    /**
     * Media counts kept in step with upLoadList by the add and delete handlers; they choose the
     * visible media layer, the upload type and the values passed to the picker.
     */
    private int curVideoCount = 0;
    private int curImageCount = 0;
    /**
     * Read later by uploadNextStep and saveOrPublicSuccess, after the asynchronous uploads finish.
     */
    private boolean isSaveOrPublic = false;// true 保存 false 发布
    /**
     * Set by the back press path so that a finished save, or a declined save prompt, also closes
     * the screen.
     */
    private boolean isSaveClose = false;// true 保存关闭
    /**
     * Once any save succeeds, back press no longer asks to save.
     */
    private boolean isSave = false;// 是否是有过保存操作

    /**
     * Request parameters: getUploadParams and the upload callbacks fill them, then save or
     * publicTradingArea pass them to the presenter in one call.
     */
    private String content = "";
    private String upload_type = "";
    /**
     * Comma-terminated list of image URLs already on the server, built by upLoadFlow;
     * uploadMoreImagesSuccess appends the newly uploaded URLs after it.
     */
    private String tempImg = "";
    private String img = "";
    private String video = "";
    private String dynamic_type = "";
    private String way_bill_type = "";
    private String way_bill_id = "";
    private String specifications = "";
    private String unit = "";
    private String invoice = "";
    private String other_parameters = "";
    private String goods_number = "";
    private String min_number = "";
    private String per_price = "";

    /**
     * Opens the screen with the goods, tab index and post to edit as extras, but only when
     * FastClick.isFastClick returns true. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start
     * it, and CLEAR_TOP removes activities above an existing instance instead of stacking a new
     * one on top.
     */
    public static void start(Context context, TradingAreaGoodsResponseModel tradingAreaGoodsResponseModel, int index, TradingAreaDynamicResponseModel tradingAreaDynamicResponseModel) {
        //      任何地方直接调用
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, TradingAreaPublicActivity.class);
            intent.putExtra("model", tradingAreaGoodsResponseModel);
            intent.putExtra("position", index);
            intent.putExtra("value", tradingAreaDynamicResponseModel);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Restarts the video on return to the screen, unless playback already ran to the end as
     * flagged by onAutoComplete in setPlayer.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != cvp_third && null != mBannerModel) {
            if (!mBannerModel.isAutoComplete) {//是否已经完成播放，完成不需要重新
                cvp_third.getGSYVideoManager().start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the video with the activity; a finished video is left alone, the same rule
        // onResume follows.
        if (null != cvp_third && null != mBannerModel) {
            if (!mBannerModel.isAutoComplete) {//是否已经完成播放，完成不需要重新
                cvp_third.getGSYVideoManager().pause();
            }
        }
    }

    /**
     * Releases the picker settings before the base teardown, then releases every GSY player so no
     * video keeps playing after the screen closes.
     */
    @Override
    protected void onDestroy() {
        if (mGlobalSetting != null) {
            mGlobalSetting.onDestroy();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Extras are read first, then views are found before the listeners and adapters use them.
     * choose sets curPosition before updateOrderType reads it to show the buy or sell fields.
     * initAdapter must come before any updateNewOrderUI call, and those run only after loadData's
     * responses arrive.
     */
    @Override
    protected void initView() {
        tradingAreaGoodsResponseModel = (TradingAreaGoodsResponseModel) getIntent().getSerializableExtra("model");
        index = getIntent().getIntExtra("position", 0);
        tradingAreaDynamicResponseModel = (TradingAreaDynamicResponseModel) getIntent().getSerializableExtra("value");

        findViews();
        initListener();
        initPicGridAdapter();
        choose(index);
        updateOrderType();
        initAdapter();
    }

    /**
     * Each text field re-evaluates both buttons after every change, because both checks read the
     * typed values directly.
     */
    private void initListener() {
        et_description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Above 2000 characters the warning dialog appears on each further change, and the
                // buttons are not re-checked until the text is short enough again.
                if (s.length() > 2000) {
                    showTipsSureDialog(1);
                } else {
                    checkPublicButtonEnable();
                    checkSaveButtonVisible();
                }
            }
        });

        // Minimum quantity, price and goods number all feed judgeCreatePublicOrder and
        // checkSaveButtonVisible, so they trigger the same two checks.
        et_create5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkPublicButtonEnable();
                checkSaveButtonVisible();
            }
        });

        et_create6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkPublicButtonEnable();
                checkSaveButtonVisible();
            }
        });

        et_create7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkPublicButtonEnable();
                checkSaveButtonVisible();
            }
        });
    }

    /**
     * The grid is backed by upLoadList itself, so the activity edits that list and then calls
     * notifyDataSetChanged; the adapter's ChooseCallBack calls come back to choose and delete in
     * this class.
     */
    private void initPicGridAdapter() {
        tradingAreaGridPhotoAdapter = new TradingAreaGridPhotoAdapter(this);
        tradingAreaGridPhotoAdapter.setLayoutInflater(getLayoutInflater());
        // Nine images at most, matching the image limit of 9 passed to the picker.
        tradingAreaGridPhotoAdapter.setMaxImageSize(9);
        tradingAreaGridPhotoAdapter.setNoImgResource(0);
        tradingAreaGridPhotoAdapter.setCallBack(this);
        tradingAreaGridPhotoAdapter.update(upLoadList);

        gv_second.setAdapter(tradingAreaGridPhotoAdapter);
    }

    /**
     * Builds the five option lists once each; the null checks make a repeated call harmless, and
     * the decoration count check keeps spacing and layout managers from being added twice.
     */
    private void initAdapter() {
        if (create1Adapter == null) {
            create1Adapter = new TradingAreaPublicSpeAdapter();
            // Switching goods runs updateNewOrderUI twice: first for the old goods with isRefresh
            // false and isClean true, which clears that goods' choices, then for the newly picked
            // goods, marked in the name list and with its own choices cleared.
            create1Adapter.setNameCallBack(new TradingAreaPublicSpeAdapter.NameCallBack() {
                @Override
                public void chooseName(int position) {
                    updateNewOrderUI(goods_id,false,true);
                    // goodsIdMaps turns the adapter position into a goods id, since the name list
                    // is built in that map's key order.
                    goods_id = goodsIdMaps.get(position);
                    updateNewOrderUI(goods_id,true,true);
                }
            });
            rv_create1.setAdapter(create1Adapter);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
            linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
            if (0 == rv_create1.getItemDecorationCount()) {
                rv_create1.setItemAnimator(null);
                rv_create1.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext)
                        .setRectSpace(11f)
                        .setOrientation(RecyclerView.HORIZONTAL)
                        .setPaintColor(Color.TRANSPARENT).build());
                rv_create1.setLayoutManager(linearLayoutManager1);
            }
        }

        if (create2Adapter == null) {
            create2Adapter = new TradingAreaPublicSpeAdapter();
            // Choosing a specification only re-checks the buttons; the checks read the choose
            // flags on the list passed in through setNewData.
            create2Adapter.setUpdateUICallBack(new TradingAreaPublicSpeAdapter.UpdateUICallBack() {
                @Override
                public void updateUI(int position) {
                    checkSaveButtonVisible();
                    checkPublicButtonEnable();
                }
            });
            rv_create2.setAdapter(create2Adapter);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
            linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
            if (0 == rv_create2.getItemDecorationCount()) {
                rv_create2.setItemAnimator(null);
                rv_create2.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext)
                        .setRectSpace(11f)
                        .setOrientation(RecyclerView.HORIZONTAL)
                        .setPaintColor(Color.TRANSPARENT).build());
                rv_create2.setLayoutManager(linearLayoutManager1);
            }
        }

        if (create3Adapter == null) {
            create3Adapter = new TradingAreaPublicSpeAdapter();
            create3Adapter.setUpdateUICallBack(new TradingAreaPublicSpeAdapter.UpdateUICallBack() {
                @Override
                public void updateUI(int position) {
                    checkSaveButtonVisible();
                    checkPublicButtonEnable();
                }
            });
            // A chosen unit is copied into both quantity unit labels, the one for sell and the one
            // for buy.
            create3Adapter.setUnitCallBack(new TradingAreaPublicSpeAdapter.UnitCallBack() {
                @Override
                public void chooseUnit(TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel) {
                    tv_create_unit.setText(tradingGoodsSpeModel.getValue());
                    tv_create_unit2.setText(tradingGoodsSpeModel.getValue());
                }
            });
            rv_create3.setAdapter(create3Adapter);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
            linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
            if (0 == rv_create3.getItemDecorationCount()) {
                rv_create3.setItemAnimator(null);
                rv_create3.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext)
                        .setRectSpace(11f)
                        .setOrientation(RecyclerView.HORIZONTAL)
                        .setPaintColor(Color.TRANSPARENT).build());
                rv_create3.setLayoutManager(linearLayoutManager1);
            }
        }

        if (create4Adapter == null) {
            create4Adapter = new TradingAreaPublicSpeAdapter();
            create4Adapter.setUpdateUICallBack(new TradingAreaPublicSpeAdapter.UpdateUICallBack() {
                @Override
                public void updateUI(int position) {
                    checkSaveButtonVisible();
                    checkPublicButtonEnable();
                }
            });
            rv_create4.setAdapter(create4Adapter);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
            linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
            if (0 == rv_create4.getItemDecorationCount()) {
                rv_create4.setItemAnimator(null);
                rv_create4.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext)
                        .setRectSpace(11f)
                        .setOrientation(RecyclerView.HORIZONTAL)
                        .setPaintColor(Color.TRANSPARENT).build());
                rv_create4.setLayoutManager(linearLayoutManager1);
            }
        }

        // Other parameters are listed vertically, one row per parameter, each row with its own
        // value choices.
        if (createCustomAdapter == null) {
            createCustomAdapter = new TradingAreaPublicGoodsSpecCustomAdapter();
            createCustomAdapter.setUpdateUICallBack(new TradingAreaPublicGoodsSpecCustomAdapter.CUpdateUICallBack() {
                @Override
                public void updateUI(int position) {
                    checkSaveButtonVisible();
                    checkPublicButtonEnable();
                }
            });
            rvCreate.setAdapter(createCustomAdapter);
            LinearLayoutManager linearLayoutManagerC = new LinearLayoutManager(mContext);
            linearLayoutManagerC.setOrientation(RecyclerView.VERTICAL);
            if (0 == rvCreate.getItemDecorationCount()) {
                rvCreate.setItemAnimator(null);
                rvCreate.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext)
                        .setRectSpace(11f)
                        .setPaintColor(Color.TRANSPARENT).build());
                rvCreate.setLayoutManager(linearLayoutManagerC);
            }
        }
    }

    /**
     * Finds every view and wires the clickable ones to this activity's onClick.
     */
    private void findViews() {
        nestedScrollView = findViewById(R.id.nestedScrollView);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_save = findViewById(R.id.tv_save);
        tv_resume = findViewById(R.id.tv_resume);
        tv_public = findViewById(R.id.tv_public);
        tv_tips = findViewById(R.id.tv_tips);
        et_description = findViewById(R.id.et_description);
        fl_third = findViewById(R.id.fl_third);
        cvp_third = findViewById(R.id.cvp_third);
        fl_del = findViewById(R.id.fl_del);
        fl_second = findViewById(R.id.fl_second);
        gv_second = findViewById(R.id.gv_second);
        iv_first = findViewById(R.id.iv_first);
        tv_buy = findViewById(R.id.tv_buy);
        tv_sell = findViewById(R.id.tv_sell);
        tv_share = findViewById(R.id.tv_share);
        ll_correlation_order = findViewById(R.id.ll_correlation_order);
        ll_show_correlation_order = findViewById(R.id.ll_show_correlation_order);
        tv_correlation1 = findViewById(R.id.tv_correlation1);
        tv_correlation2 = findViewById(R.id.tv_correlation2);
        tv_correlation3 = findViewById(R.id.tv_correlation3);
        tv_correlation4 = findViewById(R.id.tv_correlation4);
        llCorrelation = findViewById(R.id.llCorrelation);
        tv_correlation5 = findViewById(R.id.tv_correlation5);
        tv_correlation6 = findViewById(R.id.tv_correlation6);
        tv_correlation7 = findViewById(R.id.tv_correlation7);
        tv_correlation_unit5 = findViewById(R.id.tv_correlation_unit5);
        tv_correlation_unit6 = findViewById(R.id.tv_correlation_unit6);
        ll_correlation_sell = findViewById(R.id.ll_correlation_sell);
        ll_correlation_buy = findViewById(R.id.ll_correlation_buy);

        ll_create_new_order = findViewById(R.id.ll_create_new_order);
        ll_show_create_order = findViewById(R.id.ll_show_create_order);
        rv_create1 = findViewById(R.id.rv_create1);
        iv_add = findViewById(R.id.iv_add);
        ll_create1_tips = findViewById(R.id.ll_create1_tips);
        rv_create2 = findViewById(R.id.rv_create2);
        ll_create2_tips = findViewById(R.id.ll_create2_tips);
        rv_create3 = findViewById(R.id.rv_create3);
        ll_create3_tips = findViewById(R.id.ll_create3_tips);
        rv_create4 = findViewById(R.id.rv_create4);
        ll_create4_tips = findViewById(R.id.ll_create4_tips);
        rvCreate = findViewById(R.id.rvCreate);
        et_create5 = findViewById(R.id.et_create5);
        tv_create_unit = findViewById(R.id.tv_create_unit);
        ll_create5_tips = findViewById(R.id.ll_create5_tips);
        et_create6 = findViewById(R.id.et_create6);
        ll_create6_tips = findViewById(R.id.ll_create6_tips);

        ll_buy_or_sell = findViewById(R.id.ll_buy_or_sell);
        ll_create_buy = findViewById(R.id.ll_create_buy);
        ll_create_sell = findViewById(R.id.ll_create_sell);
        et_create7 = findViewById(R.id.et_create7);
        tv_create_unit2 = findViewById(R.id.tv_create_unit2);
        ll_create7_tips = findViewById(R.id.ll_create7_tips);

        // The sell tab is visible only when UserServiceUtil.isUser() returns false.
        if (!UserServiceUtil.isUser()) {
            tv_sell.setVisibility(View.VISIBLE);
        } else {
            tv_sell.setVisibility(View.GONE);
        }

        // Only the price field gets CashierInputFilter; the quantity fields take their input
        // unfiltered here.
        InputFilter[] filters = {new CashierInputFilter()};
        et_create6.setFilters(filters);

        tv_cancel.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_resume.setOnClickListener(this);
        tv_public.setOnClickListener(this);
        iv_first.setOnClickListener(this);
        fl_del.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        tv_sell.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        ll_correlation_order.setOnClickListener(this);
        ll_create_new_order.setOnClickListener(this);
        iv_add.setOnClickListener(this);
    }

    @Override
    public TradingAreaPublicContact.presenter initPresenter() {
        return new TradingAreaPublicPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_trading_area_public;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void loadData() {
        // Asks for a saved draft first; its answer decides between the restore prompt and
        // getByGoodsIdOrDynamicId.
        presenter.getBusinessCircleDetail();
    }

    @Override
    public void unLogin() {
        LoginActivity.start(mContext);
    }

    /**
     * Selects a tab and shows the bill section for buy and sell only. Asking for the tab already
     * current returns at once, so choose(1) while on sell changes nothing, while choose(2) from
     * buy unselects buy, selects share and hides ll_buy_or_sell.
     */
    private void choose(int position) {
        if (curPosition != position) {
            curPosition = position;
        } else {
            return;
        }

        tv_buy.setSelected(false);
        tv_sell.setSelected(false);
        tv_share.setSelected(false);

        switch (position) {
            case 0:
                tv_buy.setSelected(true);
                ll_buy_or_sell.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_share.setSelected(true);
                ll_buy_or_sell.setVisibility(View.GONE);
                break;
            default:
                tv_sell.setSelected(true);
                ll_buy_or_sell.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hides both bill panels and unselects both headers without touching any entered data; callers
     * show one of them again when needed.
     */
    private void initOrderType() {
        ll_show_create_order.setVisibility(View.GONE);
        ll_show_correlation_order.setVisibility(View.GONE);

        ll_correlation_order.setSelected(false);
        ll_create_new_order.setSelected(false);
    }

    /**
     * Shows the panel that matches isNew and resets the data of the other one, then re-checks both
     * buttons.
     */
    private void updateOrderType() {
        initOrderType();
        if (isNew) {
            ll_create_new_order.setSelected(true);
            ll_show_create_order.setVisibility(View.VISIBLE);

            // Entering new-bill mode drops the linked bill, so checkPublicButtonEnable and
            // getUploadParams no longer see it.
            if (ObjectUtils.isNotEmpty(chooseTradingAreaGoodsResponseModel)) {
                chooseTradingAreaGoodsResponseModel = null;
            }

            tv_correlation1.setText("");
            tv_correlation2.setText("");
            tv_correlation3.setText("");
            tv_correlation4.setText("");
            llCorrelation.removeAllViews();
            tv_correlation5.setText("");
            tv_correlation6.setText("");
            tv_correlation7.setText("");
            // Unit labels go back to the default 件 until a linked bill sets them again.
            tv_correlation_unit5.setText("件");
            tv_correlation_unit6.setText("件");

            ll_create_buy.setVisibility(View.GONE);
            ll_create_sell.setVisibility(View.GONE);

            // In a new bill the goods number field belongs to buy; any other tab shows the minimum
            // quantity and price fields.
            if (curPosition == 0) {
                ll_create_buy.setVisibility(View.VISIBLE);
            } else {
                ll_create_sell.setVisibility(View.VISIBLE);
            }
        } else {
            ll_correlation_order.setSelected(true);
            ll_show_correlation_order.setVisibility(View.VISIBLE);

            ll_create1_tips.setVisibility(View.GONE);
            ll_create2_tips.setVisibility(View.GONE);
            ll_create3_tips.setVisibility(View.GONE);
            ll_create4_tips.setVisibility(View.GONE);
            ll_create5_tips.setVisibility(View.GONE);
            ll_create6_tips.setVisibility(View.GONE);
            // Linked mode rebuilds the option lists with isClean true, clearing every choice made
            // in the new-bill form, and then empties the typed amounts and hides the tips.
            updateNewOrderUI(goods_id, true, true);
            et_create5.setText("");
            tv_create_unit.setText("件");
            tv_create_unit2.setText("件");
            ll_create5_tips.setVisibility(View.GONE);
            et_create6.setText("");
            ll_create6_tips.setVisibility(View.GONE);

            et_create7.setText("");
            ll_create7_tips.setVisibility(View.GONE);
        }

        checkSaveButtonVisible();
        checkPublicButtonEnable();
    }

    /**
     * Tells whether anything worth keeping was entered. Text or media always count; with isOrder
     * set, the bill also counts on buy and sell, while share ignores it. In linked mode
     * judgeChooseOrder returns true, so buy or sell with isOrder counts as edited.
     */
    private boolean judgeEditInformation(boolean isOrder) {
        if (ObjectUtils.isNotEmpty(et_description.getText().toString().trim())) {
            return true;
        }
        if (ObjectUtils.isNotEmpty(upLoadList) && upLoadList.size() > 0) {
            return true;
        }
        if (!isOrder) {
            return false;
        }
        if (curPosition != 2 && !isNew) {
            if (judgeChooseOrder()) {
                return true;
            }
        }
        if (curPosition != 2 && isNew) {
            if (judgeCreateOrder()) {
                return true;
            }
        }

        return false;
    }

    /**
     * True as soon as any option in the loaded specification model is chosen or the relevant
     * amount field holds text; onClick uses it to ask before actions that would discard a new
     * bill.
     */
    private boolean judgeCreateOrder() {
        String edit5 = et_create5.getText().toString().trim();
        String edit6 = et_create6.getText().toString().trim();
        String edit7 = et_create7.getText().toString().trim();

        if (ObjectUtils.isNotEmpty(newTradingGoodsSpecificationsResponseModel)) {
            List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> speModels1 = newTradingGoodsSpecificationsResponseModel.getSpecs();
            List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> speModels2 = newTradingGoodsSpecificationsResponseModel.getUnits();
            List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> speModels3 = newTradingGoodsSpecificationsResponseModel.getInvoices();
            List<TradingGoodsSpecificationsResponseModel.TradingGoodsOtherParameters> speModels4 = newTradingGoodsSpecificationsResponseModel.getOther_parameters();

            for (TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel : speModels1) {
                if (tradingGoodsSpeModel.isChoose()) {
                    return true;
                }
            }
            for (TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel : speModels2) {
                if (tradingGoodsSpeModel.isChoose()) {
                    return true;
                }
            }
            for (TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel : speModels3) {
                if (tradingGoodsSpeModel.isChoose()) {
                    return true;
                }
            }
            // Parameters whose option list is empty are skipped rather than counted.
            for (TradingGoodsSpecificationsResponseModel.TradingGoodsOtherParameters tradingGoodsOtherParameters : speModels4) {
                if (ObjectUtils.isNotEmpty(tradingGoodsOtherParameters.getTradingGoodsSpeModels())) {
                    for (TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel : tradingGoodsOtherParameters.getTradingGoodsSpeModels()) {
                        if (tradingGoodsSpeModel.isChoose()) {
                            return true;
                        }
                    }
                }
            }
        }
        // Buy looks only at the goods number; other tabs look at minimum quantity and price.
        if (curPosition == 0) {
            if (ObjectUtils.isNotEmpty(edit7)) {
                return true;
            }
        } else {
            if (ObjectUtils.isNotEmpty(edit5)) {
                return true;
            }
            if (ObjectUtils.isNotEmpty(edit6)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stricter check behind the publish button: every option group needs one chosen entry and the
     * amounts must be usable numbers.
     */
    private boolean judgeCreatePublicOrder() {
        String edit5 = et_create5.getText().toString().trim();
        String edit6 = et_create6.getText().toString().trim();
        String edit7 = et_create7.getText().toString().trim();

        if (ObjectUtils.isNotEmpty(newTradingGoodsSpecificationsResponseModel)) {
            List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> speModels1 = newTradingGoodsSpecificationsResponseModel.getSpecs();
            List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> speModels2 = newTradingGoodsSpecificationsResponseModel.getUnits();
            List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> speModels3 = newTradingGoodsSpecificationsResponseModel.getInvoices();
            List<TradingGoodsSpecificationsResponseModel.TradingGoodsOtherParameters> speModels4 = newTradingGoodsSpecificationsResponseModel.getOther_parameters();

            // Counts unchosen options; a count equal to the list size means none is chosen. An
            // empty list also returns false here, because 0 equals a size of 0.
            int n1 = 0;
            for (TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel : speModels1) {
                if (!tradingGoodsSpeModel.isChoose()) {
                    n1++;
                }
            }
            if (n1 == speModels1.size()) {
                return false;
            }

            int n2 = 0;
            for (TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel : speModels2) {
                if (!tradingGoodsSpeModel.isChoose()) {
                    n2++;
                }
            }
            if (n2 == speModels2.size()) {
                return false;
            }

            int n3 = 0;
            for (TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel : speModels3) {
                if (!tradingGoodsSpeModel.isChoose()) {
                    n3++;
                }
            }
            if (n3 == speModels3.size()) {
                return false;
            }

            // Parameter groups without options are not required.
            for (TradingGoodsSpecificationsResponseModel.TradingGoodsOtherParameters tradingGoodsOtherParameters : speModels4) {
                if (ObjectUtils.isNotEmpty(tradingGoodsOtherParameters.getTradingGoodsSpeModels())) {
                    int n4 = 0;
                    for (TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel : tradingGoodsOtherParameters.getTradingGoodsSpeModels()) {
                        if (!tradingGoodsSpeModel.isChoose()) {
                            n4++;
                        }
                    }
                    if (n4 == tradingGoodsOtherParameters.getTradingGoodsSpeModels().size()) {
                        return false;
                    }
                }
            }
        }
        if (curPosition == 0) {
            // The goods number must parse as an integer other than 0: "12" passes, "0" fails.
            if (ObjectUtils.isEmpty(edit7) || Integer.parseInt(edit7) == 0) {
                return false;
            }
        } else {
            // For sell the minimum quantity must parse as a non-zero integer, and the price must
            // be present, must not end with a dot and must not be zero: "12." and "0.00" fail,
            // "3.5" passes.
            if (ObjectUtils.isEmpty(edit5) || Integer.parseInt(edit5) == 0) {
                return false;
            }

            // 判断是否是正确的单价
            if (ObjectUtils.isEmpty(edit6) || edit6.endsWith(".") || Double.parseDouble(edit6) == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the linked bill into the read-only labels, shows the buy or sell amount row by
     * curPosition, and rebuilds the parameter rows. getSpecifications, getUnit and getInvoice
     * later read these labels back in linked mode.
     */
    private void updateChooseOrderUI() {
        if (ObjectUtils.isNotEmpty(chooseTradingAreaGoodsResponseModel)) {
            List<TradingAreaGoodsParamModel> otherParameters = chooseTradingAreaGoodsResponseModel.getOther_parameters();
            tv_correlation1.setText(chooseTradingAreaGoodsResponseModel.getGoods_name());
            tv_correlation2.setText(chooseTradingAreaGoodsResponseModel.getSpecifications());
            tv_correlation3.setText(chooseTradingAreaGoodsResponseModel.getUnit());
            tv_correlation_unit5.setText(chooseTradingAreaGoodsResponseModel.getUnit());
            tv_correlation_unit6.setText(chooseTradingAreaGoodsResponseModel.getUnit());
            tv_correlation4.setText(chooseTradingAreaGoodsResponseModel.getInvoice());
            tv_correlation5.setText(chooseTradingAreaGoodsResponseModel.getGoods_number());
            tv_correlation6.setText(chooseTradingAreaGoodsResponseModel.getMin_number());
            tv_correlation7.setText(chooseTradingAreaGoodsResponseModel.getPer_price());
            ll_correlation_buy.setVisibility(View.GONE);
            ll_correlation_sell.setVisibility(View.GONE);
            if (curPosition == 0) {
                ll_correlation_buy.setVisibility(View.VISIBLE);
            } else {
                ll_correlation_sell.setVisibility(View.VISIBLE);
            }
            if (ObjectUtils.isNotEmpty(otherParameters)) {
                // The rows are removed before the bill's parameters are added, so choosing a bill
                // again does not stack them.
                llCorrelation.removeAllViews();
                for (TradingAreaGoodsParamModel tradingAreaGoodsModel : otherParameters) {
                    llCorrelation.addView(createLayoutView(tradingAreaGoodsModel));
                }
            }
        }
    }

    /**
     * 依据其他提交参数集合 创建视图
     */
    private View createLayoutView(TradingAreaGoodsParamModel tradingAreaGoodsModel) {
        // Inflated with ll_show_correlation_order as parent for its layout params but not
        // attached; the caller adds the view to llCorrelation.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.layout_trading_area_public_choose_params, ll_show_correlation_order, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

        ViewSetTextUtils.setTextViewText(tvTitle, tradingAreaGoodsModel.getName());
        ViewSetTextUtils.setTextViewText(tvContent, tradingAreaGoodsModel.getValue());

        return view;
    }

    /**
     * Refreshes the new-bill form for goods_id: takes its goods and spec models from the maps,
     * lists every loaded goods name, then rebuilds each option list from the model's plain string
     * lists. isRefresh marks goods_id in the name list; isClean false keeps the previous choice by
     * index, true starts with nothing chosen.
     */
    private void updateNewOrderUI(String goods_id, boolean isRefresh, boolean isClean) {
        List<String> titles = new ArrayList<>();
        List<String> value = new ArrayList<>();

        // Needs all three maps filled; before any goods detail arrives only the option part below
        // runs, on whatever model is already set.
        if (ObjectUtils.isNotEmpty(tradingAreaGoodsMaps) && tradingAreaGoodsMaps.size() > 0) {
            if (ObjectUtils.isNotEmpty(tradingAreaGoodsSpecificationsMaps) && tradingAreaGoodsSpecificationsMaps.size() > 0) {
                if (ObjectUtils.isNotEmpty(goodsIdMaps) && goodsIdMaps.size() > 0) {
                    tradingAreaGoodsResponseModel = tradingAreaGoodsMaps.get(goods_id);
                    newTradingGoodsSpecificationsResponseModel = tradingAreaGoodsSpecificationsMaps.get(goods_id);

                    int select = -1;
                    // Walks the load order so names line up with the adapter positions used by
                    // chooseName. Example: ids A then B loaded and goods_id B gives titles [nameA,
                    // nameB] with select 1.
                    for (int i = 0; i < goodsIdMaps.size(); i++) {
                        String id = goodsIdMaps.get(i);
                        TradingGoodsSpecificationsResponseModel tradingGoodsSpecificationsResponseModel = tradingAreaGoodsSpecificationsMaps.get(id);
                        String title = tradingGoodsSpecificationsResponseModel.getName();
                        if (goods_id.equals(id) && isRefresh) {
                            select = i;
                        }
                        titles.add(title);
                        value.add(tradingGoodsSpecificationsResponseModel.getGoods_id());
                    }
                    if (ObjectUtils.isNotEmpty(titles)) {
                        createNames = convertSpeModelList("", titles, select);
                        create1Adapter.setNewData(createNames);
                    }
                }
            }
        }

        // 规格
        if (ObjectUtils.isNotEmpty(newTradingGoodsSpecificationsResponseModel)) {
            String name = newTradingGoodsSpecificationsResponseModel.getName();
            List<String> specifications = newTradingGoodsSpecificationsResponseModel.getSpecifications();
            List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> specs = newTradingGoodsSpecificationsResponseModel.getSpecs();
            List<String> unit = newTradingGoodsSpecificationsResponseModel.getUnit();
            List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> units = newTradingGoodsSpecificationsResponseModel.getUnits();
            List<String> invoice = newTradingGoodsSpecificationsResponseModel.getInvoice();
            List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> invoices = newTradingGoodsSpecificationsResponseModel.getInvoices();
            List<TradingGoodsSpecificationsResponseModel.TradingGoodsOtherParameters> otherParameters = newTradingGoodsSpecificationsResponseModel.getOther_parameters();

            // Keeps the old choice by index: if the second specification was chosen, the rebuilt
            // list marks index 1, which relies on the string list keeping its order.
            if (ObjectUtils.isNotEmpty(specifications)) {
                int select = -1;
                if (!isClean) {
                    for (int j = 0; j < specs.size(); j++) {
                        boolean chooseName = specs.get(j).isChoose();
                        if (chooseName) {
                            select = j;
                            break;
                        }
                    }
                }
                newTradingGoodsSpecificationsResponseModel.setSpecs(convertSpeModelList(name, specifications, select));
                create2Adapter.setNewData(newTradingGoodsSpecificationsResponseModel.getSpecs());
            }
            if (ObjectUtils.isNotEmpty(unit)) {
                int select = -1;
                if (!isClean) {
                    for (int j = 0; j < units.size(); j++) {
                        boolean chooseName = units.get(j).isChoose();
                        if (chooseName) {
                            select = j;
                            break;
                        }
                    }
                }
                newTradingGoodsSpecificationsResponseModel.setUnits(convertSpeModelList(name, unit, select));
                create3Adapter.setNewData(newTradingGoodsSpecificationsResponseModel.getUnits());
            }
            if (ObjectUtils.isNotEmpty(invoice)) {
                int select = -1;

                if (!isClean) {
                    for (int j = 0; j < invoices.size(); j++) {
                        boolean chooseName = invoices.get(j).isChoose();
                        if (chooseName) {
                            select = j;
                            break;
                        }
                    }
                }
                newTradingGoodsSpecificationsResponseModel.setInvoices(convertSpeModelList(name, invoice, select));
                create4Adapter.setNewData(newTradingGoodsSpecificationsResponseModel.getInvoices());
            }
            // Each parameter gets a fresh option list built on the parameter object itself, and
            // the adapter then receives the whole parameter list.
            if (ObjectUtils.isNotEmpty(otherParameters)) {
                for (TradingGoodsSpecificationsResponseModel.TradingGoodsOtherParameters tradingGoodsSpecificationsResponseModel : otherParameters) {
                    List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> tradingGoodsSpeModels = new ArrayList<>();
                    TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpecificationsModel = new TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel();
                    List<String> value1 = tradingGoodsSpecificationsResponseModel.getValue();
                    List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> tradingGoodsSpeModels1 = tradingGoodsSpecificationsResponseModel.getTradingGoodsSpeModels();
                    int select = -1;
                    if (!isClean && ObjectUtils.isNotEmpty(tradingGoodsSpeModels1)) {
                        for (int j = 0; j < tradingGoodsSpeModels1.size(); j++) {
                            boolean chooseName = tradingGoodsSpeModels1.get(j).isChoose();
                            if (chooseName) {
                                select = j;
                                break;
                            }
                        }
                    }
                    if (ObjectUtils.isNotEmpty(value1)) {
                        for (int j = 0; j < value1.size(); j++) {
                            String valueName = value1.get(j);
                            if (tradingGoodsSpecificationsModel == null) {
                                tradingGoodsSpecificationsModel = new TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel();
                            }
                            tradingGoodsSpecificationsModel.setName(name);
                            tradingGoodsSpecificationsModel.setValue(valueName);
                            if (select != -1 && select == j) {
                                tradingGoodsSpecificationsModel.setChoose(true);
                            } else {
                                tradingGoodsSpecificationsModel.setChoose(false);
                            }
                            tradingGoodsSpeModels.add(tradingGoodsSpecificationsModel);
                            // Reset to null so the next value gets a new object instead of
                            // changing one already added to the list.
                            tradingGoodsSpecificationsModel = null;
                        }
                        tradingGoodsSpecificationsResponseModel.setTradingGoodsSpeModels(tradingGoodsSpeModels);
                    }
                }
                createCustomAdapter.setNewData(otherParameters);
            }
        }
    }

    /**
     * Turns strings into option models, each with the given name, its string as value and choose
     * set only at index select. Example: ["a", "b", "c"] with select 1 gives false, true, false;
     * select -1 or any index outside the list leaves all unchosen, and empty titles give an empty
     * list.
     */
    private List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> convertSpeModelList(String name, List<String> titles, int select) {
        List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> createList = new ArrayList<>();
        TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel createModel = new TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel();
        if (ObjectUtils.isNotEmpty(titles)) {
            for (int j = 0; j < titles.size(); j++) {
                String namej = titles.get(j);
                if (createModel == null) {
                    createModel = new TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel();
                }
                createModel.setName(name);
                createModel.setValue(namej);
                if (j == select) {
                    createModel.setChoose(true);
                } else {
                    createModel.setChoose(false);
                }
                createList.add(createModel);
                createModel = null;
            }
        }
        return createList;
    }

    /**
     * Asks for camera, storage and audio permissions, then opens the picker in camera or album
     * mode with results sent to onActivityResult under REQUEST_PHOTO_VIDEO. pos 0 lets the camera
     * take any media type; any other value limits it to images.
     */
    private void startCameraOrAlbum(boolean isCamera, int pos) {
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) { // 在android 6.0之前会默认返回true
                        // 已经获取权限
                        //最多选择9张图片
                        CameraSetting cameraSetting = new CameraSetting();//pos类型选择，0全部，其他图片
                        Set<MimeType> cameraMimeType = MimeType.ofImage();
                        Set<MimeType> mimeTypeSet = pos == 0 ? MimeType.ofAll() : cameraMimeType;
                        cameraSetting.mimeTypeSet(mimeTypeSet);
                        cameraSetting.minDuration(1500);
                        cameraSetting.duration(15);

                        mAlbumSetting = new AlbumSetting(true);
                        RecorderSetting recorderSetting = new RecorderSetting();

                        // Kept on the activity so onDestroy can release it when the screen closes.
                        mGlobalSetting = MultiMediaSetting.from(TradingAreaPublicActivity.this)
                                .choose(MimeType.ofAll());

                        mGlobalSetting.setOnImageCompressionInterface(new ImageCompressionLuBan());
                        mGlobalSetting.isImageEdit(false);
                        if (isCamera) {
                            mGlobalSetting.cameraSetting(cameraSetting);
                        } else {
                            mGlobalSetting.albumSetting(mAlbumSetting);
                        }

                        // Files are saved to the photo path through the app's file provider; the
                        // current image and video counts are passed to the picker together with
                        // its limits.
                        mGlobalSetting.allStrategy(new SaveStrategy(true, "com.example.yao12345.fileprovider",
                                FilePathUtil.getImagePhotographSavePath()))
                                .imageEngine(new Glide4EngineNew())
                                .maxSelectablePerMediaType(10, 9, 1,
                                        0, curImageCount, curVideoCount, 0)
                                .forResult(REQUEST_PHOTO_VIDEO);
                    } else {
                        // 拒绝授权
                        T.showShort(getString(R.string.get_power_refuse));
                    }
                });
    }

    /**
     * Bottom dialog offering camera or album. Once any image has been chosen it passes pos 1, so
     * the camera offers images only, and it hides the description line.
     */
    private void showCameraOrAlbumDialog() {
        try {
            CustomDialog.build(this, R.layout.dialog_photo_or_video, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    AlphaLinearLayout mLlPhoto = v.findViewById(R.id.mLlPhoto);
                    TextView tvTitle = v.findViewById(R.id.tv_title);
                    TextView tvDescription = v.findViewById(R.id.tv_description);
                    AlphaTextView tvChoose = v.findViewById(R.id.tvChoose);
                    AlphaTextView mTvCancel = v.findViewById(R.id.mTvCancel);

                    int pos = 0;
                    tvDescription.setVisibility(View.VISIBLE);
                    if (curImageCount > 0) {
                        tvDescription.setVisibility(View.GONE);
                        pos = 1;
                    }
                    // Copied into a final local so the click listeners can capture it.
                    final int finalPos = pos;
                    mLlPhoto.setOnClickListener(new View.OnClickListener() {//照相
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            startCameraOrAlbum(true, finalPos);
                        }
                    });
                    tvChoose.setOnClickListener(new View.OnClickListener() {//相册
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            startCameraOrAlbum(false, finalPos);
                        }
                    });
                    mTvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });

                }
            }).setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            // A failure while building the dialog is only printed; no dialog appears.
            e.printStackTrace();
        }
    }

    /**
     * tag chooses the prompt. 1 means overwrite the draft (cancel closes). 2 means restore the
     * draft (cancel discards it and loads normally; sure deletes the server draft and then
     * restores). 3 means switch to a new bill. 4 means pick a linked bill. 5 means clear the
     * chosen bill. 6 means save to the draft (cancel closes only when leaving).
     */
    private void showTipsDialog(int tag, int index) {
        try {
            CustomDialog.build(this, R.layout.dialog_alert_cancel_tips, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    TextView tvTips = v.findViewById(R.id.tvTips);
                    Button mBtnCancel = v.findViewById(R.id.mBtnCancel);
                    Button mBtnSure = v.findViewById(R.id.mBtnSure);
                    // Any other tag leaves the text the layout already holds.
                    switch (tag) {
                        case 1:
                            tvTips.setText("确定将当前内容存入并覆盖草稿内容？");
                            break;
                        case 2:
                            tvTips.setText("确定恢复草稿箱内容？");
                            break;
                        case 3:
                            tvTips.setText("创建新货单，将清除已选关联货单！");
                            break;
                        case 4:
                            tvTips.setText("选择关联货单，将清除新创建的货单！");
                            break;
                        case 5:
                            tvTips.setText("将清除已选择的货单！");
                            break;
                        case 6:
                            tvTips.setText("需要将发布内容存入草稿？");
                            break;
                        default:
                            break;
                    }

                    // isSaveClose is true only when onBackPressed opened the tag 6 prompt, so
                    // declining that prompt leaves the screen, while declining one opened by the
                    // save button does not.
                    mBtnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            if (tag == 1) {
                                finish();
                            }
                            if (tag == 2) {
                                tradingAreaDraftResponseModel = null;
                                getByGoodsIdOrDynamicId();
                            }
                            if (tag == 6 && isSaveClose) {
                                finish();
                            }
                        }
                    });
                    mBtnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            switch (tag) {
                                case 1:
                                    saveFlow();
                                    break;
                                case 2:
                                    presenter.deleteBusinessCircle();
                                    break;
                                // Switches to the new-bill form and rebuilds the current goods
                                // with nothing chosen.
                                case 3:
                                    isNew = true;
                                    updateOrderType();
                                    updateNewOrderUI(goods_id, true, true);
                                    break;
                                case 4:
                                    TradingAreaChooseOrderActivity.start(mContext, curPosition, chooseTradingAreaGoodsResponseModel);
                                    break;
                                // Only reached while isNew is false, so the flip makes it true and
                                // updateOrderType clears the linked bill after choose moves to the
                                // tab in index, the parameter rather than the field. initOrderType
                                // then hides both panels. Example: linked bill on buy, share
                                // tapped: tab 2, chosen bill null, both panels hidden.
                                case 5:
                                    isNew = !isNew;
                                    choose(index);
                                    updateOrderType();
                                    isNew = true;
                                    initOrderType();
                                    break;
                                case 6:
                                    saveFlow();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            }).setCancelable(false)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-button notice; tag 1 shows the 2000-character limit, other tags keep the layout's text.
     */
    private void showTipsSureDialog(int tag) {
        try {
            CustomDialog.build(this, R.layout.dialog_alert_tips, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    TextView tvTips = v.findViewById(R.id.tvTips);
                    Button mBtnSure = v.findViewById(R.id.mBtnSure);
                    if (tag == 1) {
                        tvTips.setText("您输入的内容过长\n不能超过2000字符");
                    }

                    mBtnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                }
            }).setCancelable(false)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows exactly one of the add button, the image grid or the video layer; images take priority
     * over video when both counts are positive.
     */
    private void showFirstSecondOrThird() {
        iv_first.setVisibility(View.GONE);
        fl_second.setVisibility(View.GONE);
        fl_third.setVisibility(View.GONE);
        if (curImageCount == 0 && curVideoCount == 0) {// 是否有图片或者视频，没有显示添加按钮
            iv_first.setVisibility(View.VISIBLE);
        } else {
            if (curImageCount > 0) {// 有图片显示图片层
                fl_second.setVisibility(View.VISIBLE);
            } else {
                if (curVideoCount > 0) {// 有视频，显示视频层
                    fl_third.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Points the player at the first entry of upLoadList, which holds the video because a video
     * post has a single item. A cover image loaded from the same URL starts playback when tapped.
     */
    private void setPlayer() {
        mBannerModel.setUrl(upLoadList.get(0).getPath());
        mBannerModel.setViewType(2);
        cvp_third.setBannerModel(mBannerModel);

        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideImgManager.glideLoader(mContext, mBannerModel.getUrl(), imageView);
        //增加封面
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvp_third.startPlayLogic();
            }
        });

        //是否静音
        GSYVideoManager.instance().setNeedMute(mBannerModel.isMute);

        // Fullscreen always plays with sound; leaving it restores the model's mute flag and
        // refreshes the player's mute control, and preparing a video reapplies that flag too.
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder.setIsTouchWiget(false)//屏蔽视频播放时的滑动
                .setThumbImageView(imageView)
                .setRotateViewAuto(false)
                .setNeedLockFull(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setStartAfterPrepared(true)
                .setCacheWithPlay(true)
                .setEnlargeImageRes(R.mipmap.video_enlarge)
                .setShrinkImageRes(R.mipmap.ic_shrink)
                .setUrl(mBannerModel.getUrl())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        GSYVideoManager.instance().setNeedMute(mBannerModel.isMute);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(mBannerModel.isMute);
                        cvp_third.updateMute();
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Marks the video as finished so onResume and onPause stop restarting or
                        // pausing it.
                        mBannerModel.setAutoComplete(true);
                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        super.onClickBlank(url, objects);
                    }
                }).build(cvp_third);
    }

    /**
     * Shows Save when anything is entered: text, media, an open linked-bill panel, or in new-bill
     * mode a typed amount or any chosen option. It starts hidden, and each positive finding shows
     * it and stops.
     */
    private void checkSaveButtonVisible() {
        String describe = et_description.getText().toString().trim();
        tv_save.setVisibility(View.GONE);
        if (ObjectUtils.isNotEmpty(describe)) {
            tv_save.setVisibility(View.VISIBLE);
        } else {
            if (curImageCount > 0 || curVideoCount > 0) {
                tv_save.setVisibility(View.VISIBLE);
            } else {
                // The linked panel counts even when no bill has been chosen in it yet.
                if (!isNew && ll_show_correlation_order.getVisibility() == View.VISIBLE) {
                    tv_save.setVisibility(View.VISIBLE);
                    return;
                }
                if (isNew) {
                    if (ObjectUtils.isNotEmpty(newTradingGoodsSpecificationsResponseModel)) {
                        String edit5 = et_create5.getText().toString().trim();
                        String edit6 = et_create6.getText().toString().trim();
                        String edit7 = et_create7.getText().toString().trim();

                        List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> speModels1 = newTradingGoodsSpecificationsResponseModel.getSpecs();
                        List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> speModels2 = newTradingGoodsSpecificationsResponseModel.getUnits();
                        List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> speModels3 = newTradingGoodsSpecificationsResponseModel.getInvoices();
                        List<TradingGoodsSpecificationsResponseModel.TradingGoodsOtherParameters> speModels4 = newTradingGoodsSpecificationsResponseModel.getOther_parameters();

                        // Amount fields count by tab: the goods number for buy, minimum quantity
                        // or price for the others.
                        if (curPosition == 0) {
                            if (ObjectUtils.isNotEmpty(edit7)) {
                                tv_save.setVisibility(View.VISIBLE);
                                return;
                            }
                        } else {
                            if (ObjectUtils.isNotEmpty(edit5) || ObjectUtils.isNotEmpty(edit6)) {
                                tv_save.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        for (TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel : speModels1) {
                            if (tradingGoodsSpeModel.isChoose()) {
                                tv_save.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        for (TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel : speModels2) {
                            if (tradingGoodsSpeModel.isChoose()) {
                                tv_save.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        for (TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel : speModels3) {
                            if (tradingGoodsSpeModel.isChoose()) {
                                tv_save.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        // The flag breaks the outer loop once one parameter value is found chosen.
                        for (TradingGoodsSpecificationsResponseModel.TradingGoodsOtherParameters tradingGoodsOtherParameters : speModels4) {
                            boolean isChoose = false;
                            for (TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel : tradingGoodsOtherParameters.getTradingGoodsSpeModels()) {
                                if (tradingGoodsSpeModel.isChoose()) {
                                    tv_save.setVisibility(View.VISIBLE);
                                    isChoose = true;
                                    break;
                                }
                            }
                            if (isChoose) {
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Buy and sell need a complete new bill or a chosen linked bill; share needs text or any
     * media. Example: share with empty text and one image enables the button, buy with a new bill
     * missing its unit disables it.
     */
    private void checkPublicButtonEnable() {
        String describe = et_description.getText().toString().trim();
        if (curPosition == 0 || curPosition == 1) {
            if (isNew) {
                if (judgeCreatePublicOrder()) {
                    tv_public.setEnabled(true);
                } else {
                    tv_public.setEnabled(false);
                }
            } else {
                if (ObjectUtils.isNotEmpty(chooseTradingAreaGoodsResponseModel)) {
                    tv_public.setEnabled(true);
                } else {
                    tv_public.setEnabled(false);
                }
            }
        } else {
            if (ObjectUtils.isEmpty(describe) && curVideoCount == 0 && curImageCount == 0) {
                tv_public.setEnabled(false);
            } else {
                tv_public.setEnabled(true);
            }
        }
    }

    /**
     * The goods id comes from the model passed in the intent (none when a share is opened without
     * goods: then no specs are asked for). When an existing dynamic is being edited, its linked
     * goods id is used instead and the form is filled in before the spec request.
     */
    private void getByGoodsIdOrDynamicId() {
        // A missing intent model leaves goods_id empty, and then no spec request is made unless
        // the edited post supplies a goods.
        goods_id = tradingAreaGoodsResponseModel == null ? "" : tradingAreaGoodsResponseModel.getGoods_id();
        if (ObjectUtils.isNotEmpty(tradingAreaDynamicResponseModel)) {
            TradingAreaGoodsResponseModel wayBillInfo = tradingAreaDynamicResponseModel.getWay_bill_info();
            // A post without way bill info keeps the goods id taken from the intent.
            goods_id = wayBillInfo == null ? goods_id : wayBillInfo.getGoods_id();
            // The form is filled before the spec request is sent, so its callback finds the tab
            // and bill mode already set.
            resumeDynamicBusinessCircle();
        }
        if (ObjectUtils.isNotEmpty(goods_id)) {
            presenter.getChooseTradingAreaGoodsDetail(goods_id);
        }
    }

    /**
     * 将发布的动态回显 到当前页面
     */
    private void resumeDynamicBusinessCircle() {
        // Fills text, media, tab and linked bill from the post being edited, then applies the bill
        // mode through updateOrderType.
        if (ObjectUtils.isNotEmpty(tradingAreaDynamicResponseModel)) {
            String content = tradingAreaDynamicResponseModel.getContent();
            String upload_type = tradingAreaDynamicResponseModel.getUpload_type();
            List<String> img = tradingAreaDynamicResponseModel.getImg();
            String video = tradingAreaDynamicResponseModel.getVideo();
            String dynamic_type = tradingAreaDynamicResponseModel.getDynamic_type();
            String way_bill_id = tradingAreaDynamicResponseModel.getWay_bill_id();
            TradingAreaGoodsResponseModel way_bill_info = tradingAreaDynamicResponseModel.getWay_bill_info();
            String dynamic_status = tradingAreaDynamicResponseModel.getDynamic_status();

            et_description.setText(content);

            // Status "2" turns the hint pink and shows the post's error message instead of the
            // default hint.
            tv_tips.setBackgroundColor(Color.parseColor("#979797"));
            String tips1 = "清晰的描述货品品类和货品要求，才能快人一步~";
            if ("2".equals(dynamic_status)) {
                tv_tips.setBackgroundColor(Color.parseColor("#FFC0CB"));
                String error_msg = tradingAreaDynamicResponseModel.getError_msg();
                tips1 = "*" + error_msg;
            }
            tv_tips.setText(tips1);

            // Restored entries keep their stored paths; those starting with http are not uploaded
            // again by upLoadFlow.
            if (upload_type.equals("img")) {// 图片
                LocalFile imageUri;
                for (String url : img) {
                    imageUri = new LocalFile();
                    imageUri.setPath(url);
                    upLoadList.add(imageUri);
                }
                tradingAreaGridPhotoAdapter.notifyDataSetChanged();
                curImageCount = img.size();
            } else {
                if (upload_type.equals("video")) {//视频
                    LocalFile imageUri = new LocalFile();
                    imageUri.setPath(video);
                    upLoadList.add(imageUri);
                    setPlayer();
                    curVideoCount = 1;
                } else {
                    curImageCount = 0;
                    curVideoCount = 0;
                }
            }
            showFirstSecondOrThird();
            // buy goes to tab 0, sell to tab 1, any other type to share.
            if ("buy".equals(dynamic_type)) {
                choose(0);
            } else {
                if ("sell".equals(dynamic_type)) {
                    choose(1);
                } else {
                    choose(2);
                }
            }
            // 包含关联货单 不是新建货单
            if (ObjectUtils.isNotEmpty(way_bill_info) && ObjectUtils.isNotEmpty(way_bill_info.getTitle()) && ObjectUtils.isNotEmpty(way_bill_info.getWay_bill_type())) {
                isNew = false;
                chooseTradingAreaGoodsResponseModel = new TradingAreaGoodsResponseModel();
                chooseTradingAreaGoodsResponseModel.setId(way_bill_id);
                chooseTradingAreaGoodsResponseModel.setTitle(way_bill_info.getTitle());
                chooseTradingAreaGoodsResponseModel.setWay_bill_type(way_bill_info.getWay_bill_type());
                chooseTradingAreaGoodsResponseModel.setCover_img(way_bill_info.getCover_img());
                chooseTradingAreaGoodsResponseModel.setMain_img(way_bill_info.getMain_img());
                chooseTradingAreaGoodsResponseModel.setBrief(way_bill_info.getBrief());
                chooseTradingAreaGoodsResponseModel.setGoods_id(way_bill_info.getGoods_id());
                chooseTradingAreaGoodsResponseModel.setGoods_name(way_bill_info.getGoods_name());
                chooseTradingAreaGoodsResponseModel.setSpecifications(way_bill_info.getSpecifications());
                chooseTradingAreaGoodsResponseModel.setUnit(way_bill_info.getUnit());
                chooseTradingAreaGoodsResponseModel.setInvoice(way_bill_info.getInvoice());
                chooseTradingAreaGoodsResponseModel.setOther_parameters(way_bill_info.getOther_parameters());
                chooseTradingAreaGoodsResponseModel.setGoods_number(way_bill_info.getGoods_number());
                chooseTradingAreaGoodsResponseModel.setMin_number(way_bill_info.getMin_number());
                chooseTradingAreaGoodsResponseModel.setPer_price(way_bill_info.getPer_price());
                updateChooseOrderUI();
            }

            // Applied last so the panels match the isNew value set above.
            updateOrderType();
        }
    }

    /**
     * 将草稿保存的动态 回显 到当前页面
     */
    private void resumeSaveBusinessCircle() {
        // Restores a draft after its server copy is deleted: the same text, media, tab and bill
        // steps as for an edited post, then each goods stored in the draft is loaded into the
        // maps, and the draft's selected goods gets its amounts and option choices back. Without a
        // draft it falls back to getByGoodsIdOrDynamicId.
        if (ObjectUtils.isNotEmpty(tradingAreaDraftResponseModel)) {
            String content = tradingAreaDraftResponseModel.getContent();
            String upload_type = tradingAreaDraftResponseModel.getUpload_type();
            List<String> img = tradingAreaDraftResponseModel.getImg();
            String video = tradingAreaDraftResponseModel.getVideo();
            String dynamic_type = tradingAreaDraftResponseModel.getDynamic_type();//buy sell share
            String way_bill_id = tradingAreaDraftResponseModel.getWay_bill_id();
            TradingAreaGoodsResponseModel way_bill_info = tradingAreaDraftResponseModel.getWay_bill_info();
            TradingAreaDraftResponseModel.SelectedTradingGoodsSpecificationsModel selected_goods_info = tradingAreaDraftResponseModel.getSelected_goods_info();
            List<TradingGoodsSpecificationsResponseModel> goods_info = tradingAreaDraftResponseModel.getGoods_info();

            et_description.setText(content);

            if (upload_type.equals("img")) {// 图片
                LocalFile imageUri;
                for (String url : img) {
                    imageUri = new LocalFile();
                    imageUri.setPath(url);
                    upLoadList.add(imageUri);
                }
                tradingAreaGridPhotoAdapter.notifyDataSetChanged();
                curImageCount = img.size();
            } else {
                if (upload_type.equals("video")) {//视频
                    LocalFile imageUri = new LocalFile();
                    imageUri.setPath(video);
                    upLoadList.add(imageUri);
                    setPlayer();
                    curVideoCount = 1;
                } else {
                    curImageCount = 0;
                    curVideoCount = 0;
                }
            }
            showFirstSecondOrThird();
            if ("buy".equals(dynamic_type)) {
                choose(0);
            } else {
                if ("sell".equals(dynamic_type)) {
                    choose(1);
                } else {
                    choose(2);
                }
            }
            // 包含关联货单 不是 新建货单
            if (ObjectUtils.isNotEmpty(way_bill_info) && ObjectUtils.isNotEmpty(way_bill_info.getTitle()) && ObjectUtils.isNotEmpty(way_bill_info.getWay_bill_type())) {
                isNew = false;
                chooseTradingAreaGoodsResponseModel = new TradingAreaGoodsResponseModel();
                chooseTradingAreaGoodsResponseModel.setId(way_bill_id);
                chooseTradingAreaGoodsResponseModel.setTitle(way_bill_info.getTitle());
                chooseTradingAreaGoodsResponseModel.setWay_bill_type(way_bill_info.getWay_bill_type());
                chooseTradingAreaGoodsResponseModel.setCover_img(way_bill_info.getCover_img());
                chooseTradingAreaGoodsResponseModel.setMain_img(way_bill_info.getMain_img());
                chooseTradingAreaGoodsResponseModel.setBrief(way_bill_info.getBrief());
                chooseTradingAreaGoodsResponseModel.setGoods_id(way_bill_info.getGoods_id());
                chooseTradingAreaGoodsResponseModel.setGoods_name(way_bill_info.getGoods_name());
                chooseTradingAreaGoodsResponseModel.setSpecifications(way_bill_info.getSpecifications());
                chooseTradingAreaGoodsResponseModel.setUnit(way_bill_info.getUnit());
                chooseTradingAreaGoodsResponseModel.setInvoice(way_bill_info.getInvoice());
                chooseTradingAreaGoodsResponseModel.setOther_parameters(way_bill_info.getOther_parameters());
                chooseTradingAreaGoodsResponseModel.setGoods_number(way_bill_info.getGoods_number());
                chooseTradingAreaGoodsResponseModel.setMin_number(way_bill_info.getMin_number());
                chooseTradingAreaGoodsResponseModel.setPer_price(way_bill_info.getPer_price());
                updateChooseOrderUI();
            } else {
                // A draft without a linked bill restores the new-bill form.
                isNew = true;
            }
            if (ObjectUtils.isNotEmpty(goods_info) && goods_info.size() > 0) {
                TradingGoodsSpecificationsResponseModel child;
                TradingAreaGoodsResponseModel tradingAreaGoods;
                // Goods enter the maps in draft order, so goodsIdMaps positions follow that order.
                for (int i = 0; i < goods_info.size(); i++) {
                    child = goods_info.get(i);
                    tradingAreaGoods = new TradingAreaGoodsResponseModel();
                    tradingAreaGoods.setGoods_id(child.getGoods_id());

                    if (ObjectUtils.isNotEmpty(selected_goods_info)) {
                        // Only the goods saved as selected gets its amounts and choices; the
                        // others are loaded with nothing chosen.
                        if (child.getGoods_id().equals(selected_goods_info.getGoods_id())) {
                            goods_id = child.getGoods_id();
                            String name = child.getName();
                            String goods_number = selected_goods_info.getGoods_number();
                            String min_number = selected_goods_info.getMin_number();
                            String per_price = selected_goods_info.getPer_price();
                            et_create5.setText(min_number);
                            et_create6.setText(per_price);
                            et_create7.setText(goods_number);

                            List<String> specifications = child.getSpecifications();
                            List<String> unit = child.getUnit();
                            List<String> invoices = child.getInvoice();
                            List<TradingGoodsSpecificationsResponseModel.TradingGoodsOtherParameters> tradingGoodsOtherParameters = child.getOther_parameters();

                            // indexOf returns -1 when the saved value is no longer offered, which
                            // convertSpeModelList treats as nothing chosen.
                            int selectSpe1 = specifications.indexOf(selected_goods_info.getSpecifications());
                            int selectSpe2 = unit.indexOf(selected_goods_info.getUnit());
                            int selectSpe3 = invoices.indexOf(selected_goods_info.getInvoice());
                            List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> selectSpe4 = selected_goods_info.getOther_parameters();

                            child.setSpecs(convertSpeModelList(name, specifications, selectSpe1));
                            child.setUnits(convertSpeModelList(name, unit, selectSpe2));
                            child.setInvoices(convertSpeModelList(name, invoices, selectSpe3));

                            if (ObjectUtils.isNotEmpty(tradingGoodsOtherParameters)) {
                                for (int j = 0; j < tradingGoodsOtherParameters.size(); j++) {
                                    List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> selectSpe5 = tradingGoodsOtherParameters.get(j).getTradingGoodsSpeModels();
                                    if (selectSpe5 == null) {
                                        selectSpe5 = new ArrayList<>();
                                        tradingGoodsOtherParameters.get(j).setTradingGoodsSpeModels(selectSpe5);
                                    }
                                    List<String> value = tradingGoodsOtherParameters.get(j).getValue();
                                    if (ObjectUtils.isNotEmpty(value)) {
                                        for (String valueName : value) {
                                            TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpecificationsModel = new TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel();
                                            tradingGoodsSpecificationsModel.setName(name);
                                            tradingGoodsSpecificationsModel.setValue(valueName);
                                            boolean isChoose = false;
                                            tradingGoodsSpecificationsModel.setChoose(isChoose);
                                            // The saved value of the parameter with this name is
                                            // marked; updateNewOrderUI keeps it (isClean false).
                                            for (int k = 0; k < selectSpe4.size(); k++) {
                                                if (selectSpe4.get(k).getName().equals(tradingGoodsOtherParameters.get(j).getName())
                                                        && valueName.equals(selectSpe4.get(k).getValue())) {
                                                    isChoose = true;
                                                    tradingGoodsSpecificationsModel.setChoose(isChoose);
                                                    break;
                                                }
                                            }
                                            selectSpe5.add(tradingGoodsSpecificationsModel);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The goods object here carries only the id; it is the map value that
                    // updateNewOrderUI copies into tradingAreaGoodsResponseModel.
                    tradingAreaGoodsMaps.put(child.getGoods_id(), tradingAreaGoods);
                    tradingAreaGoodsSpecificationsMaps.put(child.getGoods_id(), child);
                    goodsIdMaps.put(goodsIdMaps.size(), child.getGoods_id());
                }
                // isClean false keeps the choices marked above, and isRefresh selects the restored
                // goods in the name list.
                updateNewOrderUI(goods_id, true, false);
            }
            updateOrderType();
            // Cleared after use so no pending draft remains once the form is filled.
            tradingAreaDraftResponseModel = null;
        } else {
            getByGoodsIdOrDynamicId();
        }
    }

    @Override
    public void uploadVideoSuccess(String data) {
        if (ObjectUtils.isEmpty(data)) {
            ToastUtil.showShort("上传失败");
        } else {
            video = data;
            uploadNextStep();
        }
    }

    @Override
    public void uploadMoreImagesSuccess(List<MoreImageModel> data) {
        if (ObjectUtils.isEmpty(data) || data.size() == 0) {
            ToastUtil.showShort("上传失败");
            return;
        }
        // 以已有的服务器图片为起点，避免重复拼接上次的结果
        img = tempImg;
        for (MoreImageModel imageData : data) {
            img += imageData.getUrl() + ",";
        }
        // Drops the final comma. Example: tempImg "u1," plus uploads u2 and u3 gives "u1,u2,u3,"
        // then "u1,u2,u3"; server images come first, whatever their order in the grid.
        img = img.substring(0, img.length() - 1);
        //上传图片到服务器，执行下一步
        uploadNextStep();
    }

    @Override
    public void getChooseTradingAreaGoodsDetailSuccess(TradingGoodsSpecificationsResponseModel data) {
        tradingAreaGoodsMaps.put(tradingAreaGoodsResponseModel.getGoods_id(), tradingAreaGoodsResponseModel);
        tradingAreaGoodsSpecificationsMaps.put(tradingAreaGoodsResponseModel.getGoods_id(), data);
        goodsIdMaps.put(goodsIdMaps.size(), tradingAreaGoodsResponseModel.getGoods_id());
        goods_id = tradingAreaGoodsResponseModel.getGoods_id();
        updateNewOrderUI(goods_id, true, true);
    }

    @Override
    public void saveBusinessCircleSuccess() {
        saveOrPublicSuccess();
    }

    @Override
    public void getBusinessCircleDetailSuccess(TradingAreaDraftResponseModel data) {
        if (ObjectUtils.isNotEmpty(data)) {
            tradingAreaDraftResponseModel = data;
            showTipsDialog(2, -1);
        } else {
            getByGoodsIdOrDynamicId();
        }
    }

    @Override
    public void getBusinessCircleDetailFail(String message) {
        getByGoodsIdOrDynamicId();
    }

    @Override
    public void deleteBusinessCircleSuccess() {
        resumeSaveBusinessCircle();
    }

    @Override
    public void createBusinessCircleDynamicSuccess() {
        // 发布
        saveOrPublicSuccess();
    }

    @Override
    public void updateBusinessCircleDynamicSuccess() {
        // 发布
        ToastUtil.showShort("更新成功");
        finish();
    }

    /**
     * Shared end of save and create. A save shows a toast, sets isSave and closes only when it
     * came from back press. A publish opens the trading-area page in MainActivity, sends the
     * update_public_trading_area_dynamic local broadcast so listeners can refresh, and closes.
     */
    private void saveOrPublicSuccess() {
        if (isSaveOrPublic) {
            ToastUtil.showShort("保存成功");
            isSave = true;
            if (isSaveClose) {
                finish();
            }
        } else {
            ToastUtil.showShort("发布成功");
            MainActivity.start(mContext, MainActivity.TRADING_AREA_PAGE);
            Intent intent = new Intent("update_public_trading_area_dynamic");
            final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            localBroadcastManager.sendBroadcast(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // 是否是有过保存操作
        if (!isSave) {
            // 判断当前编辑内容是否修改过
            if (judgeEditInformation(true)) {
                // isSaveClose makes both answers to the save prompt end by closing the screen.
                isSaveClose = true;
                showTipsDialog(6, -1);
                return;
            }
        }
        super.onBackPressed();
    }

    private void saveFlow() {
        // 保存
        isSaveOrPublic = true;
        upLoadFlow();
    }

    private void publicTradingAreaFlow() {
        // 发布
        isSaveOrPublic = false;
        upLoadFlow();
    }

    /**
     * Uploads only what is not already on the server, then ends in uploadNextStep, either directly
     * or from an upload callback. A video whose path starts with http is reused as is; images are
     * split into server URLs collected in tempImg and local paths sent in one batch.
     */
    private void upLoadFlow() {
        if (ObjectUtils.isNotEmpty(upLoadList) && upLoadList.size() > 0) {
            if (curVideoCount > 0) {// 上传视频
                if (ObjectUtils.isNotEmpty(upLoadList.get(0).getPath()) && upLoadList.get(0).getPath().startsWith("http")) {
                    video = upLoadList.get(0).getPath();
                    uploadNextStep();
                } else {
                    // The result arrives in uploadVideoSuccess, which continues the flow.
                    presenter.uploadVideo(upLoadList.get(0).getPath(), callback);
                }
            } else {// 上传图片
                // Reset on each run so URLs from an earlier attempt are not listed twice.
                tempImg = "";
                List<String> fileImg = new ArrayList<>();
                for (LocalFile localFile : upLoadList) {
                    if (ObjectUtils.isNotEmpty(localFile.getPath()) && localFile.getPath().startsWith("http")) {
                        tempImg += localFile.getPath() + ",";
                    } else {
                        fileImg.add(localFile.getPath());
                    }
                }
                // 图片中含有本地未上传的图片
                if (fileImg.size() > 0) {
                    presenter.uploadMoreImages(fileImg);
                } else {// 图片全是服务器图片，不需要上传，执行下一步
                    if (ObjectUtils.isNotEmpty(tempImg)) {
                        // Strips the trailing comma, so "u1,u2," becomes "u1,u2".
                        img = tempImg.substring(0, tempImg.length() - 1);
                    }
                    uploadNextStep();
                }
            }
        } else {// 没有图片或者视频，也执行下一步
            uploadNextStep();
        }
    }

    /**
     * 上传完成后执行保存或发布
     */
    private void uploadNextStep() {
        if (isSaveOrPublic) {
            // 保存 执行
            save();
        } else {
            // 发布 执行
            publicTradingArea();
        }
    }

    /**
     * Copies the form into the request fields and, when isPublic is true, validates them,
     * returning false at the first problem after showing its hint. Share stops after checking for
     * text or media; buy and sell continue through bill type, specification, unit, invoice, other
     * parameters and amounts, in that order.
     */
    private boolean getUploadParams(boolean isPublic) {
        content = et_description.getText().toString().trim();
        upload_type = "";
        // Images win if both counts are set; with no images img is emptied so an old list is not
        // sent.
        if (curVideoCount > 0) {
            upload_type = "video";
        }
        if (curImageCount > 0) {
            upload_type = "img";
        } else {
            img = "";
        }

        // 0 maps to buy, 1 to sell, anything else to share.
        dynamic_type = 0 == curPosition ? "buy"
                : (1 == curPosition ? "sell" : "share");

        if (curPosition == 2) {// 分享
            if (ObjectUtils.isEmpty(content) && ObjectUtils.isEmpty(upload_type)) {
                ToastUtil.showShort("请填写发布文案或者发布图片或者视频");
                return false;
            }

            return true;
        }
        if (isPublic) {
            // Publishing needs one bill panel open; initOrderType closes both when the tab
            // changes.
            if (ll_show_correlation_order.getVisibility() == View.GONE && ll_show_create_order.getVisibility() == View.GONE) {
                ToastUtil.showShort("请选择关联货单或者创建货单");
                return false;
            }
        }

        // A linked bill sends its id; a new bill sends an empty id along with the chosen options.
        way_bill_type = isNew ? "new" : "old";
        way_bill_id = isNew ? "" : chooseTradingAreaGoodsResponseModel.getId();

        if (!getSpecifications(isPublic)) {
            return false;
        }
        if (!getUnit(isPublic)) {
            return false;
        }
        if (!getInvoice(isPublic)) {
            return false;
        }
        if (!getOtherParams(isPublic)) {
            return false;
        }
        if (!getEditParams(isPublic)) {
            return false;
        }

        return true;
    }

    /**
     * 获取规格参数
     */
    private boolean getSpecifications(boolean isPublic) {
        // A new bill reads the chosen specification option; a linked bill reads the label that
        // updateChooseOrderUI filled. A missing value fails only on publish, which scrolls to the
        // list and shows its tip.
        if (isNew) {
            List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> speModelList = newTradingGoodsSpecificationsResponseModel == null ? new ArrayList<>() : newTradingGoodsSpecificationsResponseModel.getSpecs();
            for (TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel : speModelList) {
                if (tradingGoodsSpeModel.isChoose()) {
                    specifications = tradingGoodsSpeModel.getValue();
                    break;
                }
            }
        } else {
            specifications = tv_correlation2.getText().toString();
        }
        if (isPublic && ObjectUtils.isEmpty(specifications)) {
            nestedScrollView.scrollTo(0, rv_create2.getBottom());
            ll_create2_tips.setVisibility(View.VISIBLE);
            return false;
        }
        ll_create2_tips.setVisibility(View.GONE);
        return true;
    }

    /**
     * Same pattern as getSpecifications, for the unit list and its label.
     */
    private boolean getUnit(boolean isPublic) {
        if (isNew) {
            List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> units = newTradingGoodsSpecificationsResponseModel == null ? new ArrayList<>() : newTradingGoodsSpecificationsResponseModel.getUnits();
            for (TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel : units) {
                if (tradingGoodsSpeModel.isChoose()) {
                    unit = tradingGoodsSpeModel.getValue();
                    break;
                }
            }
        } else {
            unit = tv_correlation3.getText().toString();
        }
        if (isPublic && ObjectUtils.isEmpty(unit)) {
            nestedScrollView.scrollTo(0, rv_create3.getBottom());
            ll_create3_tips.setVisibility(View.VISIBLE);
            return false;
        }
        ll_create3_tips.setVisibility(View.GONE);
        return true;
    }

    /**
     * Same pattern as getSpecifications, for the invoice list and its label.
     */
    private boolean getInvoice(boolean isPublic) {
        if (isNew) {
            List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> invoices = newTradingGoodsSpecificationsResponseModel == null ? new ArrayList<>() : newTradingGoodsSpecificationsResponseModel.getInvoices();
            for (TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel : invoices) {
                if (tradingGoodsSpeModel.isChoose()) {
                    invoice = tradingGoodsSpeModel.getValue();
                    break;
                }
            }
        } else {
            invoice = tv_correlation4.getText().toString();
        }
        if (isPublic && ObjectUtils.isEmpty(invoice)) {
            nestedScrollView.scrollTo(0, rv_create4.getBottom());
            ll_create4_tips.setVisibility(View.VISIBLE);
            return false;
        }
        ll_create4_tips.setVisibility(View.GONE);
        return true;
    }

    /**
     * Builds other_parameters as JSON name and value pairs. In new-bill mode each parameter must
     * have a chosen value: the first without one is flagged, the list scrolls to it, and false is
     * returned whether or not isPublic is set. A linked bill reuses its stored parameter list.
     */
    private boolean getOtherParams(boolean isPublic) {
        List<TradingAreaGoodsParamModel> otherParameterModel = new ArrayList<>();
        if (isNew) {
            List<TradingGoodsSpecificationsResponseModel.TradingGoodsOtherParameters> otherParameters = newTradingGoodsSpecificationsResponseModel == null ? null : newTradingGoodsSpecificationsResponseModel.getOther_parameters();
            if (ObjectUtils.isNotEmpty(otherParameters)) {
                for (int i = 0; i < otherParameters.size(); i++) {
                    TradingGoodsSpecificationsResponseModel.TradingGoodsOtherParameters otherParameter = otherParameters.get(i);
                    TradingAreaGoodsParamModel tradingAreaGoodsModel = new TradingAreaGoodsParamModel();
                    String name = otherParameter.getName();
                    List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> tradingGoodsSpeModels = otherParameter.getTradingGoodsSpeModels();
                    String value = "";
                    for (int j = 0; j < tradingGoodsSpeModels.size(); j++) {
                        TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel = tradingGoodsSpeModels.get(j);
                        if (tradingGoodsSpeModel.isChoose()) {
                            value = tradingGoodsSpeModel.getValue();
                            break;
                        }
                    }
                    if (ObjectUtils.isEmpty(value)) {
                        // 定位到当前
                        nestedScrollView.scrollTo(0, rvCreate.getTop());
                        otherParameter.setShowTips(true);
                        createCustomAdapter.notifyDataSetChanged();
                        rvCreate.scrollToPosition(i);
                        return false;
                    } else {
                        tradingAreaGoodsModel.setName(name);
                        tradingAreaGoodsModel.setValue(value);
                        otherParameterModel.add(tradingAreaGoodsModel);
                        otherParameter.setShowTips(false);
                    }
                }
                if (ObjectUtils.isNotEmpty(otherParameterModel) && otherParameterModel.size() > 0) {
                    other_parameters = MyJsonUtils.toJson(otherParameterModel);
                }
            }
            // No parameters at all means nothing is required, so the emptiness check below is
            // skipped.
            if (!ObjectUtils.isNotEmpty(otherParameters)) {
                isPublic = false;
            }
        } else {
            List<TradingAreaGoodsParamModel> tradingAreaGoodsModels = chooseTradingAreaGoodsResponseModel.getOther_parameters();
            if (ObjectUtils.isNotEmpty(tradingAreaGoodsModels)) {
                other_parameters = MyJsonUtils.toJson(tradingAreaGoodsModels);
            }
            if (!ObjectUtils.isNotEmpty(tradingAreaGoodsModels)) {
                isPublic = false;
            }
        }
        if (isPublic && ObjectUtils.isEmpty(other_parameters)) {
            return false;
        }
        return true;
    }

    /**
     * Reads the three amount fields in new-bill mode and, when publishing, checks the ones for the
     * current tab; linked bills skip all of this.
     */
    private boolean getEditParams(boolean isPublic) {
        if (isNew) {
            ll_create5_tips.setVisibility(View.GONE);
            ll_create6_tips.setVisibility(View.GONE);
            ll_create7_tips.setVisibility(View.GONE);
            goods_number = et_create7.getText().toString().trim();
            min_number = et_create5.getText().toString().trim();
            per_price = et_create6.getText().toString().trim();

            if (isPublic) {
                if (curPosition == 0) {
                    // The goods number must not be empty or start with 0 or a dot, so "0", "05"
                    // and ".5" fail while "5" passes.
                    if (ObjectUtils.isEmpty(goods_number) || goods_number.startsWith("0") || goods_number.startsWith(".")) {
                        et_create7.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                et_create7.requestFocus();
                                showKeyboard();
                            }

                        }, 100);
                        // The cursor moves to the end of the rejected value so the user can edit
                        // it; focus and keyboard follow 100 ms later.
                        if (goods_number.startsWith("0") || goods_number.startsWith(".")) {
                            et_create7.setSelection(goods_number.length());
                        }
                        ll_create7_tips.setVisibility(View.VISIBLE);
                        ToastUtil.showShort("请输入创建货单正确的货品数量");
                        return false;
                    }
                } else {
                    // The minimum quantity must be a positive integer, and the price must not
                    // start with 0 or a dot, so "0.5" is refused while "5.5" passes.
                    if (ObjectUtils.isEmpty(min_number) || Integer.parseInt(min_number) <= 0) {
                        et_create5.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                et_create5.requestFocus();
                                showKeyboard();
                            }
                        }, 100);
                        if (min_number.startsWith("0")) {
                            et_create5.setSelection(min_number.length());
                        }
                        ll_create5_tips.setVisibility(View.VISIBLE);
                        ToastUtil.showShort("请输入创建货单正确的最小起订量");
                        return false;
                    }
                    if (ObjectUtils.isEmpty(per_price) || per_price.startsWith("0") || per_price.startsWith(".")) {
                        et_create6.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                et_create6.requestFocus();
                                showKeyboard();
                            }

                        }, 100);
                        if (per_price.startsWith("0") || per_price.startsWith(".")) {
                            et_create6.setSelection(per_price.length());
                        }
                        ll_create6_tips.setVisibility(View.VISIBLE);
                        ToastUtil.showShort("请输入创建货单正确的货品单价");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Sends whatever getUploadParams collected without checking its result, so a draft may hold a
     * partly filled bill.
     */
    private void save() {
        // 保存 数据
        getUploadParams(false);
        et_create7.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
            }
        }, 100);
        presenter.saveBusinessCircle(content, upload_type, img, video, dynamic_type, way_bill_type, way_bill_id, goods_id, specifications, unit, invoice, other_parameters, goods_number, min_number, per_price);
    }

    /**
     * Publishing stops at the first failed check; an edited post is updated by its dynamic id,
     * otherwise a new post is created.
     */
    private void publicTradingArea() {
        // 发布 数据
        if (!getUploadParams(true)) {
            return;
        }
        et_create7.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
            }
        }, 100);

        if (ObjectUtils.isNotEmpty(tradingAreaDynamicResponseModel)) {
            presenter.updateBusinessCircleDynamic(tradingAreaDynamicResponseModel.getDynamic_id(), content, upload_type, img, video, dynamic_type, way_bill_type, way_bill_id, goods_id, specifications, unit, invoice, other_parameters, goods_number, min_number, per_price);
        } else {
            presenter.createBusinessCircleDynamic(content, upload_type, img, video, dynamic_type, way_bill_type, way_bill_id, goods_id, specifications, unit, invoice, other_parameters, goods_number, min_number, per_price);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:// 取消
                onBackPressed();
                break;
            // Save always asks first (tag 6), and with isSaveClose false the screen stays open
            // afterwards.
            case R.id.tv_save:// 保存
                if (!judgeEditInformation(true)) {
                    ToastUtil.showShort("请填写需要保存的内容");
                    return;
                }
                isSaveClose = false;
                showTipsDialog(6, -1);
                break;
            case R.id.tv_public:
                publicTradingAreaFlow();
                break;
            case R.id.tv_buy:
                // Leaving a linked bill asks first (tag 5 with the target tab); otherwise the tab
                // changes and both bill panels close, leaving isNew and the entered values
                // unchanged.
                if (curPosition != 0) {
                    if (!isNew && ObjectUtils.isNotEmpty(chooseTradingAreaGoodsResponseModel)) {
                        showTipsDialog(5, 0);
                    } else {
                        choose(0);
                        initOrderType();
                        checkPublicButtonEnable();
                    }
                }
                break;
            case R.id.tv_sell:
                if (curPosition != 1) {
                    if (!isNew && ObjectUtils.isNotEmpty(chooseTradingAreaGoodsResponseModel)) {
                        showTipsDialog(5, 1);
                    } else {
                        choose(1);
                        initOrderType();
                        checkPublicButtonEnable();
                    }
                }
                break;
            case R.id.tv_share:
                if (curPosition != 2) {
                    if (!isNew && ObjectUtils.isNotEmpty(chooseTradingAreaGoodsResponseModel)) {
                        showTipsDialog(5, 2);
                    } else if (isNew && judgeCreateOrder()) {
                        showTipsDialog(5, 2);
                    } else {
                        choose(2);
                        initOrderType();
                        checkPublicButtonEnable();
                    }
                }
                break;
            case R.id.fl_del:// 删除视频
                // A video post holds only the video, at index 0.
                curVideoCount--;
                upLoadList.remove(0);
                showFirstSecondOrThird();
                break;
            case R.id.iv_first:// 添加图片
                showCameraOrAlbumDialog();
                break;
            case R.id.ll_correlation_order:
                // Opening the bill chooser from the new-bill form asks first (tag 4) when the new
                // bill has entries; the chosen bill comes back as the choose_trading_area_order
                // broadcast.
                if (ll_show_correlation_order.getVisibility() == View.GONE) {
                    if (judgeCreateOrder()) {
                        showTipsDialog(4, -1);
                    } else {
                        TradingAreaChooseOrderActivity.start(mContext, curPosition, chooseTradingAreaGoodsResponseModel);
                    }
                } else {
                    TradingAreaChooseOrderActivity.start(mContext, curPosition, chooseTradingAreaGoodsResponseModel);
                }
                break;
            case R.id.iv_add:
                // The picked goods comes back as the choose_trading_area_goods broadcast.
                TradingAreaChooseGoodsActivity.start(mContext, tradingAreaGoodsResponseModel, 1, curPosition, false);
                break;
            case R.id.ll_create_new_order:
                if (ll_show_create_order.getVisibility() == View.GONE) {
                    // judgeChooseOrder returns true, so the tag 3 prompt appears only while no
                    // specification model is loaded; otherwise the form switches straight to a new
                    // bill.
                    if (judgeChooseOrder() && ObjectUtils.isEmpty(newTradingGoodsSpecificationsResponseModel)) {
                        showTipsDialog(3, -1);
                    } else {
                        isNew = true;
                        updateOrderType();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the results of the two choosers, using the actions registered in initIntentFilter.
     */
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "choose_trading_area_order":// 选择我的货单
                        // A chosen bill switches to linked mode; updateOrderType clears the
                        // new-bill form before updateChooseOrderUI fills the labels.
                        chooseTradingAreaGoodsResponseModel = (TradingAreaGoodsResponseModel) intent.getSerializableExtra("value");
                        isNew = false;
                        updateOrderType();
                        // 更新货单信息
                        updateChooseOrderUI();
                        break;
                    case "choose_trading_area_goods":// 选择货品
                        TradingAreaGoodsResponseModel tradingAreaGoods = (TradingAreaGoodsResponseModel) intent.getSerializableExtra("value");
                        if (ObjectUtils.isNotEmpty(tradingAreaGoods)) {
                            // Goods already loaded are shown from the maps; new goods are fetched
                            // and then added by getChooseTradingAreaGoodsDetailSuccess, which
                            // reads the tradingAreaGoodsResponseModel set here.
                            if (tradingAreaGoodsMaps.containsKey(tradingAreaGoods.getGoods_id())) {
                                goods_id = tradingAreaGoods.getGoods_id();
                                updateNewOrderUI(goods_id, true, true);
                            } else {
                                tradingAreaGoodsResponseModel = tradingAreaGoods;
                                goods_id = tradingAreaGoodsResponseModel.getGoods_id();
                                presenter.getChooseTradingAreaGoodsDetail(goods_id);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("choose_trading_area_order");
        intentFilter.addAction("choose_trading_area_goods");
        return intentFilter;
    }

    /**
     * Appends the picked files and treats the whole batch as images or as a video by the last
     * file's MIME type. Images raise curImageCount by the batch size; a video raises curVideoCount
     * by one and loads the player. Objects.requireNonNull throws if that file has no MIME type.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PHOTOGRAPH:
                case REQUEST_PHOTO_VIDEO:
                    final List<LocalFile> localFiles = MultiMediaSetting.obtainLocalFileResult(data);
                    upLoadList.addAll(localFiles);
                    if (1 == picOrVideo(Objects.requireNonNull(localFiles.get(localFiles.size() - 1).getMimeType()))) {
                        curImageCount += localFiles.size();
                        tradingAreaGridPhotoAdapter.notifyDataSetChanged();
                    } else {
                        curVideoCount++;
                        setPlayer();
                    }
                    checkPublicButtonEnable();
                    checkSaveButtonVisible();
                    showFirstSecondOrThird();
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Returns 1 for images, 2 for video and 1 for anything else, so unknown types are handled as
     * images.
     */
    private int picOrVideo(String mimeType) {
        if (mimeType.startsWith("image")) {// 照片
            return 1;
        } else {
            if (mimeType.startsWith("video")) {// 视频
                return 2;
            } else {// 照片
                return 1;
            }
        }
    }

    @Override
    public void choose(int index, int position) {
        showCameraOrAlbumDialog();
    }

    @Override
    public void reset(int index, int position) {
    }

    @Override
    public void delete(int index, int position) {
        upLoadList.remove(index);
        tradingAreaGridPhotoAdapter.notifyDataSetChanged();
        curImageCount--;
        showFirstSecondOrThird();
        checkPublicButtonEnable();
    }

    private boolean judgeChooseOrder() {

        return true;
    }

    /**
     * Passed with video uploads to the presenter; its handlers add nothing beyond the base class
     * behaviour.
     */
    RetrofitCallback<String> callback = new RetrofitCallback<String>() {
        @Override
        public void onLoading(long progress, long total) {
            super.onLoading(progress, total);
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
        }

        @Override
        public void onSuccess(Call<String> call, Response<String> response) {
        }
    };
}
