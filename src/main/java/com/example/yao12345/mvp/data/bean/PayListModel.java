package com.example.yao12345.mvp.data.bean;

import java.io.Serializable;

/**
 * Entry of the wallet detail list; the list goes into an Intent, so Serializable. amount carries
 * its sign ("+10.00" in, "-5.00" out).
 */
public class PayListModel implements Serializable {
    private String title;
    private String amount;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }
}
