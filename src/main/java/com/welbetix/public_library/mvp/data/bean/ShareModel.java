/*
 * A plain mutable holder with no checks. Each setter stores its value as given and each getter
 * returns it, so unset strings and the bitmap stay null and distributionTipText stays false until
 * they are set.
 */
package com.welbetix.public_library.mvp.data.bean;

import android.graphics.Bitmap;

/**
 * What SharePopupWindowBuilder shares: link, titles, thumbnail (bitmap or bytes), a poster image file
 * and the mini-program path. Built in code by the share presenter, hence the setters.
 */
public class ShareModel {
    private String shareUrl;
    private String shareTitle;
    private String description;
    private String shareWechatMoments;
    private String popupWindowTitle;
    private String path;
    private String imgFilePath;
    /**
     * The thumbnail as a Bitmap. It is kept apart from thumbBmpByte, and neither setter fills or
     * clears the other, so a caller that needs both forms must set both.
     */
    private Bitmap thumbBmp;
    private byte[] thumbBmpByte;
    /**
     * The commission is kept as text; nothing here parses or formats it.
     */
    private String commission;
    /**
     * A boolean flag, not text despite its name; it stays false unless
     * setDistributionTipText(true) is called.
     */
    private boolean distributionTipText;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareWechatMoments() {
        return shareWechatMoments;
    }

    public void setShareWechatMoments(String shareWechatMoments) {
        this.shareWechatMoments = shareWechatMoments;
    }

    public String getPopupWindowTitle() {
        return popupWindowTitle;
    }

    public void setPopupWindowTitle(String popupWindowTitle) {
        this.popupWindowTitle = popupWindowTitle;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImgFilePath() {
        return imgFilePath;
    }

    public void setImgFilePath(String imgFilePath) {
        this.imgFilePath = imgFilePath;
    }

    public Bitmap getThumbBmp() {
        return thumbBmp;
    }

    public void setThumbBmp(Bitmap thumbBmp) {
        this.thumbBmp = thumbBmp;
    }

    public byte[] getThumbBmpByte() {
        return thumbBmpByte;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes to that array show through
     * getThumbBmpByte.
     */
    public void setThumbBmpByte(byte[] thumbBmpByte) {
        this.thumbBmpByte = thumbBmpByte;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public boolean isDistributionTipText() {
        return distributionTipText;
    }

    public void setDistributionTipText(boolean distributionTipText) {
        this.distributionTipText = distributionTipText;
    }
}
