/*
 * Feeds raw JSON answers through Api.toResponse and checks how BasePresenterImpl judges success
 * and pulls data out. An errcode of 200 counts as ok and 0 does not. A list can be read from a key
 * inside object data, or straight from array data. Numeric ids come back as strings.
 */
package com.welbetix.public_library.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.mvplibrary.mvpbase.BaseView;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.StoreModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** How BasePresenterImpl reads the envelope Api makes of an answer. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeRulesTest {
    /**
     * Built with a null view; only its parsing methods are used.
     */
    private final BasePresenterImpl<BaseView> presenter = new BasePresenterImpl<>(null);

    @Test
    public void listUnderAKeyKeepsNumbersAsWritten() {
        ResponseModel r = Api.toResponse("{\"errcode\":200,\"errmsg\":\"\",\"data\":{\"url\":\"u\",\"list\":[{\"stores_id\":7,\"stores_name\":\"a\"}]}}");
        assertTrue(presenter.isReturnOk(r));
        List<StoreModel> stores = presenter.getListData(r, "list", StoreModel.class);
        assertEquals("7", stores.get(0).getStores_id());
        assertEquals("u", presenter.getStringData(r, "url"));
        // Reading object data as a whole list gives an empty list rather than failing.
        assertTrue(presenter.getListData(r, StoreModel.class).isEmpty());
    }

    @Test
    public void arrayDataIsAListWhoseNumbersStillParseAndFailureIsNotOk() {
        ResponseModel r = Api.toResponse("{\"errcode\":0,\"errmsg\":\"no\",\"data\":[{\"stores_id\":7},{\"stores_id\":8}]}");
        assertFalse(presenter.isReturnOk(r));
        // Array data stays a List, here of two elements.
        assertEquals(2, ((List) r.getData()).size());
        assertEquals("8", presenter.getListData(r, StoreModel.class).get(1).getStores_id());
        assertEquals("no", r.getErrmsg());
    }
}
