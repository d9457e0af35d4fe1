// Stand-in for the maker's router annotation module (com.symetor.fintech.router_annotation): one entry of a route table.
package com.symetor.fintech.router_annotation;

public class JXRouterModel {
    public enum Type {
        ACTIVITY, METHOD
    }

    private final Type type;
    private final Class<?> destination;
    private final String path;
    private final String group;

    private JXRouterModel(Type type, Class<?> destination, String path, String group) {
        this.type = type;
        this.destination = destination;
        this.path = path;
        this.group = group;
    }

    public static JXRouterModel build(Type type, Class<?> destination, String path, String group) {
        return new JXRouterModel(type, destination, path, group);
    }

    public Type getType() {
        return type;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }
}
