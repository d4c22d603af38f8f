/*
 * Holds the payee name, bank, account number and site used for an offline company transfer. It has
 * getters only, and being Serializable lets it be passed in an Intent.
 */
package com.example.yao12345.mvp.ui.activity.order;

import java.io.Serializable;

/**
 * The company's bank account for an offline transfer (user/sys_pay_info).
 */
public class CompanyPayInfoBean implements Serializable {
    private String pay_name;
    private String pay_bank;
    private String pay_account;
    private String pay_site;

    public String getPay_name() {
        return pay_name;
    }

    public String getPay_bank() {
        return pay_bank;
    }

    public String getPay_account() {
        return pay_account;
    }

    public String getPay_site() {
        return pay_site;
    }
}
