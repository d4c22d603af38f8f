package com.example.yao12345.mvp.presenter.presenter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Lets a presenter written for one contact serve a screen of another: the returned view passes
 * each callback on to the target when the target has a public method of the same name and
 * parameter types, and drops the others. Used where a request already exists in another presenter
 * (the message centre in TradingAreaMinePresenter, the headlines in HomeVisitorPresenter, the ad
 * list in MyPresenter).
 */
final class ViewRelay {

    private ViewRelay() {
    }

    static <V> V of(Class<V> type, final Object target) {
        Object relay = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(target, args);
                    }
                    Method same;
                    try {
                        same = target.getClass().getMethod(method.getName(), method.getParameterTypes());
                    } catch (NoSuchMethodException e) {
                        return null;
                    }
                    try {
                        return same.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        return type.cast(relay);
    }
}
