// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.tools;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class T {
    public static boolean ckIsEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** "Name{field=value, ...}" over the instance fields, superclass fields first. */
    public static String describe(Object o) {
        List<Class<?>> chain = new ArrayList<Class<?>>();
        for (Class<?> c = o.getClass(); c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        StringBuilder sb = new StringBuilder(o.getClass().getSimpleName()).append("{");
        String sep = "";
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    sb.append(sep).append(f.getName()).append("=").append(f.get(o));
                    sep = ", ";
                } catch (IllegalAccessException e) {
                    sb.append(sep).append(f.getName()).append("=?");
                }
            }
        }
        return sb.append("}").toString();
    }
}
