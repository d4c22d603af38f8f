package com.welbetix.public_library.mvp.data.bean;

import java.io.Serializable;

/**
 * Distribution info of a user (UserModel.distribution_info). The present code reads no field of it;
 * Serializable because UserModel is.
 */
public class DistributionInfoModel implements Serializable {
}
