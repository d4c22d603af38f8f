package com.welbetix.public_library.mvp.data.bean;

import java.io.Serializable;

/**
 * Car archive of a user (UserModel.car_archives, last_car_archives). The present code reads no field
 * of it; Serializable because UserModel is.
 */
public class ICarArchivesModel implements Serializable {
}
