/*
 * Calls a method chosen by route path and keeps its return value in value. The constructor looks
 * up the route model for the postcard's path. It then scans the destination class's public methods
 * for a JXRouter path that matches the model's path, ignoring case. The matching method is invoked
 * on a fresh instance, with arguments chosen from its last parameter type and from whether the
 * postcard carries extras.
 */
package com.symetor.fintech.app.commons.router2;

import android.content.Context;

import com.symetor.fintech.router_annotation.JXRouter;
import com.symetor.fintech.router_annotation.JXRouterModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodRouter {
    /**
     * Holds the result of the last matching invocation. It stays null when nothing matches, and it
     * is left unchanged when the invocation throws one of the caught exceptions.
     */
    public Object value;
    private String parameterName ;
    /**
     * 获取（类方法）返回值
     * @param postcard
     * @param currentContext
     */
    public MethodRouter(Postcard postcard, Context currentContext){
        String destination = postcard.getPath();
        JXRouterModel mRouteMeta = Warehouse.routes.get(destination);
        Class<?> clazz = postcard.getDestination();
        Method[] methods = clazz.getMethods();
        for(Method method : methods){
            JXRouter route = method.getAnnotation(JXRouter.class);
            if(route!=null && route.path().equalsIgnoreCase(mRouteMeta.getPath())){
                try {

                    Class<?>[] parameterTypes = method.getParameterTypes();
                    int length = parameterTypes.length;
                    // 记录最后一个参数的类型名
                    for(Class<?>parameterType :parameterTypes){
                        parameterName = parameterType.getName();
                    }
                    if(length > 0){
                        // A trailing Context receives the current context, preceded by the extras
                        // when there are any. For example, a method taking (extras, Context) with
                        // non-empty extras receives both arguments.
                        if(parameterName.equals("android.content.Context")){
                            if(postcard.getExtras()!=null&&postcard.getExtras().size()!=0){
                                value = method.invoke(clazz.newInstance(),postcard.getExtras(),currentContext);
                            }else {
                                value = method.invoke(clazz.newInstance(),currentContext);
                            }
                        }else {
                            // Otherwise the extras are passed as the single argument when they are
                            // present, and the method is called with no arguments when they are
                            // absent.
                            if(postcard.getExtras()!=null&&postcard.getExtras().size()!=0){
                                value = method.invoke(clazz.newInstance(),postcard.getExtras());
                            }else {
                                value = method.invoke(clazz.newInstance());
                            }
                        }

                    }else {
                        // clazz.newInstance needs a public no-argument constructor, and each
                        // matching method is invoked on its own new instance.
                        value = method.invoke(clazz.newInstance());
                    }

                } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                }
            }
        }
    }

}
