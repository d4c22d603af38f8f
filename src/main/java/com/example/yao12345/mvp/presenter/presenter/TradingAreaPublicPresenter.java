/*
 * Backs the trading-area publish screen: every method builds a header map from PublicParameterUtil
 * and a string body, sends one Api request through unifiedGetDataRequest, and handles the reply in
 * a Consumer declared in that same method. Each Consumer acts only while isViewAttached holds, so
 * a reply that arrives after the view is gone is dropped. It then dismisses the loading dialog and
 * calls checkResponseLoginState before branching on isReturnOk. The two upload methods send files
 * in a separate File map and leave out paths that fail fileIsExists; all other calls send only
 * string fields.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.system_utils.FileSizeUtil;
import com.example.yao12345.mvp.data.bean.MoreImageModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDraftResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingGoodsSpecificationsResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingAreaPublicContact;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class TradingAreaPublicPresenter extends BasePresenterImpl<TradingAreaPublicContact.view>
		implements TradingAreaPublicContact.presenter {

	/**
	 * The base class keeps the view; the callbacks below reach it through the inherited view
	 * field, and mContext comes from the same base.
	 */
	public TradingAreaPublicPresenter(TradingAreaPublicContact.view view) {
		super(view);
	}

	@Override
	public void uploadVideo(String videoPath, RetrofitCallback<String> callback) {
		Consumer consumer = new Consumer<ResponseModel>() {
			@Override
			public void accept(ResponseModel response) throws Exception {
				if (isViewAttached()) {
					view.dismissLoadingDialog();
					checkResponseLoginState(response);
					if (isReturnOk(response)) {
						// getStringData pulls the "url" field out of the reply data, and that
						// string is all the view receives.
						view.uploadVideoSuccess(getStringData(response, "url"));
					} else {
						showErrorMsg(response);
					}
				}
			}
		};
		HashMap header = PublicParameterUtil.getHeaderMap(mContext);
		HashMap<String, String> body = new HashMap<>();
		// The type field sets the upload category; the image upload sends business_circle instead.
		body.put("type", "business_circle_video");
		HashMap<String, File> fileBody = new HashMap<>();
		//只有文件存在才加入参数中
		if (fileIsExists(videoPath)){
			// Logs the file size in a readable unit before the file is attached.
			L.i("文件大小：" + FileSizeUtil.getAutoFileOrFilesSize(videoPath));
			fileBody.put("video", new File(videoPath));
		}
		// The header and both maps must be complete before this call, because requestParameter
		// builds the request from them at this point; the consumer runs later, when the reply
		// arrives.
		unifiedGetDataRequest(Api.getInstance().uploadVideo("user/upload-video", header, requestParameter(body,fileBody,callback)),consumer);
	}

	@Override
	public void uploadMoreImages(List<String> images) {
		Consumer consumer = new Consumer<ResponseModel>() {
			@Override
			public void accept(ResponseModel response) throws Exception {
				if (isViewAttached()) {
					view.dismissLoadingDialog();
					checkResponseLoginState(response);
					if (isReturnOk(response)) {
						// getListData parses the reply data into a list of MoreImageModel, which
						// the view uses to learn what the server stored.
						view.uploadMoreImagesSuccess(getListData(response, MoreImageModel.class));
					} else {
						showErrorMsg(response);
					}
				}
			}
		};
		HashMap header = PublicParameterUtil.getHeaderMap(mContext);
		HashMap<String, String> body = new HashMap<>();
		body.put("type", "business_circle");
		HashMap<String, File> fileBody = new HashMap<>();
		//只有文件存在才加入参数中
		if (ObjectUtils.isNotEmpty(images) && images.size() > 0){
			for (int i = 0; i < images.size(); i++) {
				String picPath = images.get(i);
				if (fileIsExists(picPath)){
					L.i("文件大小：" + FileSizeUtil.getAutoFileOrFilesSize(picPath));
					// The key uses the list index i, not a count of files added. For images = [a,
					// missing, c] the keys are multiple_image[0] and multiple_image[2], and the
					// gap at 1 is kept.
					fileBody.put("multiple_image[" + i + "]", new File(picPath));
				}
			}
		}
		// Uses the two-argument requestParameter, so no progress callback is attached to this
		// upload.
		unifiedGetDataRequest(Api.getInstance().uploadMoreImage("user/upload-multiple-image", header, requestParameter(body,fileBody)),consumer);
	}

	@Override
	public void getChooseTradingAreaGoodsDetail(String goodsId) {
		Consumer consumer = new Consumer<ResponseModel>() {
			@Override
			public void accept(ResponseModel response) throws Exception {
				if (isViewAttached()) {
					view.dismissLoadingDialog();
					checkResponseLoginState(response);
					if (isReturnOk(response)) {
						// The reply data is parsed into a TradingGoodsSpecificationsResponseModel
						// for the chosen goods.
						view.getChooseTradingAreaGoodsDetailSuccess(getModelData(response, TradingGoodsSpecificationsResponseModel.class));
					} else {
						showErrorMsg(response);
					}
				}
			}
		};
		HashMap header = PublicParameterUtil.getHeaderMap(mContext);
		HashMap<String, String> body = new HashMap<>();
		// goods_id is the only parameter; it selects which goods detail is returned.
		body.put("goods_id",goodsId);
		unifiedGetDataRequest(Api.getInstance().getTradingGoodsDetail(header, formatBaseRequestParameter(body)),consumer);
	}

	@Override
	public void saveBusinessCircle(String content, String upload_type, String img, String video, String dynamic_type, String way_bill_type, String way_bill_id, String goods_id, String specifications, String unit, String invoice, String other_parameters, String goods_number, String min_number, String per_price) {
		Consumer consumer = new Consumer<ResponseModel>() {
			@Override
			public void accept(ResponseModel response) throws Exception {
				if (isViewAttached()) {
					view.dismissLoadingDialog();
					checkResponseLoginState(response);
					if (isReturnOk(response)) {
						view.saveBusinessCircleSuccess();
					} else {
						showErrorMsg(response);
					}
				}
			}
		};
		HashMap header = PublicParameterUtil.getHeaderMap(mContext);
		HashMap<String, String> body = new HashMap<>();
		body.put("content",content);
		body.put("upload_type",upload_type);
		body.put("img",img);
		body.put("video",video);
		body.put("dynamic_type",dynamic_type);
		body.put("way_bill_type",way_bill_type);
		body.put("way_bill_id",way_bill_id);
		body.put("goods_id",goods_id);
		body.put("specifications",specifications);
		body.put("unit",unit);
		body.put("invoice",invoice);
		body.put("other_parameters",other_parameters);
		body.put("goods_number",goods_number);
		body.put("min_number",min_number);
		body.put("per_price",per_price);
		unifiedGetDataRequest(Api.getInstance().saveBusinessCircle(header, formatBaseRequestParameter(body)),consumer);
	}

	@Override
	public void getBusinessCircleDetail() {
		Consumer consumer = new Consumer<ResponseModel>() {
			@Override
			public void accept(ResponseModel response) throws Exception {
				if (isViewAttached()) {
					view.dismissLoadingDialog();
					checkResponseLoginState(response);
					// The try covers both getModelData and the view's success handler, so an
					// exception in either one is also reported through getBusinessCircleDetailFail
					// with the reply's errmsg.
					try {
						if (isReturnOk(response)) {
							view.getBusinessCircleDetailSuccess(getModelData(response, TradingAreaDraftResponseModel.class));
						} else {
							view.getBusinessCircleDetailFail(response.getErrmsg());
						}
					} catch (Exception e) {
						view.getBusinessCircleDetailFail(response.getErrmsg());
					}
				}
			}
		};
		HashMap header = PublicParameterUtil.getHeaderMap(mContext);
		HashMap<String, String> body = new HashMap<>();
		// The body is empty, so no identifier is sent; the header and whatever
		// formatBaseRequestParameter adds are all the request carries.
		unifiedGetDataRequest(Api.getInstance().getBusinessCircleDetail(header, formatBaseRequestParameter(body)),consumer);
	}

	@Override
	public void deleteBusinessCircle() {
		Consumer consumer = new Consumer<ResponseModel>() {
			@Override
			public void accept(ResponseModel response) throws Exception {
				if (isViewAttached()) {
					view.dismissLoadingDialog();
					checkResponseLoginState(response);
					if (isReturnOk(response)) {
						view.deleteBusinessCircleSuccess();
					} else {
						showErrorMsg(response);
					}
				}
			}
		};
		HashMap header = PublicParameterUtil.getHeaderMap(mContext);
		HashMap<String, String> body = new HashMap<>();
		// Also sends an empty body, matching getBusinessCircleDetail, so the header alone tells
		// the server whose record this is.
		unifiedGetDataRequest(Api.getInstance().deleteBusinessCircle(header, formatBaseRequestParameter(body)),consumer);
	}

	@Override
	public void createBusinessCircleDynamic(String content, String upload_type, String img, String video, String dynamic_type, String way_bill_type, String way_bill_id, String goods_id, String specifications, String unit, String invoice, String other_parameters, String goods_number, String min_number, String per_price) {
		Consumer consumer = new Consumer<ResponseModel>() {
			@Override
			public void accept(ResponseModel response) throws Exception {
				if (isViewAttached()) {
					view.dismissLoadingDialog();
					checkResponseLoginState(response);
					if (isReturnOk(response)) {
						view.createBusinessCircleDynamicSuccess();
					} else {
						showErrorMsg(response);
					}
				}
			}
		};
		HashMap header = PublicParameterUtil.getHeaderMap(mContext);
		HashMap<String, String> body = new HashMap<>();
		body.put("content",content);
		body.put("upload_type",upload_type);
		body.put("img",img);
		body.put("video",video);
		body.put("dynamic_type",dynamic_type);
		body.put("way_bill_type",way_bill_type);
		body.put("way_bill_id",way_bill_id);
		body.put("goods_id",goods_id);
		body.put("specifications",specifications);
		body.put("unit",unit);
		body.put("invoice",invoice);
		body.put("other_parameters",other_parameters);
		body.put("goods_number",goods_number);
		body.put("min_number",min_number);
		body.put("per_price",per_price);
		unifiedGetDataRequest(Api.getInstance().createBusinessCircleDynamic(header, formatBaseRequestParameter(body)),consumer);
	}

	@Override
	public void updateBusinessCircleDynamic(String dynamic_id, String content, String upload_type, String img, String video, String dynamic_type, String way_bill_type, String way_bill_id, String goods_id, String specifications, String unit, String invoice, String other_parameters, String goods_number, String min_number, String per_price) {
		Consumer consumer = new Consumer<ResponseModel>() {
			@Override
			public void accept(ResponseModel response) throws Exception {
				if (isViewAttached()) {
					view.dismissLoadingDialog();
					checkResponseLoginState(response);
					if (isReturnOk(response)) {
						view.createBusinessCircleDynamicSuccess();
					} else {
						showErrorMsg(response);
					}
				}
			}
		};
		HashMap header = PublicParameterUtil.getHeaderMap(mContext);
		HashMap<String, String> body = new HashMap<>();
		// dynamic_id is the only body field not in the create request; it picks which existing
		// entry the other fields apply to.
		body.put("dynamic_id",dynamic_id);
		body.put("content",content);
		body.put("upload_type",upload_type);
		body.put("img",img);
		body.put("video",video);
		body.put("dynamic_type",dynamic_type);
		body.put("way_bill_type",way_bill_type);
		body.put("way_bill_id",way_bill_id);
		body.put("goods_id",goods_id);
		body.put("specifications",specifications);
		body.put("unit",unit);
		body.put("invoice",invoice);
		body.put("other_parameters",other_parameters);
		body.put("goods_number",goods_number);
		body.put("min_number",min_number);
		body.put("per_price",per_price);
		unifiedGetDataRequest(Api.getInstance().updateDynamic(header, formatBaseRequestParameter(body)),consumer);
	}

}
