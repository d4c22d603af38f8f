/*
 * Backs the trading-area search screen: hot and history keyword lists, clearing history, running a
 * search, following, and checking whether a waybill may be viewed. Each method builds header and
 * body maps, issues one Api call through unifiedGetDataRequest, and routes the reply in a local
 * Consumer that acts only while the view is attached and dismisses the loading dialog first. Only
 * the three list-loading callbacks call checkResponseLoginState; the delete, search, follow and
 * check callbacks do not. Several callbacks capture the caller's arguments (search_type, the
 * TextViews, item) and pass them back, so the view can apply a reply to the request that caused
 * it.
 */
package com.example.yao12345.mvp.presenter.presenter;

import android.widget.TextView;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaUserResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingSearchHotHistoryResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingSearchContact;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class TradingSearchPresenter extends BasePresenterImpl<TradingSearchContact.view>
		implements TradingSearchContact.presenter {

	public TradingSearchPresenter(TradingSearchContact.view view) {
		super(view);
	}

	@Override
	public void getTradingHotSearchList() {
		Consumer consumer = new Consumer<ResponseModel>() {
			@Override
			public void accept(ResponseModel response) throws Exception {
				if (isViewAttached()) {
					view.dismissLoadingDialog();
					checkResponseLoginState(response);
					if (isReturnOk(response)) {
						// The data is cast to a raw List with no model mapping, so the view
						// receives the elements as the converter produced them; data that is not a
						// List throws ClassCastException inside accept.
						view.getTradingHotSearchListSuccess((List) response.getData());
					} else {
						showErrorMsg(response);
					}
				}
			}
		};
		HashMap header = PublicParameterUtil.getHeaderMap(mContext);
		HashMap<String, String> body = new HashMap<>();
		unifiedGetDataRequest(Api.getInstance().getTradingHotSearchList(header, formatBaseRequestParameter(body)),consumer);
	}

	@Override
	public void getTradingHistorySearchList(String deviceId) {
		Consumer consumer = new Consumer<ResponseModel>() {
			@Override
			public void accept(ResponseModel response) throws Exception {
				if (isViewAttached()) {
					view.dismissLoadingDialog();
					checkResponseLoginState(response);
					if (isReturnOk(response)) {
						// Like the hot list, the history data goes to the view as a raw List cast.
						view.getTradingHistorySearchListSuccess((List) response.getData());
					} else {
						showErrorMsg(response);
					}
				}
			}
		};
		HashMap header = PublicParameterUtil.getHeaderMap(mContext);
		HashMap<String, String> body = new HashMap<>();
		// limit is fixed at 30, which caps how many history keywords are requested.
		body.put("limit",String.valueOf(30));
		unifiedGetDataRequest(Api.getInstance().getTradingHistorySearchList(header, formatBaseRequestParameter(body)),consumer);
	}

	@Override
	public void getTradingHotHistorySearchList(String deviceId) {
		Consumer consumer = new Consumer<ResponseModel>() {
			@Override
			public void accept(ResponseModel response) throws Exception {
				if (isViewAttached()) {
					view.dismissLoadingDialog();
					checkResponseLoginState(response);
					// The reply data is cast to JsonElement and parsed by a new Gson into
					// TradingSearchHotHistoryResponseModel; data of any other type makes the cast
					// throw.
					if (isReturnOk(response)) {
						//使用Gson解析Json，需要这样处理下
						TradingSearchHotHistoryResponseModel data = new Gson().fromJson((JsonElement) response.getData(), TradingSearchHotHistoryResponseModel.class);
						view.getTradingHotHistorySearchListSuccess(data);
					} else {
						showErrorMsg(response);
					}
				}
			}
		};
		HashMap header = PublicParameterUtil.getHeaderMap(mContext);
		HashMap<String, String> body = new HashMap<>();
		// Uses the same fixed limit of 30 as the history-only request.
		body.put("limit",String.valueOf(30));
		unifiedGetDataRequest(Api.getInstance().getTradingHotHistorySearchList(header, formatBaseRequestParameter(body)),consumer);
	}

	@Override
	public void deleteTradingHistorySearchList() {
		Consumer consumer = new Consumer<ResponseModel>() {
			@Override
			public void accept(ResponseModel response) throws Exception {
				if (isViewAttached()) {
					view.dismissLoadingDialog();
					if (isReturnOk(response)) {
						view.deleteTradingHistorySearchListSuccess();
					} else {
						showErrorMsg(response);
					}
				}
			}
		};
		HashMap header = PublicParameterUtil.getHeaderMap(mContext);
		HashMap<String, String> body = new HashMap<>();
		// An empty body clears the whole history, while deleteTradingHistorySearchTag sends a
		// keyword to remove one entry.
		unifiedGetDataRequest(Api.getInstance().deleteTradingHistorySearchList(header, formatBaseRequestParameter(body)),consumer);
	}

	@Override
	public void deleteTradingHistorySearchTag(String keyword) {
		Consumer consumer = new Consumer<ResponseModel>() {
			@Override
			public void accept(ResponseModel response) throws Exception {
				if (isViewAttached()) {
					view.dismissLoadingDialog();
					if (isReturnOk(response)) {
						view.deleteTradingHistorySearchTagSuccess();
					} else {
						showErrorMsg(response);
					}
				}
			}
		};
		HashMap header = PublicParameterUtil.getHeaderMap(mContext);
		HashMap<String, String> body = new HashMap<>();
		// keyword names the single history entry to remove.
		body.put("keyword",keyword);
		unifiedGetDataRequest(Api.getInstance().deleteTradingHistorySearchTag(header, formatBaseRequestParameter(body)),consumer);
	}

	@Override
	public void getTradingSearchResultList(String keyword, String search_type, String search_id, String limit) {
		Consumer consumer = new Consumer<ResponseModel>() {
			@Override
			public void accept(ResponseModel response) throws Exception {
				if (isViewAttached()) {
					view.dismissLoadingDialog();
					if (isReturnOk(response)) {
						// Only the exact string "person" takes the user branch. Calling equals on
						// the literal means a null search_type does not throw and falls to the
						// goods branch, as does any other value such as "goods".
						if ("person".equals(search_type)){
							view.getTradingSearchUserResultListSuccess(getListData(response, TradingAreaUserResponseModel.class));
						}else {
							view.getTradingSearchGoodsResultListSuccess(getListData(response, TradingAreaGoodsResponseModel.class));
						}
					} else {
						showErrorMsg(response);
					}
				}
			}
		};
		HashMap header = PublicParameterUtil.getHeaderMap(mContext);
		HashMap<String, String> body = new HashMap<>();
		body.put("keyword",keyword);
		body.put("search_type",search_type);
		body.put("search_id",search_id);
		// search_id and limit are sent unchanged from the caller as strings; no default is applied
		// here.
		body.put("limit",limit);
		unifiedGetDataRequest(Api.getInstance().getTradingSearchResultList(header, formatBaseRequestParameter(body)),consumer);
	}

	@Override
	public void focusDynamic(TextView tv_attention, TextView tv_fans, String focus_id, String focus_type) {
		Consumer consumer = new Consumer<ResponseModel>() {
			@Override
			public void accept(ResponseModel response) throws Exception {
				if (isViewAttached()) {
					view.dismissLoadingDialog();
					if (isReturnOk(response)) {
						view.focusDynamicSuccess(tv_attention, tv_fans, focus_type);
					} else {
						showErrorMsg(response);
					}
				}
			}
		};
		HashMap header = PublicParameterUtil.getHeaderMap(mContext);
		HashMap<String, String> body = new HashMap<>();
		body.put("focus_id",focus_id);
		body.put("focus_type",focus_type);
		unifiedGetDataRequest(Api.getInstance().focusDynamic(header, formatBaseRequestParameter(body)),consumer);
	}

	@Override
	public void judgeOtherOrderCanSee(String way_bill_id,TradingAreaGoodsResponseModel item) {
		Consumer consumer = new Consumer<ResponseModel>() {
			@Override
			public void accept(ResponseModel response) throws Exception {
				if (isViewAttached()) {
					view.dismissLoadingDialog();
					if (isReturnOk(response)) {
						view.judgeOtherOrderCanSeeSuccess(item);
					} else {
						// A failed reply with errcode 0 shows the generic error. Any other code
						// goes to judgeOtherOrderCanSeeExpectFail with its code and message, so
						// the view can react per code. For example, errcode 3 with message "m"
						// calls judgeOtherOrderCanSeeExpectFail(3, "m").
						if (response.getErrcode() == 0){
							showErrorMsg(response);
						}else {
							view.judgeOtherOrderCanSeeExpectFail(response.getErrcode(),response.getErrmsg());
						}
					}
				}
			}
		};
		HashMap header = PublicParameterUtil.getHeaderMap(mContext);
		HashMap<String, String> body = new HashMap<>();
		body.put("way_bill_id",way_bill_id);
		unifiedGetDataRequest(Api.getInstance().judgeOtherOrderCanSee(header, formatBaseRequestParameter(body)),consumer);
	}

}
