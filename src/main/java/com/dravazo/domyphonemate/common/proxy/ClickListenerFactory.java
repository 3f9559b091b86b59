/*
 * Proxies a listener through its own class's interfaces so it can stand in wherever the target is
 * used through one of them. Every call is forwarded to the target. Only calls to a method named
 * onClick are logged.
 */
package com.dravazo.domyphonemate.common.proxy;

import com.dravazo.domyphonemate.utils.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Wraps an object in a dynamic proxy that logs before and after each onClick call.
 */
public final class ClickListenerFactory implements InvocationHandler {
    private Object target;

    /**
     * One factory holds one target, so binding again sends calls from every proxy it made earlier
     * to the new target.
     */
    public final Object bind(Object object) {
        this.target = object;
        // Only interfaces declared directly by the target's class are proxied, not those inherited
        // from its superclasses.
        return Proxy.newProxyInstance(this.target.getClass().getClassLoader(), this.target.getClass().getInterfaces(), this);
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        if (method.getName().equals("onClick")) {
            Logger.debug("ClickHandler", "before");
        }
        // An exception thrown by the target reaches the caller wrapped in
        // InvocationTargetException.
        Object returnObj = method.invoke(this.target, args);
        if (method.getName().equals("onClick")) {
            Logger.debug("ClickHandler", "after");
        }
        return returnObj;
    }
}
