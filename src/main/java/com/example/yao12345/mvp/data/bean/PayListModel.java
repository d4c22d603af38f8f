package com.example.yao12345.mvp.data.bean;

import java.io.Serializable;

/**
 * Entry of the wallet detail list; the list goes into an Intent, so Serializable. The present code
 * reads no field of it.
 */
public class PayListModel implements Serializable {
}
